// Stand-in for Minecraft's EntityPlayerMP: messages to the player are printed as lines.
package net.minecraft.entity.player;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public final MinecraftServer field_71133_b;
    public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager();

    public EntityPlayerMP(MinecraftServer server, World world, String name) {
        super(world, name);
        field_71133_b = server;
    }

    @Override
    public void func_145747_a(TextComponentString message) { System.out.println("[to " + func_70005_c_() + "] " + message.func_150260_c()); }

    /**
     * The action-bar flag is ignored here; Minecraft shows such messages above the hotbar.
     */
    @Override
    public void func_146105_b(TextComponentString message, boolean actionBar) { func_145747_a(message); }
}
