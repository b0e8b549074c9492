/*
 * Static helpers that other code calls into. They also hold per-damage context for Gameplay's
 * damage handler. begin pushes a Context and end pops it, while targets and part fill the top
 * Context and current exposes it. The size helpers derive body height, eye height and jump from
 * leg support, which comes from limb growth. potion lets healing effects start regrowth or heal a
 * broken limb, at most once every 20 ticks.
 */
package com.quavoza.severed;

import ichttt.mods.firstaid.api.CapabilityExtendedHealthSystem;
import ichttt.mods.firstaid.api.damagesystem.AbstractDamageablePart;
import ichttt.mods.firstaid.api.damagesystem.AbstractPlayerDamageModel;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextComponentString;

import org.apache.commons.lang3.tuple.Pair;

public final class Hooks {
    /**
     * targets holds the candidate parts for a hit; actual holds the part that first took positive
     * damage among them.
     */
    public static final class Context {
        public EnumPlayerPart[] targets;
        public EnumPlayerPart actual;
    }

    /**
     * Each thread gets its own stack, so nested begin/end pairs each have their own Context; end
     * on an empty stack does nothing.
     */
    private static final ThreadLocal<Deque<Context>> CONTEXT = ThreadLocal.withInitial(ArrayDeque::new);

    public static void begin() {
        CONTEXT.get().push(new Context());
    }

    public static void end() {
        if (!CONTEXT.get().isEmpty())
            CONTEXT.get().pop();
    }

    public static Context current() {
        // Returns null when no begin is active, and callers check for that.
        return CONTEXT.get().peek();
    }

    /**
     * Only the first call per Context fills targets, from the right element of the list's first
     * pair. The array is cloned, so later changes to it do not alter the context.
     */
    public static void targets(List<?> list) {
        Context c = current();
        if (c == null || c.targets != null || list.isEmpty())
            return;
        Object r = ((Pair<?, ?>) list.get(0)).getRight();
        if (r instanceof EnumPlayerPart[])
            c.targets = ((EnumPlayerPart[]) r).clone();
    }

    /**
     * Keeps the first part hit with positive damage that is one of the targets, or any part when
     * targets were never set; later calls leave it unchanged.
     */
    public static void part(Object part, float amount) {
        Context c = current();
        if (c == null || c.actual != null || amount <= 0 || !(part instanceof AbstractDamageablePart))
            return;
        EnumPlayerPart p = ((AbstractDamageablePart) part).part;
        if (c.targets == null || Arrays.asList(c.targets).contains(p))
            c.actual = p;
    }

    /**
     * True only for a player with both arm bits set.
     */
    public static boolean noArms(Object p) {
        return p instanceof EntityPlayer && Limb.arms(State.mask((EntityPlayer) p)) == 2;
    }

    public static boolean waitForBite(Object target) {
        if (!noArms(target))
            return false;
        EntityPlayer p = (EntityPlayer) target;
        // Compares the current world time with the time Gameplay.attack stored for the next bite.
        return p.field_70170_p.func_82737_E() < p.getEntityData().func_74763_f("SeveredNextBite");
    }

    public static boolean noJump(Object p) {
        return p instanceof EntityPlayer && Limb.legs(State.mask((EntityPlayer) p)) == 2;
    }

    /**
     * A present limb gets full size, which is 1 or 0.2 in baby mode. A missing limb is scaled by
     * its growth fraction, clamped to 0..1. For example, with a quarter of GROWTH_TICKS left,
     * growth is 0.75, giving 0.75 or 0.15. A missing limb that is not regrowing (left 0) is 0. The
     * client takes growth from the proxy instead.
     */
    public static float limbSize(EntityPlayer p, Limb limb) {
        float target = (p.field_70170_p.field_72995_K ? Severed.PROXY.babyMode(p) : Settings.babyExtremityMode)
                ? 0.2f : 1f;
        if (!State.missing(p, limb))
            return target;
        int left = Recovery.remaining(p, limb);
        float growth = p.field_70170_p.field_72995_K ? Severed.PROXY.growth(p, limb)
                : left > 0 ? (Recovery.GROWTH_TICKS - left) / (float) Recovery.GROWTH_TICKS : 0f;
        return target * Math.max(0f, Math.min(1f, growth));
    }

    public static float legSupport(EntityPlayer p) {
        // The larger of the two leg sizes, so one whole leg gives full support.
        return Math.max(limbSize(p, Limb.LEFT_LEG), limbSize(p, Limb.RIGHT_LEG));
    }

    /**
     * Eye height is left alone for sleeping or the other excluded state, and when the body was
     * never adjusted and support is full.
     */
    public static float eye(float height, Object obj) {
        if (!(obj instanceof EntityPlayer))
            return height;
        EntityPlayer p = (EntityPlayer) obj;
        if (p.func_70608_bn() || p.func_184613_cA())
            return height;
        if (!p.getEntityData().func_74764_b("SeveredBodyHeight") && legSupport(p) >= 1f)
            return height;
        // For example, body height 0.9 gives factor 0.5, and an input of 1.62 becomes min(0.81,
        // 0.82) = 0.81.
        float factor = Math.min(1f, p.field_70131_O / 1.8f);
        return Math.min(height * factor, Math.max(0.1f, p.field_70131_O - 0.08f));
    }

