// Stand-in for Minecraft's DamageSource.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static final DamageSource field_76377_j = new DamageSource("generic");
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld");
    /**
     * The type name is not kept here; Minecraft stores it and uses it for death messages.
     */
    public DamageSource(String type) { }

    public static DamageSource func_76365_a(EntityPlayer player) { return new EntityDamageSource("player", player); }

    public Entity func_76364_f() { return null; }
    public Entity func_76346_g() { return null; }
    public boolean func_94541_c() { return false; }
    public boolean func_76347_k() { return false; }
    public boolean func_76352_a() { return false; }
    public boolean func_82725_o() { return this == field_76380_i; }
}
