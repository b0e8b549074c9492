/*
 * Spawns a flying limb piece through the optional Gibbed mod, reaching all of its types by
 * reflection so this code has no compile-time dependency on it. A fresh ModelPlayer part for the
 * severed limb is wrapped in a BasicGib, placed in an EntityGib with the player's skin and blood
 * particle type, added to the world, and optionally given particles. Failures are reported only
 * once and are otherwise swallowed.
 */
package com.quavoza.severed.client;

import com.quavoza.severed.Limb;
import com.quavoza.severed.Settings;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

public final class GibbedBridge {
    /**
     * Set on the first failure, so later failures are not printed.
     */
    private static boolean warned;

    public static void spawn(EntityPlayer player, Limb limb) {
        // Does nothing unless the setting is on, the gibbed mod is loaded and the player is an
        // AbstractClientPlayer.
        if (!Settings.gibbedEffects || !Loader.isModLoaded("gibbed")
                || !(player instanceof AbstractClientPlayer)) return;
        try {
            // Builds a fresh model matching the player's arm width so the gib has the right shape.
            // Any limb other than the two arms and the left leg falls through to the right leg.
            ModelPlayer model = new ModelPlayer(0, "slim".equals(
                    ((AbstractClientPlayer) player).func_175154_l()));
            ModelRenderer part = limb == Limb.LEFT_ARM ? model.field_178724_i
                    : limb == Limb.RIGHT_ARM ? model.field_178723_h
                    : limb == Limb.LEFT_LEG ? model.field_178722_k : model.field_178721_j;
            Class<?> renderer = Class.forName("fonnymunkey.gibbed.util.IModelRenderer");
            // Initialises the part's states through the interface method before the part is
            // wrapped in the gib.
            renderer.getMethod("gibbed$initDefaultStates").invoke(part);
            Class<?> base = Class.forName("fonnymunkey.gibbed.client.gib.AbstractGib");
            Object basic = Class.forName("fonnymunkey.gibbed.client.gib.BasicGib")
                    .getConstructor(ModelRenderer.class, boolean.class).newInstance(part, false);
            Class<?> particles = Class.forName("fonnymunkey.gibbed.client.particle.ParticleHandler");
            int type = (Integer) particles.getMethod("getBloodParticleType", EntityLivingBase.class)
                    .invoke(null, player);
            Class<?> entity = Class.forName("fonnymunkey.gibbed.client.gib.EntityGib");
            Object options = Class.forName("fonnymunkey.gibbed.config.ConfigHandler")
                    .getField("PARTICLES").get(null);
            // The gib's last constructor argument is 3 times this scale, for example 1.5 when the
            // scale is 0.5.
            float amount = options.getClass().getField("particleAmountScale").getFloat(options);
            // The arguments are the player's world and the player, the wrapped part, a four-value
            // float array, the skin from func_110306_p, a null second location, false, the blood
            // particle type and the scaled amount.
            Entity gib = (Entity) entity.getConstructor(World.class, EntityLivingBase.class, base,
                    float[].class, ResourceLocation.class, ResourceLocation.class,
                    boolean.class, int.class, float.class)
                    .newInstance(player.field_70170_p, player, basic,
                            new float[]{0.0625F, 1, 1, 1},
                            ((AbstractClientPlayer) player).func_110306_p(),
                            null, false, type, 3F * amount);
            player.field_70170_p.func_72838_d(gib);
            if (options.getClass().getField("spawnParticlesOnGibbed").getBoolean(options))
                particles.getMethod("spawnGibbedParticle", entity).invoke(null, gib);
        } catch (ReflectiveOperationException | LinkageError e) {
            if (!warned) {
                warned = true;
                System.err.println("[Severed] Gibbed integration unavailable; limb hiding remains active: " + e);
            }
        }
    }

    /**
     * Private, so this static-only class cannot be instantiated.
     */
    private GibbedBridge() {
    }
}