    /**
     * Simulates the jump tick by tick: it adds the velocity, then subtracts 0.08 and multiplies by
     * 0.98, until the velocity is no longer positive or 200 steps pass. The sum approximates the
     * apex height.
     */
    public static double jumpHeight(double velocity) {
        double h = 0;
        for (int i = 0; i < 200 && velocity > 0; i++, velocity = (velocity - 0.08) * 0.98)
            h += velocity;
        return h;
    }

    public static void adjustJump(Object obj) {
        if (!noJump(obj))
            return;
        EntityPlayer p = (EntityPlayer) obj;
        if (p.field_71075_bZ.field_75100_b || p.field_70181_x <= 0)
            return;
        // Binary search for the launch velocity that reaches 5% of the normal jump height
        double target = jumpHeight(p.field_70181_x) * 0.05;
        // jumpHeight grows with launch velocity, so 30 halvings of the range between 0 and the
        // original narrow it far below any visible difference.
        double low = 0, high = p.field_70181_x;
        for (int i = 0; i < 30; i++) {
            double mid = (low + high) * 0.5;
            if (jumpHeight(mid) > target)
                high = mid;
            else
                low = mid;
        }
        p.field_70181_x = (low + high) * 0.5;
    }

    public static void resize(Object obj) {
        if (!(obj instanceof EntityPlayer))
            return;
        EntityPlayer p = (EntityPlayer) obj;
        if (p.func_70608_bn() || p.func_184613_cA())
            return;
        float support = legSupport(p);
        boolean wasAdjusted = p.getEntityData().func_74764_b("SeveredBodyHeight");
        if (support >= 1f && !wasAdjusted)
            return;
        // Height is 0.9 + 0.9 × support, so 0.9 with no legs and 1.8 with full support. Growing
        // taller is refused when the taller box collides, keeping the previous height.
        float desired = 0.9f + 0.9f * support, previous = wasAdjusted
                ? p.getEntityData().func_74760_g("SeveredBodyHeight") : p.field_70131_O;
        AxisAlignedBB b = p.func_174813_aQ();
        AxisAlignedBB next = new AxisAlignedBB(b.field_72340_a, b.field_72338_b, b.field_72339_c, b.field_72336_d,
                b.field_72338_b + desired, b.field_72334_f);
        if (desired > previous && !p.field_70170_p.func_184144_a(p, next).isEmpty()) {
            desired = previous;
            next = new AxisAlignedBB(b.field_72340_a, b.field_72338_b, b.field_72339_c, b.field_72336_d,
                    b.field_72338_b + desired, b.field_72334_f);
        }
        p.field_70131_O = desired;
        p.func_174826_a(next);
        // The stored height is removed only once support is full and the height has reached 1.8;
        // until then it marks the body as adjusted.
        if (support >= 1f && desired >= 1.8f)
            p.getEntityData().func_82580_o("SeveredBodyHeight");
        else
            p.getEntityData().func_74776_a("SeveredBodyHeight", desired);
    }

    public static void potion(Object potion, Object target, int amplifier, double factor) {
        if (potion != MobEffects.field_76432_h || !(target instanceof EntityPlayer) || !Settings.potionRegrowth)
            return;
        EntityPlayer p = (EntityPlayer) target;
        if (p.field_70170_p.field_72995_K || p.func_70662_br() || !p.func_70089_S())
            return;
        // The amplifier is clamped to 0..8, so amount = floor(factor × 4 × 2^amplifier + 0.5); for
        // example, amplifier 1 and factor 1 give 8. Healing below is capped at 1, so amount mostly
        // acts as a positive check.
        float amount = (float) Math.floor(factor * (4 << Math.min(8, Math.max(0, amplifier))) + 0.5);
        if (amount <= 0)
            return;
        long now = p.field_70170_p.func_82737_E();
        if (p.getEntityData().func_74764_b("SeveredPotionTime")
                && now - p.getEntityData().func_74763_f("SeveredPotionTime") < 20)
            return;
        AbstractPlayerDamageModel model = p.getCapability(CapabilityExtendedHealthSystem.INSTANCE, null);
        if (model == null)
            return;
        List<Limb> missing = new ArrayList<>(), broken = new ArrayList<>();
        for (Limb candidate : Limb.values())
            if (State.missing(p, candidate)) {
                // A missing limb qualifies only if it is not permanent and not already regrowing,
                // since remaining is 0 then.
                if ((Recovery.permanentMask() & candidate.bit) == 0 && Recovery.remaining(p, candidate) == 0)
                    missing.add(candidate);
            } else if (model.getFromEnum(candidate.part).currentHealth <= 0)
                broken.add(candidate);
        // Missing limbs that can start regrowth take priority; broken limbs are healed only when
        // none can.
        List<Limb> pool = missing.isEmpty() ? broken : missing;
        if (pool.isEmpty())
            return;
        Limb limb = pool.get(p.func_70681_au().nextInt(pool.size()));
        p.getEntityData().func_74772_a("SeveredPotionTime", now);
        if (State.missing(p, limb))
            Recovery.start(p, limb, false);
        else {
            // A broken limb heals by at most 1 point per accepted potion.
            model.getFromEnum(limb.part).heal(Math.min(1, amount), p, true);
            Gameplay.syncPart(p, model.getFromEnum(limb.part));
        }
        p.func_146105_b(new TextComponentString("Your "
                + limb.name().toLowerCase(Locale.ROOT).replace('_', ' ') + " recovers."), true);
    }

    private Hooks() {
    }
}
