// Stand-in for Minecraft's WorldSettings.
package net.minecraft.world;

public class WorldSettings {
    /**
     * Ignores every argument; Minecraft keeps them.
     */
    public WorldSettings(long seed, GameType type, boolean structures, boolean hardcore, WorldType worldType) { }
}
