// Stand-in for Minecraft's CommandException.
package net.minecraft.command;

public class CommandException extends Exception {
    /**
     * Format arguments are dropped; Minecraft keeps them for translation.
     */
    public CommandException(String message, Object... objects) { super(message); }
}
