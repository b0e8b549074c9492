// Stand-in for Forge's ConfigElement.
package net.minecraftforge.common.config;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement implements IConfigElement {
    private final ConfigCategory category;

    public ConfigElement(ConfigCategory category) { this.category = category; }

    @Override public String getName() { return category.getName(); }
}
