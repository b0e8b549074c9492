/*
 * Turns limb damage into severed limbs and keeps their effects applied on the server. The damage
 * handler records which limbs dropped to zero and queues a task in PENDING. The task runs at the
 * end of the server tick, so events cancelled by later handlers are skipped. sever and
 * finishRestore change the State mask and then call enforce. enforce also runs on every player
 * tick and re-derives speed, attack speed, body size, equipment drops and zero part health from
 * the mask. Login, clone, respawn, dimension and tracking handlers keep the mask in place, and the
 * attack, mining, hurt and interaction handlers apply the arm-less bite rules.
 */
package com.quavoza.severed;

import ichttt.mods.firstaid.FirstAid;
import ichttt.mods.firstaid.api.CapabilityExtendedHealthSystem;
import ichttt.mods.firstaid.api.damagesystem.AbstractDamageablePart;
import ichttt.mods.firstaid.api.damagesystem.AbstractPlayerDamageModel;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;
import ichttt.mods.firstaid.api.event.FirstAidLivingDamageEvent;
import ichttt.mods.firstaid.common.network.MessageUpdatePart;

import java.util.ArrayDeque;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Gameplay {
    /**
     * Fixed UUIDs let enforce find its own modifiers again on each call, so repeated calls replace
     * or keep one modifier instead of stacking new ones.
     */
    private static final UUID SPEED = UUID.fromString("c07873c3-9f56-4483-9b81-2a707caa21f2");
    public static final UUID BITE_SPEED = UUID.fromString("5c69f4bc-e721-4e87-818e-96906242ee01");
    // Severing is deferred to the end of the server tick so cancelled damage can be skipped
    private static final Queue<Runnable> PENDING = new ArrayDeque<>();

    /**
     * LOWEST priority makes this handler run after the others, so the before and after damage
     * models it reads are close to final.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void damage(FirstAidLivingDamageEvent e) {
        EntityPlayer p = e.getEntityPlayer();
        if (p.field_70170_p.field_72995_K || p.field_71075_bZ.field_75098_d || p.func_175149_v())
            return;

        // Only limbs that are still attached and crossed from positive health to zero or below in
        // this hit are collected; a limb already at zero before the hit is covered by the
        // brokenBefore path instead.
        EnumSet<Limb> zero = EnumSet.noneOf(Limb.class);
        for (Limb limb : Limb.values()) {
            if (!State.missing(p, limb) && e.getBeforeDamage().getFromEnum(limb.part).currentHealth > 0
                    && e.getAfterDamage().getFromEnum(limb.part).currentHealth <= 0)
                zero.add(limb);
        }

        Hooks.Context c = Hooks.current();
        EnumPlayerPart hit = null;
        // A hit counts as direct only with an immediate source entity and none of the excluded
        // damage flags; the last flag can be overridden by the one tested before it.
        boolean direct = e.getSource().func_76364_f() != null && !e.getSource().func_94541_c()
                && !e.getSource().func_76347_k() && (e.getSource().func_76352_a() || !e.getSource().func_82725_o());
        // Prefers the part recorded by Hooks.part and otherwise picks a random recorded target.
        // With no context, no targets or indirect damage, hit stays null, and Limb.of(null) then
        // gives null because every limb has a non-null part.
        if (direct && c != null)
            hit = c.actual != null ? c.actual
                    : c.targets == null || c.targets.length == 0 ? null
                            : c.targets[p.func_70681_au().nextInt(c.targets.length)];
        Limb broken = Limb.of(hit);
        boolean brokenBefore = broken != null && e.getBeforeDamage().getFromEnum(broken.part).currentHealth <= 0;

        // The closure keeps the event itself, so at tick end it sees any later cancellation, while
        // zero, broken and brokenBefore are fixed now.
        PENDING.add(() -> {
            if (e.isCanceled() || !p.func_70089_S())
                return;
            // Each newly zeroed limb rolls breakChance on its own; missing is checked again
            // because an earlier queued task may already have severed it.
            for (Limb limb : zero)
                if (!State.missing(p, limb) && p.func_70681_au().nextDouble() < Settings.breakChance)
                    sever(p, limb);
            // A limb that already rolled through zero gets no second roll from brokenHitChance.
            if (brokenBefore && !zero.contains(broken) && !State.missing(p, broken)
                    && p.func_70681_au().nextDouble() < Settings.brokenHitChance)
                sever(p, broken);
        });
    }

    /**
     * Does nothing client-side or for a limb already gone. The held item drops only when the
     * severed arm is on the main-hand side. State.set gets the limb's bit as its second argument,
     * where every other call here passes 0. enforce runs at once, so effects apply without waiting
     * for the next player tick.
     */
    public static void sever(EntityPlayer p, Limb limb) {
        if (p.field_70170_p.field_72995_K || State.missing(p, limb))
            return;
        if (Settings.canDropHeld
                && limb == (p.func_184591_cq() == EnumHandSide.RIGHT ? Limb.RIGHT_ARM : Limb.LEFT_ARM))
            removeEquipment(p, EntityEquipmentSlot.MAINHAND);
        State.set(p, State.mask(p) | limb.bit, limb.bit);
        enforce(p);
        LossSounds.play(p);
        p.func_146105_b(new TextComponentString("You lost your "
                + limb.name().toLowerCase(Locale.ROOT).replace('_', ' ') + "!"), true);
    }

    /**
     * Only server-side player instances are sent the part update.
     */
    public static void syncPart(EntityPlayer p, AbstractDamageablePart part) {
        if (p instanceof EntityPlayerMP)
            FirstAid.NETWORKING.sendTo(new MessageUpdatePart(part), (EntityPlayerMP) p);
    }

    public static void restore(EntityPlayer p, Limb limb, boolean full) {
        Recovery.start(p, limb, full);
    }

    /**
     * Limbs in Recovery.permanentMask never return. Otherwise the bit is cleared and the part is
     * healed to full or to 1 health, along with the foot for a leg. enforce then re-derives the
     * effects from the new mask.
     */
    public static void finishRestore(EntityPlayer p, Limb limb, boolean full) {
        if ((Recovery.permanentMask() & limb.bit) != 0)
            return;
        AbstractPlayerDamageModel model = p.getCapability(CapabilityExtendedHealthSystem.INSTANCE, null);
        if (model == null)
            return;
        State.set(p, State.mask(p) & ~limb.bit, 0);
        restorePart(p, model.getFromEnum(limb.part), full);
        if (limb.foot() != null)
            restorePart(p, model.getFromEnum(limb.foot()), full);
        enforce(p);
    }

    private static void restorePart(EntityPlayer p, AbstractDamageablePart part, boolean full) {
        part.heal(full ? part.getMaxHealth() : 1f, p, true);
        syncPart(p, part);
    }

    /**
     * Sends a sync only when health actually changes, so calling this on every tick does not send
     * a packet each time.
     */
    private static void zeroPart(EntityPlayer p, AbstractDamageablePart part) {
        part.activeHealer = null;
        if (part.currentHealth != 0) {
            part.currentHealth = 0;
            syncPart(p, part);
        }
    }

    /**
     * Runs every player tick, so each step is written to give the same result when repeated on an
     * unchanged mask.
     */
    private static void enforce(EntityPlayer p) {
        int mask = State.mask(p);
        int legs = Limb.legs(mask);
        IAttributeInstance speed = p.func_110148_a(SharedMonsterAttributes.field_111263_d);
        // Operation 2 scales the final speed by 1 + amount, so with both legs gone 10% of the
        // speed is left, and with one leg 40%.
        double amount = legs == 2 ? -0.9 : legs == 1 ? -0.6 : 0;
        AttributeModifier old = speed.func_111127_a(SPEED);
        // A modifier with a stale amount is removed first, so the new amount replaces it rather
        // than sitting alongside it.
        if (old != null && (amount == 0 || old.func_111164_d() != amount)) {
            speed.func_188479_b(SPEED);
            old = null;
        }
        if (amount != 0 && old == null)
            speed.func_111121_a(new AttributeModifier(SPEED,
                    "Severed leg mobility", amount, 2).func_111168_a(false));

        IAttributeInstance attackSpeed = p.func_110148_a(SharedMonsterAttributes.field_188790_f);
        // The bite modifier is kept only while both arms are gone. When an arm returns,
        // SeveredNextBite is dropped so a later loss does not wait on an old cooldown.
        if (Hooks.noArms(p)) {
            if (attackSpeed.func_111127_a(BITE_SPEED) == null)
                attackSpeed.func_111121_a(new AttributeModifier(BITE_SPEED,
                        "Severed mouth attack speed", -0.9, 2).func_111168_a(false));
        } else {
            if (attackSpeed.func_111127_a(BITE_SPEED) != null)
                attackSpeed.func_188479_b(BITE_SPEED);
            p.getEntityData().func_82580_o("SeveredNextBite");
        }

        // The field is restored to 0.6f only when it is exactly zero, so values set elsewhere are
        // left alone.
        if (legs == 2) {
            p.func_70031_b(false);
            p.field_70138_W = 0;
        } else if (p.field_70138_W == 0) {
            p.field_70138_W = 0.6f;
        }
        Hooks.resize(p);

        // When the setting differs from the flag stored on the player, the flag is updated and
        // State.set is called with the unchanged mask, once per change of the setting.
        if (p.getEntityData().func_74767_n("SeveredBabyMode") != Settings.babyExtremityMode) {
            p.getEntityData().func_74757_a("SeveredBabyMode", Settings.babyExtremityMode);
            State.set(p, mask, 0);
        }

        // Any missing arm interrupts off-hand use and, if configured, drops the off-hand item; any
        // missing leg drops leg and foot armour.
        if (Limb.arms(mask) > 0) {
            if (p.func_184587_cr() && p.func_184600_cs() == EnumHand.OFF_HAND)
                p.func_184602_cy();
            if (Settings.canDropShield)
                removeEquipment(p, EntityEquipmentSlot.OFFHAND);
        }
        if (legs > 0 && Settings.canDropArmor) {
            removeEquipment(p, EntityEquipmentSlot.LEGS);
            removeEquipment(p, EntityEquipmentSlot.FEET);
        }

        AbstractPlayerDamageModel model = p.getCapability(CapabilityExtendedHealthSystem.INSTANCE, null);
        // Forces every missing limb's parts back to zero each tick, which undoes healing applied
        // since the last one.
        if (model != null)
            for (Limb limb : Limb.values())
                if ((mask & limb.bit) != 0) {
                    zeroPart(p, model.getFromEnum(limb.part));
                    if (limb.foot() != null)
                        zeroPart(p, model.getFromEnum(limb.foot()));
                }
    }

    private static void removeEquipment(EntityPlayer p, EntityEquipmentSlot slot) {
        ItemStack stack = p.func_184582_a(slot);
        if (stack.func_190926_b())
            return;
        // With inventoryFirst set, the item goes to the first free slot; a negative index from the
        // search falls back to dropping it in the world.
        int empty = Settings.inventoryFirst ? p.field_71071_by.func_70447_i() : -1;
        p.func_184602_cy();
        // The slot is emptied before the stack is placed anywhere else, so the item exists in only
        // one place.
        p.func_184201_a(slot, ItemStack.field_190927_a);
        if (empty >= 0)
            p.field_71071_by.func_70299_a(empty, stack);
        else
            p.func_71019_a(stack, false);
        p.field_71071_by.func_70296_d();
        p.field_71069_bz.func_75142_b();
    }

    @SubscribeEvent
    public void tick(TickEvent.PlayerTickEvent e) {
        // Only the END phase on the server for a player that passes the last check is handled;
        // recovery advances before enforce reads the mask.
        if (e.phase != TickEvent.Phase.END || e.player.field_70170_p.field_72995_K || !e.player.func_70089_S())
            return;
        Recovery.tick(e.player);
        enforce(e.player);
    }

    @SubscribeEvent
    public void end(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END)
            return;
        // Drains every queued severing task once all damage handlers for this tick have finished.
        while (!PENDING.isEmpty())
            PENDING.remove().run();
    }

    @SubscribeEvent
    public void login(PlayerEvent.PlayerLoggedInEvent e) {
        State.load(e.player);
    }

    @SubscribeEvent
    public void dimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        // Re-sets the current mask with 0 after a dimension change; respawn does the same.
        State.set(e.player, State.mask(e.player), 0);
    }

    @SubscribeEvent
    public void clone(net.minecraftforge.event.entity.player.PlayerEvent.Clone e) {
        // After a death with restoreOnRespawn set, the new player starts with mask 0. Otherwise
        // the mask is read from SeveredLimbs on the old player, and a copy of its PlayerPersisted
        // compound is carried over.
        boolean reset = e.isWasDeath() && Settings.restoreOnRespawn;
        int mask = reset ? 0 : e.getOriginal().getEntityData().func_74762_e("SeveredLimbs");
        if (!reset)
            e.getEntityPlayer().getEntityData().func_74782_a("PlayerPersisted",
                    e.getOriginal().getEntityData().func_74775_l("PlayerPersisted").func_74737_b());
        State.set(e.getEntityPlayer(), mask, 0);
    }

    @SubscribeEvent
    public void respawn(PlayerEvent.PlayerRespawnEvent e) {
        State.set(e.player, State.mask(e.player), 0);
    }

    @SubscribeEvent
    public void track(net.minecraftforge.event.entity.player.PlayerEvent.StartTracking e) {
        if (!(e.getTarget() instanceof EntityPlayer) || !(e.getEntityPlayer() instanceof EntityPlayerMP))
            return;
        EntityPlayer p = (EntityPlayer) e.getTarget();
        // The watching player receives the tracked player's mask, so it can show that player's
        // missing limbs.
        Severed.NETWORK.sendTo(new Sync(p, State.mask(p), 0), (EntityPlayerMP) e.getEntityPlayer());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void attack(AttackEntityEvent e) {
        EntityPlayer p = e.getEntityPlayer();
        if (!Hooks.noArms(p))
            return;
        // While the cooldown is active the attack is cancelled. Otherwise the next bite time is
        // now plus the rounded-up value from the player, for example 12.5 gives now + 13.
        long now = p.field_70170_p.func_82737_E();
        if (Hooks.waitForBite(p)) {
            e.setCanceled(true);
            return;
        }
        p.getEntityData().func_74772_a("SeveredNextBite", now + (long) Math.ceil(p.func_184818_cX()));
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void mine(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed e) {
        // Players with no arms mine at a fifth of the normal speed.
        if (Hooks.noArms(e.getEntityPlayer()))
            e.setNewSpeed(e.getNewSpeed() * 0.2f);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public void mouthDamage(LivingHurtEvent e) {
        Entity attacker = e.getSource().func_76346_g();
        // Halves only melee-style hits where the arm-less attacker is itself the immediate source
        // and none of the three flags is set.
        if (Hooks.noArms(attacker) && e.getSource().func_76364_f() == attacker
                && !e.getSource().func_76352_a() && !e.getSource().func_94541_c()
                && !e.getSource().func_82725_o())
            e.setAmount(e.getAmount() * 0.5f);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void blockUse(PlayerInteractEvent.RightClickBlock e) {
        // An arm-less player with an empty main hand can neither use the block nor an item on it,
        // and the interaction reports FAIL.
        if (Hooks.noArms(e.getEntityPlayer()) && e.getEntityPlayer().func_184614_ca().func_190926_b()) {
            e.setUseBlock(Event.Result.DENY);
            e.setUseItem(Event.Result.DENY);
            e.setCancellationResult(EnumActionResult.FAIL);
            e.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void interact(PlayerInteractEvent e) {
        // While at least one arm is missing, every cancellable off-hand interaction is cancelled.
        if (e.getHand() == EnumHand.OFF_HAND
                && Limb.arms(State.mask(e.getEntityPlayer())) > 0
                && e.isCancelable())
            e.setCanceled(true);
    }
}
