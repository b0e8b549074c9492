// Stand-in for Minecraft's GameType.
package net.minecraft.world;

/**
 * Only SURVIVAL here; Minecraft has other game types too.
 */
public enum GameType { SURVIVAL }
