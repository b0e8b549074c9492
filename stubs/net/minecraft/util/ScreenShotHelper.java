// Stand-in for Minecraft's ScreenShotHelper; nothing is rendered here, so nothing is saved.
package net.minecraft.util;

import java.io.File;

import net.minecraft.client.shader.Framebuffer;
import net.minecraft.util.text.TextComponentString;

public class ScreenShotHelper {
    public static TextComponentString func_148259_a(File dir, String name, int width, int height, Framebuffer buffer) {
        return new TextComponentString(name);
    }
}
