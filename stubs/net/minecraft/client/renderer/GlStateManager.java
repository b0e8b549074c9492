// Stand-in for Minecraft's GlStateManager: nothing is drawn; the matrix stack's scale and height and the bound
// texture (an armor piece's item, or none for the skin) are kept, and what the renderers would draw is written to DRAWN.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class GlStateManager {
    public static final List<String> DRAWN = new ArrayList<>();
    public static float scale = 1F;
    public static double height;
    public static String texture;
    private static final Deque<double[]> STACK = new ArrayDeque<>();

    public static void func_179094_E() { STACK.push(new double[]{scale, height}); }

    public static void func_179121_F() {
        double[] top = STACK.pop();
        scale = (float) top[0];
        height = top[1];
    }

    /**
     * Only y is tracked; x, z and rotations are dropped, unlike GL.
     */
    public static void func_179152_a(float x, float y, float z) { scale *= y; }
    public static void func_179139_a(double x, double y, double z) { scale *= (float) y; }
    public static void func_179109_b(float x, float y, float z) { height += y * scale; }
    public static void func_179137_b(double x, double y, double z) { height += y * scale; }
    public static void func_179114_b(float angle, float x, float y, float z) { }
}
