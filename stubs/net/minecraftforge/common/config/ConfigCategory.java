// Stand-in for Forge's ConfigCategory: a named map of properties.
package net.minecraftforge.common.config;

import java.util.TreeMap;

public class ConfigCategory extends TreeMap<String, Property> {
    private final String name;

    public ConfigCategory(String name) { this.name = name; }

    public String getName() { return name; }
}
