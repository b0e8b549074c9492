// Stand-in for Minecraft's Items.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static final Item field_151153_ao = new Item().setRegistryName("golden_apple"),
            field_185159_cQ = new Item().setRegistryName("shield"),
            field_151048_u = new Item().setRegistryName("diamond_sword"),
            field_151040_l = new Item().setRegistryName("iron_sword"),
            field_151165_aa = new Item().setRegistryName("iron_leggings"),
            field_151167_ab = new Item().setRegistryName("iron_boots"),
            field_151149_ai = new Item().setRegistryName("golden_leggings"),
            field_151173_ae = new Item().setRegistryName("diamond_leggings"),
            field_151163_ad = new Item().setRegistryName("diamond_chestplate"),
            field_151046_w = new Item().setRegistryName("diamond_pickaxe"),
            field_151047_v = new Item().setRegistryName("diamond_shovel"),
            field_151056_x = new Item().setRegistryName("diamond_axe"),
            field_151039_o = new Item().setRegistryName("wooden_pickaxe"),
            field_151045_i = new Item().setRegistryName("diamond"),
            field_151055_y = new Item().setRegistryName("stick");
}
