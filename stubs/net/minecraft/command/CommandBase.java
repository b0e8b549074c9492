// Stand-in for Minecraft's CommandBase.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase {
    public abstract String func_71517_b();

    public abstract String func_71518_a(ICommandSender sender);

    public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

    public int func_82362_a() { return 4; }

    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) { return Collections.emptyList(); }

    public boolean func_82358_a(String[] args, int index) { return false; }

    public static List<String> func_71530_a(String[] args, String... possibilities) {
        String last = args[args.length - 1].toLowerCase(Locale.ROOT);
        List<String> matches = new ArrayList<>();
        for (String s : possibilities)
            if (s.toLowerCase(Locale.ROOT).startsWith(last))
                matches.add(s);
        return matches;
    }

    public static EntityPlayerMP func_184888_a(MinecraftServer server, ICommandSender sender, String name) throws CommandException {
        // Only exact player names are looked up; Minecraft also accepts target selectors and UUIDs
        // and throws PlayerNotFoundException.
        EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
        if (player == null)
            throw new CommandException("Player " + name + " cannot be found");
        return player;
    }
}
