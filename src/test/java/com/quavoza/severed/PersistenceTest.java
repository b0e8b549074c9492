/*
 * Checks that the missing-limb mask and regrowth survive a relog, and that death resets them only
 * while restoreOnRespawn is set. It also checks that the state reaches ClientProxy.STATES, keyed
 * by the player's UUID. STATES is cleared before each posted event, so a value found afterwards
 * was sent by that event alone.
 */
package com.quavoza.severed;

import static org.junit.Assert.assertEquals;

import com.quavoza.severed.client.ClientProxy;

import example.Game;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J8: losses and regrowth across relogging, death, dimensions and other players. */
@RunWith(Launched.class)
public class PersistenceTest {
    @Test
    public void relogKeepsLossesAndGrowth() {
        Game game = Play.start();
        // After remove all and add left_leg, the mask stays 15 while the leg regrows, with 50
        // ticks left after 10. It drops to 11, which is 15 minus the leg's 4, only once the other
        // 50 ticks pass after the relog.
        Play.lines(game, "/severed remove Player all", "/severed add Player left_leg", "tick 10", "relog");
        assertEquals(15, State.mask(game.player));
        assertEquals(50, Recovery.remaining(game.player, Limb.LEFT_LEG));
        assertEquals(15, (int) ClientProxy.STATES.get(game.player.func_110124_au()));
        Play.lines(game, "tick 50");
        assertEquals(11, State.mask(game.player));
    }

    @Test
    public void deathRestoresLimbsOnlyWhenSet() {
        Game game = Play.start();
        // With restoreOnRespawn at its default, dying brings the mask back to 0.
        Play.lines(game, "/severed remove Player right_arm", "die");
        assertEquals(0, State.mask(game.player));
        Settings.restoreOnRespawn = false;
        Play.lines(game, "/severed remove Player right_arm", "die");
        assertEquals(2, State.mask(game.player));
        assertEquals(2, (int) ClientProxy.STATES.get(game.player.func_110124_au()));
    }

    @Test
    public void dimensionChangeAndTrackingSendTheState() {
        Game game = Play.start();
        Play.lines(game, "/severed remove Player left_arm");
        ClientProxy.STATES.clear();
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerChangedDimensionEvent(game.player));
        assertEquals(1, (int) ClientProxy.STATES.get(game.player.func_110124_au()));
        ClientProxy.STATES.clear();
        // A new player named Other, in the same server and world, starts tracking game.player,
        // whose state must then be sent.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(new EntityPlayerMP(game.server, game.world, "Other"), game.player));
        assertEquals(1, (int) ClientProxy.STATES.get(game.player.func_110124_au()));
    }
}
