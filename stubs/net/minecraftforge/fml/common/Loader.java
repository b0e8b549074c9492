// Stand-in for Forge's Loader: no optional mod is installed beside the stand-ins.
package net.minecraftforge.fml.common;

public class Loader {
    /**
     * Always false, unlike Forge, which reports whether the mod is loaded.
     */
    public static boolean isModLoaded(String modid) { return false; }
}
