/*
 * Client side of the proxy, keeping each player's limb state from sync messages in three
 * UUID-keyed maps. mask, babyMode and growth read these maps, receive fills them, and
 * ClientHooks.unload empties them. init registers the client event handlers.
 */
package com.quavoza.severed.client;

import com.quavoza.severed.CommonProxy;
import com.quavoza.severed.Limb;
import com.quavoza.severed.Recovery;
import com.quavoza.severed.Settings;
import com.quavoza.severed.Sync;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;

public class ClientProxy extends CommonProxy {

    /**
     * Limb mask per player; a player with no entry reads as 0.
     */
    public static final Map<UUID, Integer> STATES = new HashMap<>();
    /**
     * For each of four limbs, indexed by Limb ordinal, the world time at which regrowth ends; 0
     * means no regrowth is under way.
     */
    public static final Map<UUID, long[]> GROWTH = new HashMap<>();
    public static final Map<UUID, Boolean> BABY = new HashMap<>();

    @Override
    public boolean babyMode(EntityPlayer p) {
        // Falls back to the config setting until a message for this player has arrived.
        return BABY.getOrDefault(p.func_110124_au(), Settings.babyExtremityMode);
    }

    @Override
    public float growth(EntityPlayer p, Limb limb) {
        long[] end = GROWTH.get(p.func_110124_au());
        // If GROWTH_TICKS is 60 and 15 ticks remain, the result is (60 - 15) / 60 = 0.75; an end
        // time already passed clamps to 1.
        if (end == null || end[limb.ordinal()] == 0L) return 0F;
        // Regrowth progress over 60 ticks
        return Math.max(0F, Math.min(1F,
                (Recovery.GROWTH_TICKS - (end[limb.ordinal()] - p.field_70170_p.func_82737_E()))
                        / (float) Recovery.GROWTH_TICKS));
    }

    @Override
    public void init() {
        MinecraftForge.EVENT_BUS.register(new ClientHooks());
        // The smoke test is registered only when the system property severed.smoke is true.
        if (Boolean.getBoolean("severed.smoke")) MinecraftForge.EVENT_BUS.register(new SmokeTest());
    }

    @Override
    public int mask(EntityPlayer p) {
        return STATES.getOrDefault(p.func_110124_au(), 0);
    }

    @Override
    public void receive(Sync msg) {
        // The update is handed to func_152344_a as a task, not applied on the calling thread.
        Minecraft.func_71410_x().func_152344_a(() -> {
            STATES.put(msg.uuid, msg.mask);
            BABY.put(msg.uuid, msg.baby);
            // The mask and baby flag are stored even without a world; growth end times need world
            // time, so they are skipped when there is none.
            if (Minecraft.func_71410_x().field_71441_e == null) return;
            long[] ends = new long[4];
            // Converts each limb's remaining ticks into an absolute end time; limbs with a value
            // of 0 or less keep 0.
            for (int i = 0; i < 4; i++)
                if (msg.growth[i] > 0)
                    ends[i] = Minecraft.func_71410_x().field_71441_e.func_82737_E() + msg.growth[i];
            GROWTH.put(msg.uuid, ends);
            EntityPlayer p = Minecraft.func_71410_x().field_71441_e.func_152378_a(msg.uuid);
            // Removes the SeveredNextBite data once the reported arm count is below 2.
            if (p != null && Limb.arms(msg.mask) < 2)
                p.getEntityData().func_82580_o("SeveredNextBite");
            // Spawns a gib for every limb whose bit is set in the message's severed field.
            if (p != null && msg.severed != 0)
                for (Limb limb : Limb.values())
                    if ((msg.severed & limb.bit) != 0) GibbedBridge.spawn(p, limb);
        });
    }
}
