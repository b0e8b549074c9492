// Stand-in for Minecraft's client: its world, player, settings and renderers; a scheduled task runs at once.
package net.minecraft.client;

import java.io.File;
import java.util.concurrent.Callable;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.shader.Framebuffer;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldSettings;

public class Minecraft {
    private static Minecraft field_71432_P;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderItem renderItem = new RenderItem();
    public final GameSettings field_71474_y = new GameSettings();
    public final PlayerControllerMP field_71442_b = new PlayerControllerMP();
    public final GuiIngame field_71456_v = new GuiIngame();
    public World field_71441_e;
    public EntityPlayerSP field_71439_g;
    public GuiScreen field_71462_r;
    public File field_71412_D = new File(".");
    public int field_71443_c, field_71440_d;

    public Minecraft() { field_71432_P = this; }

    public static Minecraft func_71410_x() { return field_71432_P; }

    /**
     * Minecraft itself runs the task at once only on its own thread and queues it when called from
     * another.
     */
    public void func_152344_a(Runnable task) { task.run(); }

    public <V> V func_152343_a(Callable<V> task) {
        try {
            return task.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public ItemRenderer func_175597_ag() { return itemRenderer; }
    public RenderItem func_175599_af() { return renderItem; }
    public Entity func_175606_aa() { return field_71439_g; }
    /**
     * Always null, as though no integrated server were running.
     */
    public MinecraftServer func_71401_C() { return null; }
    public void func_71371_a(String folder, String name, WorldSettings settings) { }
    public Framebuffer func_147110_a() { return null; }
    public void func_147108_a(GuiScreen screen) { field_71462_r = screen; }
    public void func_71400_g() { }
}
