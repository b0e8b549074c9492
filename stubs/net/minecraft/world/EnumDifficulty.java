// Stand-in for Minecraft's EnumDifficulty.
package net.minecraft.world;

/**
 * Only PEACEFUL here; Minecraft also has EASY, NORMAL and HARD.
 */
public enum EnumDifficulty { PEACEFUL }
