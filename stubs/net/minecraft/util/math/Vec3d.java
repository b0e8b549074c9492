// Stand-in for Minecraft's Vec3d.
package net.minecraft.util.math;

public class Vec3d {
    /**
     * The coordinates are dropped; Minecraft keeps them.
     */
    public Vec3d(double x, double y, double z) { }
}
