// Stand-in for Minecraft's WorldInfo.
package net.minecraft.world.storage;

import net.minecraft.world.EnumDifficulty;

public class WorldInfo {
    /**
     * Does nothing, unlike Minecraft, which stores the difficulty.
     */
    public void func_176144_a(EnumDifficulty difficulty) { }
}
