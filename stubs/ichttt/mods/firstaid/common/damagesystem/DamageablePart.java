// Stand-in for First Aid's DamageablePart: heal and damage return what did not fit.
package ichttt.mods.firstaid.common.damagesystem;

import ichttt.mods.firstaid.api.damagesystem.AbstractDamageablePart;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

import net.minecraft.entity.player.EntityPlayer;

public class DamageablePart extends AbstractDamageablePart {
    private final int maxHealth;

    public DamageablePart(int maxHealth, EnumPlayerPart part) {
        super(part);
        this.maxHealth = maxHealth;
        currentHealth = maxHealth;
    }

    @Override
    public float heal(float amount, EntityPlayer player, boolean applyDebuff) {
        float healed = Math.min(amount, maxHealth - currentHealth);
        currentHealth += healed;
        return amount - healed;
    }

    @Override
    public float damage(float amount, EntityPlayer player, boolean applyDebuff, float minHealth) {
        float taken = Math.max(0, Math.min(amount, currentHealth - minHealth));
        currentHealth -= taken;
        return amount - taken;
    }

    @Override
    public int getMaxHealth() { return maxHealth; }
}
