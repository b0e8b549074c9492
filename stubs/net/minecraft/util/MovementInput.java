// Stand-in for Minecraft's MovementInput.
package net.minecraft.util;

public class MovementInput {
    public boolean field_78901_c;
}
