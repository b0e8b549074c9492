/*
 * Hides or shrinks the parts of a player's model that belong to severed limbs, draws held items
 * from the mouth when no arms remain, and adds a short camera dip for that bite. The render
 * handlers rebuild the HIDDEN set and SCALES map through hideModel, using each limb's size from
 * Hooks.limbSize, and the public static entry points hidden, beginPart and endPart read that state
 * for each part. pre saves the current sets on the PREVIOUS and OLD_SCALES stacks and post
 * restores them, so a player render nested inside another one does not disturb the outer render's
 * state. tick and camera share the bite counters, and unload clears everything when a client world
 * goes away.
 */
package com.quavoza.severed.client;

import com.quavoza.severed.Hooks;
import com.quavoza.severed.Limb;
import com.quavoza.severed.Settings;
import com.quavoza.severed.State;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ClientHooks {

    /**
     * Identity-based, so two distinct parts that compare equal are still tracked separately.
     */
    private static final Set<Object> HIDDEN = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Holds one snapshot of HIDDEN for each pre that has not yet had its post; each snapshot is
     * copied back into HIDDEN when it is popped.
     */
    private static final Deque<Set<Object>> PREVIOUS = new ArrayDeque<>();
    /**
     * Maps a part to a size strictly between 0 and 1, as recorded by limb().
     */
    private static final Map<Object, Float> SCALES = new IdentityHashMap<>();
    private static final Deque<Map<Object, Float>> OLD_SCALES = new ArrayDeque<>();
    /**
     * Parts that are currently between beginPart and endPart; add() fails for a part already
     * inside, so a re-entrant beginPart on the same part is not scaled twice.
     */
    private static final Set<Object> SCALING = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * One entry per beginPart, popped by endPart; begin and end calls must be strictly paired for
     * the entries to line up.
     */
    private static final Deque<Boolean> SCALE_STACK = new ArrayDeque<>();

    /**
     * biteTicks counts down from 8 during a bite, and previousBiteTicks keeps the value from the
     * previous tick so camera can interpolate between the two.
     */
    private float biteTicks, previousBiteTicks;
    /**
     * Number of ticks left before another bite may start.
     */
    private int biteWait;

    /**
     * With unit 0.0625 and a rotation point x of 8, the first move is 0.5; the part is then scaled
     * and moved back, so the rotation point stays fixed while the part shrinks toward it.
     */
    public static void beginPart(Object part, float unit) {
        Float scale = SCALES.get(part);
        boolean apply = scale != null && part instanceof ModelRenderer
                && SCALING.add(part);
        // The flag is pushed even when nothing is applied, so every endPart pops exactly the entry
        // of its own beginPart.
        SCALE_STACK.push(apply);
        if (!apply) return;
        ModelRenderer m = (ModelRenderer) part;
        // Scale around the part's rotation point
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(m.field_78800_c * unit,
                m.field_78797_d * unit, m.field_78798_e * unit);
        GlStateManager.func_179152_a(scale, scale, scale);
        GlStateManager.func_179109_b(-m.field_78800_c * unit,
                -m.field_78797_d * unit, -m.field_78798_e * unit);
    }

    public static void endPart(Object part) {
        // An empty stack reads as false, so an endPart with no matching beginPart does nothing.
        boolean apply = !SCALE_STACK.isEmpty() && SCALE_STACK.pop();
        if (!apply) return;
        // Takes the part out of SCALING so a later beginPart can scale it again.
        SCALING.remove(part);
        GlStateManager.func_179121_F();
    }

    public static boolean hidden(Object part) {
        return HIDDEN.contains(part);
    }

    /**
     * Returns true only for a player missing at least one arm (a positive Limb.arms count) and a
     * stack that is the very same object returned by func_184592_cb; any other object passed as
     * player gives false.
     */
    public static boolean blockedHeld(Object player, Object stack) {
        return player instanceof EntityPlayer
                && Limb.arms(State.mask((EntityPlayer) player)) > 0
                && stack == ((EntityPlayer) player).func_184592_cb();
    }

    /**
     * Changes the side only when Limb.arms reports exactly 1, returning the side opposite the set
     * arm bit; for example, with the left-arm bit set the result is RIGHT.
     */
    public static Object remainingSide(Object player, Object original) {
        if (!(player instanceof EntityPlayer)) return original;
        int mask = State.mask((EntityPlayer) player);
        if (Limb.arms(mask) != 1) return original;
        return (mask & Limb.LEFT_ARM.bit) != 0 ? EnumHandSide.RIGHT : EnumHandSide.LEFT;
    }

    /**
     * Passing RIGHT as the default has no effect here, because the guard already ensures exactly
     * one arm; with the left-arm bit set the result is THIRD_PERSON_RIGHT_HAND.
     */
    public static Object remainingTransform(Object player, Object original) {
        if (!(player instanceof EntityPlayer)
                || Limb.arms(State.mask((EntityPlayer) player)) != 1) return original;
        return remainingSide(player, EnumHandSide.RIGHT) == EnumHandSide.LEFT
                ? ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND
                : ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND;
    }

    /**
     * Recurses into the child list in field_78805_m, so boxes attached under the part are hidden
     * along with it; a null list is skipped.
     */
    private static void hide(ModelRenderer part) {
        if (part == null) return;
        HIDDEN.add(part);
        if (part.field_78805_m != null) for (ModelRenderer child : part.field_78805_m) hide(child);
    }

    /**
     * A size of 0 or less hides the part and its children; a size between 0 and 1 records a scale
     * for this part only; a size of 1 or more leaves it untouched. Entries are only added here and
     * are cleared by pre and post.
     */
    private static void limb(ModelRenderer part, EntityPlayer p, Limb limb) {
        if (part == null) return;
        float size = Hooks.limbSize(p, limb);
        if (size <= 0F) hide(part);
        else if (size < 1F) SCALES.put(part, size);
    }

    public static void armorModel(Object model, Object entity) {
        if (model instanceof ModelBiped && entity instanceof EntityPlayer)
            hideModel((ModelBiped) model, (EntityPlayer) entity);
    }

    /**
     * Each Limb is applied to two parts: one of the four ModelBiped fields and, on a ModelPlayer,
     * a matching extra field, so both parts of a limb change together.
     */
    private static void hideModel(ModelBiped m, EntityPlayer entity) {
        limb(m.field_178724_i, entity, Limb.LEFT_ARM);
        limb(m.field_178723_h, entity, Limb.RIGHT_ARM);
        limb(m.field_178722_k, entity, Limb.LEFT_LEG);
        limb(m.field_178721_j, entity, Limb.RIGHT_LEG);
        if (m instanceof ModelPlayer) {
            ModelPlayer p = (ModelPlayer) m;
            limb(p.field_178734_a, entity, Limb.LEFT_ARM);
            limb(p.field_178732_b, entity, Limb.RIGHT_ARM);
            limb(p.field_178733_c, entity, Limb.LEFT_LEG);
            limb(p.field_178731_d, entity, Limb.RIGHT_LEG);
        }
    }

    /**
     * Runs at LOWEST priority, after the other handlers. For any living renderer whose main model
     * is a ModelBiped drawing a player, it adds to the current sets without clearing them.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void mutated(RenderLivingEvent.Pre<?> e) {
        if (e.getEntity() instanceof EntityPlayer
                && e.getRenderer().func_177087_b() instanceof ModelBiped)
            hideModel((ModelBiped) e.getRenderer().func_177087_b(), (EntityPlayer) e.getEntity());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void pre(RenderPlayerEvent.Pre e) {
        // Snapshots the outer render's sets before clearing them, so post can restore them for
        // that render.
        PREVIOUS.push(new HashSet<>(HIDDEN));
        HIDDEN.clear();
        OLD_SCALES.push(new IdentityHashMap<>(SCALES));
        SCALES.clear();
        hideModel(e.getRenderer().func_177087_b(), e.getEntityPlayer());
        GlStateManager.func_179094_E();
        // The vertical offset is skipped when either of these two player checks is true. Otherwise
        // the shift is 0.75 times (1 - legSupport): 0.75 for a support of 0, 0.375 for 0.5, and
        // nothing for 1.
        if (!e.getEntityPlayer().func_70608_bn()
                && !e.getEntityPlayer().func_184613_cA())
            GlStateManager.func_179137_b(0.0, -0.75 * (1 - Hooks.legSupport(e.getEntityPlayer())), 0.0);
        // Also hide limbs on the models held by the renderer's layers
        for (Class<?> c = e.getRenderer().getClass();
                c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                // Field types are checked before any value is read, so only List fields are made
                // accessible.
                if (!List.class.isAssignableFrom(f.getType())) continue;
                try {
                    f.setAccessible(true);
                    Object list = f.get(e.getRenderer());
                    // Skips a field whose value is null or is not a List.
                    if (!(list instanceof List)) continue;
                    for (Object layer : (List<?>) list)
                        for (Class<?> lc = layer.getClass();
                                lc != null; lc = lc.getSuperclass())
                            for (Field mf : lc.getDeclaredFields()) {
                                // Within each list element, walks that element's class hierarchy
                                // and takes every field typed as a ModelBase; only the ones that
                                // hold a ModelBiped are processed.
                                if (!ModelBase.class.isAssignableFrom(mf.getType())) continue;
                                mf.setAccessible(true);
                                Object m = mf.get(layer);
                                if (m instanceof ModelBiped)
                                    hideModel((ModelBiped) m, e.getEntityPlayer());
                            }
                } catch (ReflectiveOperationException ignored) {
                }
            }
    }

    /**
     * Undoes the transform state set up in pre before anything else is drawn; PREVIOUS is
     * non-empty whenever a pre has run without its post.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void post(RenderPlayerEvent.Post e) {
        if (!PREVIOUS.isEmpty()) GlStateManager.func_179121_F();
        EntityPlayer p = e.getEntityPlayer();
        // When the player has no arms and a main-hand item, the item is drawn at eye height minus
        // 0.13, turned by the interpolated yaw and by pitch, moved 0.08 down and 0.3 forward, and
        // drawn at 0.6 scale.
        if (Hooks.noArms(p) && !p.func_184614_ca().func_190926_b()) {
            GlStateManager.func_179094_E();
            GlStateManager.func_179137_b(e.getX(),
                    e.getY() + p.func_70047_e() - 0.13,
                    e.getZ());
            // Interpolates yaw by the partial tick; for example, 10 and 20 with a partial tick of
            // 0.25 give 12.5.
            float yaw = p.field_70758_at + (p.field_70759_as - p.field_70758_at) * e.getPartialRenderTick();
            GlStateManager.func_179114_b(-yaw, 0, 1, 0);
            GlStateManager.func_179114_b(p.field_70125_A, 1, 0, 0);
            GlStateManager.func_179137_b(0.0, -0.08, 0.3);
            GlStateManager.func_179139_a(0.6, 0.6, 0.6);
            renderMouthItem(p, p.func_184614_ca());
            GlStateManager.func_179121_F();
        }
        // Puts back the outer render's sets, or leaves them empty when there is no snapshot.
        HIDDEN.clear();
        if (!PREVIOUS.isEmpty()) HIDDEN.addAll(PREVIOUS.pop());
        SCALES.clear();
        if (!OLD_SCALES.isEmpty()) SCALES.putAll(OLD_SCALES.pop());
    }

    /**
     * Runs at HIGHEST priority, so the cancellations below happen before lower-priority handlers
     * run.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void hand(RenderSpecificHandEvent e) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        int mask = State.mask(mc.field_71439_g);
        // Any missing arm cancels the off-hand entirely.
        if (e.getHand() == EnumHand.OFF_HAND && Limb.arms(mask) > 0) {
            e.setCanceled(true);
            return;
        }
        // True when the arm on the player's primary side is missing; for example, a RIGHT primary
        // side with the right-arm bit set.
        boolean primaryMissing = (mask & (mc.field_71439_g.func_184591_cq() == EnumHandSide.RIGHT ? Limb.RIGHT_ARM : Limb.LEFT_ARM).bit) != 0;
        if (e.getHand() == EnumHand.MAIN_HAND && primaryMissing) {
            e.setCanceled(true);
            ItemStack stack = e.getItemStack();
            if (!Hooks.noArms(mc.field_71439_g)) {
                // Render the main-hand item on the remaining arm by flipping the primary hand
                EnumHandSide original = mc.field_71439_g.func_184591_cq();
                // The finally block puts the player's original primary side back even if the
                // re-render throws.
                try {
                    mc.field_71439_g.func_184819_a(original.func_188468_a());
                    mc.func_175597_ag().func_187457_a(
                            mc.field_71439_g, e.getPartialTicks(), e.getInterpolatedPitch(),
                            EnumHand.MAIN_HAND, e.getSwingProgress(), stack, e.getEquipProgress());
                } finally {
                    mc.field_71439_g.func_184819_a(original);
                }
                return;
            }
            // An empty stack draws nothing, but the event has already been cancelled.
            if (stack.func_190926_b()) return;
            GlStateManager.func_179094_E();
            RenderHelper.func_74519_b();
            GlStateManager.func_179137_b(0.0, -0.16, -0.58);
            GlStateManager.func_179139_a(0.8, 0.8, 0.8);
            renderMouthItem(mc.field_71439_g, stack);
            RenderHelper.func_74518_a();
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Shields and items whose use action is BLOCK go through func_181564_a; every other item goes
     * through func_187462_a. Both use the FIXED transform.
     */
    private static void renderMouthItem(EntityPlayer player, ItemStack stack) {
        Minecraft mc = Minecraft.func_71410_x();
        if (stack.func_77973_b().isShield(stack, player)
                || stack.func_77975_n() == EnumAction.BLOCK)
            mc.func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.FIXED);
        else mc.func_175597_ag().func_187462_a(player, stack, ItemCameraTransforms.TransformType.FIXED, false);
    }

    @SubscribeEvent
    public void tick(TickEvent.ClientTickEvent e) {
        // Runs once per tick, in the START phase only.
        if (e.phase != TickEvent.Phase.START) return;
        Minecraft mc = Minecraft.func_71410_x();
        // Copied before any change, so camera interpolates from the last tick's value.
        previousBiteTicks = biteTicks;
        // Counts down only while the player has no arms and field_71462_r is null; in every other
        // case all counters are reset to 0.
        if (mc.field_71439_g != null && Hooks.noArms(mc.field_71439_g) && mc.field_71462_r == null) {
            if (biteTicks > 0) biteTicks--;
            if (biteWait > 0) biteWait--;
            // A bite starts once the wait has elapsed and either the key binding in field_74312_F
            // reports down or field_82175_bq is true.
            if (biteWait == 0 && (mc.field_71474_y.field_74312_F.func_151470_d()
                    || mc.field_71439_g.field_82175_bq)) {
                biteTicks = 8;
                // Setting the previous value to 8 as well makes interpolation start at the
                // beginning of the bite, not partway into it.
                previousBiteTicks = 8;
                // The wait is the ceiling of func_184818_cX(), with a floor of 8; a value of 12.5
                // gives 13 and a value of 4 gives 8.
                biteWait = Math.max(8, (int) Math.ceil(mc.field_71439_g.func_184818_cX()));
            }
        } else {
            previousBiteTicks = biteTicks = 0;
            biteWait = 0;
        }
    }

    @SubscribeEvent
    public void camera(EntityViewRenderEvent.CameraSetup e) {
        Minecraft mc = Minecraft.func_71410_x();
        // Applies only when field_74320_O is 0 and the view entity is the player itself.
        if (mc.field_71439_g == null || !Hooks.noArms(mc.field_71439_g)
                || mc.field_71474_y.field_74320_O != 0 || mc.func_175606_aa() != mc.field_71439_g)
            return;
        double remaining = previousBiteTicks + (biteTicks - previousBiteTicks)
                * e.getRenderPartialTicks();
        if (remaining <= 0) return;
        // With 8 ticks remaining sin(0) = 0, and with 4 remaining sin(pi/2) = 1, giving the full
        // 0.045 drop and 2.5 pitch; the dip rises and falls over the 8 ticks.
        double bite = Math.sin(Math.PI * (1 - remaining / 8.0));
        GlStateManager.func_179137_b(0.0, -0.045 * bite, 0.0);
        e.setPitch(e.getPitch() + (float) (2.5 * bite));
    }

    @SubscribeEvent
    public void unload(WorldEvent.Unload e) {
        // Runs only when field_72995_K is true. It empties the proxy's per-player maps and every
        // render set and stack, so the next world starts with no leftover state or unbalanced
        // stacks.
        if (e.getWorld().field_72995_K) {
            ClientProxy.STATES.clear();
            ClientProxy.GROWTH.clear();
            ClientProxy.BABY.clear();
            HIDDEN.clear();
            PREVIOUS.clear();
            SCALES.clear();
            OLD_SCALES.clear();
            SCALING.clear();
            SCALE_STACK.clear();
        }
    }

    @SubscribeEvent
    public void config(ConfigChangedEvent.OnConfigChangedEvent e) {
        // Reloads Settings only for the "severed" mod ID.
        if ("severed".equals(e.getModID())) Settings.sync();
    }
}
