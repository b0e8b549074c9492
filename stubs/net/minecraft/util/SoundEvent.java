// Stand-in for Minecraft's SoundEvent.
package net.minecraft.util;

public class SoundEvent {
    private final ResourceLocation location;
    private ResourceLocation registryName;

    public SoundEvent(ResourceLocation location) { this.location = location; }

    public SoundEvent setRegistryName(ResourceLocation name) { registryName = name; return this; }
    public ResourceLocation getRegistryName() { return registryName; }

    @Override public String toString() { return location.toString(); }
}
