/*
 * Supplies the mod's config screen by building one ConfigElement for each category of
 * Settings.config and showing them in a GuiConfig titled "Severed Configuration"; it offers no
 * runtime option categories.
 */
package com.quavoza.severed.client;

import com.quavoza.severed.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigFactory implements IModGuiFactory {

    @Override
    public void initialize(Minecraft minecraft) {
    }

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return Collections.emptySet();
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parent) {
        List<IConfigElement> list = new ArrayList<>();
        // The categories are read on every call, so the screen reflects the current config
        // contents.
        for (String name : Settings.config.getCategoryNames())
            list.add(new ConfigElement(Settings.config.getCategory(name)));
        return new GuiConfig(parent, list, "severed", false, false, "Severed Configuration");
    }
}
