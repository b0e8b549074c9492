// Stand-in for Minecraft's Framebuffer.
package net.minecraft.client.shader;

public class Framebuffer {
}
