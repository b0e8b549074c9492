// Stand-in for Minecraft's MinecraftServer: its players and its console; a scheduled task runs at once.
package net.minecraft.server;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.TextComponentString;

public class MinecraftServer implements ICommandSender {
    private final PlayerList players = new PlayerList();

    public PlayerList func_184103_al() { return players; }

    public String[] func_71213_z() {
        return players.func_181057_v().stream().map(EntityPlayerMP::func_70005_c_).toArray(String[]::new);
    }

    /**
     * Minecraft queues calls from other threads for the server thread instead.
     */
    public void func_152344_a(Runnable task) { task.run(); }

    @Override
    public void func_145747_a(TextComponentString message) { System.out.println(message.func_150260_c()); }
}
