// Stand-in for First Aid's AbstractDamageablePart.
package ichttt.mods.firstaid.api.damagesystem;

import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

import net.minecraft.entity.player.EntityPlayer;

public abstract class AbstractDamageablePart {
    public final EnumPlayerPart part;
    public float currentHealth;
    public Object activeHealer;

    protected AbstractDamageablePart(EnumPlayerPart part) { this.part = part; }

    public abstract float heal(float amount, EntityPlayer player, boolean applyDebuff);

    public abstract float damage(float amount, EntityPlayer player, boolean applyDebuff, float minHealth);

    public abstract int getMaxHealth();
}
