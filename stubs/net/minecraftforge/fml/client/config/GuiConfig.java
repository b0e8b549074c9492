// Stand-in for Forge's GuiConfig: its elements, not drawn.
package net.minecraftforge.fml.client.config;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;

public class GuiConfig extends GuiScreen {
    public final List<IConfigElement> configElements;

    public GuiConfig(GuiScreen parent, List<IConfigElement> elements, String modID, boolean worldRestart, boolean mcRestart, String title) {
        this.configElements = elements;
    }
}
