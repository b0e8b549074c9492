// Stand-in for Minecraft's GuiNewChat.
package net.minecraft.client.gui;

public class GuiNewChat {
    /**
     * Clears nothing here; Minecraft empties the chat.
     */
    public void func_146231_a(boolean clearSent) { }
}
