// Stand-in for Forge's GuiConfig: its elements, not drawn; the Done button.
package net.minecraftforge.fml.client.config;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

public class GuiConfig extends GuiScreen {
    public final List<IConfigElement> configElements;
    public final GuiScreen parentScreen;
    public final String modID;

    /**
     * Restart flags and title are ignored; Forge keeps them.
     */
    public GuiConfig(GuiScreen parent, List<IConfigElement> elements, String modID, boolean worldRestart, boolean mcRestart, String title) {
        this.parentScreen = parent;
        this.configElements = elements;
        this.modID = modID;
    }

    /** Done, after a change: the mod is told of it, and the parent screen comes back. */
    public void done() {
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
        Minecraft.func_71410_x().func_147108_a(parentScreen);
    }
}
