// Stand-in for First Aid's FirstAidLivingDamageEvent: the damage model before and after a hit.
package ichttt.mods.firstaid.api.event;

import ichttt.mods.firstaid.api.damagesystem.AbstractPlayerDamageModel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class FirstAidLivingDamageEvent extends LivingEvent {
    private final AbstractPlayerDamageModel after, before;
    private final DamageSource source;

    public FirstAidLivingDamageEvent(EntityPlayer player, AbstractPlayerDamageModel after, AbstractPlayerDamageModel before, DamageSource source) {
        super(player);
        this.after = after;
        this.before = before;
        this.source = source;
    }

    public EntityPlayer getEntityPlayer() { return (EntityPlayer) getEntityLiving(); }
    public AbstractPlayerDamageModel getAfterDamage() { return after; }
    public AbstractPlayerDamageModel getBeforeDamage() { return before; }
    public DamageSource getSource() { return source; }
}
