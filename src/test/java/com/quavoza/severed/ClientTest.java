package com.quavoza.severed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavoza.severed.client.ClientProxy;

import example.Game;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J11: the client's copy of each player's state. */
@RunWith(Launched.class)
public class ClientTest {
    @Test
    public void syncCutsMasksAndCapsGrowth() {
        Sync sent = new Sync(), read = new Sync();
        sent.uuid = UUID.randomUUID();
        sent.mask = 0x35;
        sent.severed = 0x1A;
        sent.growth = new int[]{200, 59, 0, 61};
        sent.baby = true;
        ByteBuf buf = Unpooled.buffer();
        sent.toBytes(buf);
        read.fromBytes(buf);
        assertEquals(sent.uuid, read.uuid);
        assertEquals(5, read.mask);
        assertEquals(10, read.severed);
        assertEquals("[60, 59, 0, 60]", java.util.Arrays.toString(read.growth));
        assertTrue(read.baby);
    }

    @Test
    public void clientFollowsLossesGrowthAndBabyModeAndForgetsOnUnload() {
        Game game = Play.start();
        EntityPlayer client = game.mc.field_71439_g;
        Play.lines(game, "/severed remove Player left_arm");
        assertTrue(State.missing(client, Limb.LEFT_ARM));
        assertEquals(0, Hooks.limbSize(client, Limb.LEFT_ARM), 0);
        Play.lines(game, "/severed add Player left_arm", "tick 15");
        assertEquals(0.25, Hooks.limbSize(client, Limb.LEFT_ARM), 1e-6);
        Play.lines(game, "tick 15");
        assertEquals(0.5, Hooks.limbSize(client, Limb.LEFT_ARM), 1e-6);
        Settings.babyExtremityMode = true;
        Play.lines(game, "tick");
        assertTrue(Severed.PROXY.babyMode(client));
        assertEquals(0.2 * 31 / 60, Hooks.limbSize(client, Limb.LEFT_ARM), 1e-6);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(game.world));
        assertEquals(1, ClientProxy.STATES.size());
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(game.clientWorld));
        assertTrue(ClientProxy.STATES.isEmpty() && ClientProxy.GROWTH.isEmpty() && ClientProxy.BABY.isEmpty());
    }
}
