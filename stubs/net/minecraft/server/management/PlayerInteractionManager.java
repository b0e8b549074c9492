// Stand-in for Minecraft's PlayerInteractionManager.
package net.minecraft.server.management;

import net.minecraft.util.math.BlockPos;

public class PlayerInteractionManager {
    /**
     * Always false here; Minecraft tries to break the block and reports whether it did.
     */
    public boolean func_180237_b(BlockPos pos) { return false; }
}
