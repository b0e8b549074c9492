// Stand-in for Minecraft's WrongUsageException; its message is the command's usage.
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String usage, Object... objects) { super(usage, objects); }
}
