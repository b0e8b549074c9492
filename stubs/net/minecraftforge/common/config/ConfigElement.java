// Stand-in for Forge's ConfigElement: a category with its properties as children, or one property.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement implements IConfigElement {
    private final ConfigCategory category;
    private final Property prop;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
        this.prop = null;
    }

    public ConfigElement(Property prop) {
        this.category = null;
        this.prop = prop;
    }

    @Override public String getName() { return category != null ? category.getName() : prop.getName(); }

    @Override
    public List<IConfigElement> getChildElements() {
        List<IConfigElement> children = new ArrayList<>();
        if (category != null)
            for (Property p : category.values())
                children.add(new ConfigElement(p));
        return children;
    }

    @Override public Object get() { return prop.getString(); }

    @Override public void set(Object value) { prop.set(value.toString()); }
}
