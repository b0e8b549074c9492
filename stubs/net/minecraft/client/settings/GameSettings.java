// Stand-in for Minecraft's GameSettings.
package net.minecraft.client.settings;

public class GameSettings {
    public final KeyBinding field_74312_F = new KeyBinding(), field_74313_G = new KeyBinding();
    public int field_74320_O;
    public boolean field_82881_y = true;
}
