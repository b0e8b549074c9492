// Stand-in for Forge's IConfigElement.
package net.minecraftforge.fml.client.config;

import java.util.List;

public interface IConfigElement {
    String getName();

    List<IConfigElement> getChildElements();

    Object get();

    void set(Object value);
}
