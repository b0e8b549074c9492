// Stand-in for Forge's IConfigElement.
package net.minecraftforge.fml.client.config;

public interface IConfigElement {
    String getName();
}
