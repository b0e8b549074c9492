// Stand-in for First Aid's DamageDistribution: damages the listed parts in turn; a cancelled
// FirstAidLivingDamageEvent puts the health from before back.
package ichttt.mods.firstaid.common.damagesystem.distribution;

import ichttt.mods.firstaid.api.CapabilityExtendedHealthSystem;
import ichttt.mods.firstaid.api.damagesystem.AbstractPlayerDamageModel;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;
import ichttt.mods.firstaid.api.event.FirstAidLivingDamageEvent;
import ichttt.mods.firstaid.common.damagesystem.PlayerDamageModel;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;

import org.apache.commons.lang3.tuple.Pair;

public abstract class DamageDistribution {
    /**
     * Here redistributeIfLeft is ignored; First Aid then spreads any leftover damage over random
     * parts.
     */
    public static float handleDamageTaken(DamageDistribution distribution, AbstractPlayerDamageModel damageModel, float damage,
            EntityPlayer player, DamageSource source, boolean addStat, boolean redistributeIfLeft) {
        AbstractPlayerDamageModel before = PlayerDamageModel.create();
        for (EnumPlayerPart part : EnumPlayerPart.values())
            before.getFromEnum(part).currentHealth = damageModel.getFromEnum(part).currentHealth;
        float left = distribution.distributeDamage(damage, player, source, addStat);
        if (MinecraftForge.EVENT_BUS.post(new FirstAidLivingDamageEvent(player, damageModel, before, source)))
            for (EnumPlayerPart part : EnumPlayerPart.values())
                damageModel.getFromEnum(part).currentHealth = before.getFromEnum(part).currentHealth;
        return left;
    }

    protected abstract List<Pair<EntityEquipmentSlot, EnumPlayerPart[]>> getPartList();

    /**
     * No armor reduction happens here; First Aid lowers the damage by each slot's armor before the
     * parts take it.
     */
    public float distributeDamage(float damage, EntityPlayer player, DamageSource source, boolean addStat) {
        AbstractPlayerDamageModel model = player.getCapability(CapabilityExtendedHealthSystem.INSTANCE, null);
        for (Pair<EntityEquipmentSlot, EnumPlayerPart[]> pair : getPartList())
            for (EnumPlayerPart part : pair.getRight()) {
                damage = model.getFromEnum(part).damage(damage, player, addStat, 0F);
                if (damage <= 0)
                    return 0;
            }
        return damage;
    }
}
