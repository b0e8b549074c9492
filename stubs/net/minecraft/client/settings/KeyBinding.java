// Stand-in for Minecraft's KeyBinding: no keyboard here, so no key is down.
package net.minecraft.client.settings;

public class KeyBinding {
    public boolean func_151470_d() { return false; }
    public int func_151463_i() { return 0; }
    /**
     * Ignores the call; Minecraft updates the matching bindings.
     */
    public static void func_74510_a(int keyCode, boolean pressed) { }
}
