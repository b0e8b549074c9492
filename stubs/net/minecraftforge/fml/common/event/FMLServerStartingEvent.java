// Stand-in for Forge's FMLServerStartingEvent; the commands it gets are kept for the host.
package net.minecraftforge.fml.common.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;

public class FMLServerStartingEvent {
    public final List<CommandBase> commands = new ArrayList<>();

    public void registerServerCommand(CommandBase command) { commands.add(command); }
}
