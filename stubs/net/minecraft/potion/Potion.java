// Stand-in for Minecraft's Potion: the effect's work itself is not rebuilt.
package net.minecraft.potion;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class Potion {
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
    }

    public void func_180793_a(Entity source, Entity indirectSource, EntityLivingBase entity, int amplifier, double health) {
    }
}
