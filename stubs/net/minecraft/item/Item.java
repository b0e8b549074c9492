// Stand-in for Minecraft's Item; an item given a registry name can be looked up by it.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.util.ResourceLocation;

public class Item {
    private static final Map<ResourceLocation, Item> REGISTRY = new HashMap<>();
    private ResourceLocation registryName;

    /**
     * Naming an item here also registers it for lookup at once; Forge throws if a name is already
     * set.
     */
    public Item setRegistryName(String name) {
        registryName = new ResourceLocation(name);
        REGISTRY.put(registryName, this);
        return this;
    }

    public ResourceLocation getRegistryName() { return registryName; }

    public static Item func_111206_d(String id) { return REGISTRY.get(new ResourceLocation(id)); }

    public boolean isShield(ItemStack stack, EntityLivingBase entity) { return stack.func_77973_b() == Items.field_185159_cQ; }

    public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) { }

    @Override public String toString() { return String.valueOf(registryName); }
}
