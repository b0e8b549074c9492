/*
 * Checks, each in a fresh game, when First Aid damage severs a limb: a part driven to zero, a
 * broken part hit again, and a hit that is cancelled or lands on a creative player. The static
 * cancel flag is shared between each test and the LOWEST-priority listener it registers, so it is
 * set just before the hit and cleared right after.
 */
package com.quavoza.severed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.Game;

import ichttt.mods.firstaid.api.CapabilityExtendedHealthSystem;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;
import ichttt.mods.firstaid.api.event.FirstAidLivingDamageEvent;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J3: limb loss from First Aid damage, decided at the end of the server tick. */
@RunWith(Launched.class)
public class LossTest {
    /**
     * Static, so the listener instance registered on the event bus and the test method read and
     * write the same flag.
     */
    static boolean cancel;

    /**
     * LOWEST priority makes this listener run after the others, so the flag has the last word on
     * cancellation.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void cancel(FirstAidLivingDamageEvent e) {
        e.setCanceled(cancel);
    }

    @Test
    public void damageToZeroSeversWithItsSoundAndMessage() {
        Game game = Play.start();
        Settings.breakChance = 1;
        String out = Play.lines(game, "hurt left_arm 100");
        assertTrue(State.missing(game.player, Limb.LEFT_ARM));
        assertTrue(out.contains("[to Player] You lost your left arm!"));
        assertTrue(out.matches("(?s).*\\[sound\\] severed:(egg|bone)_[123].*"));
    }

    @Test
    public void brokenLimbSeversOnlyOnDirectHitsAndHealthyLimbsNever() {
        Game game = Play.start();
        Settings.breakChance = 0;
        Settings.brokenHitChance = 1;
        // The two hits carry no mob argument, so the mask stays 0 even with brokenHitChance 1.
        // breakChance 0 keeps the first 100-damage hit from severing.
        Play.lines(game, "hurt right_arm 100", "hurt right_arm 1");
        assertEquals(0, State.mask(game.player));
        Play.lines(game, "hurt right_arm 1 mob");
        assertEquals(Limb.RIGHT_ARM.bit, State.mask(game.player));
        // Even with breakChance 1, a 1-damage mob hit on a healthy leg must leave it attached.
        Settings.breakChance = 1;
        Play.lines(game, "hurt left_leg 1 mob");
        assertFalse(State.missing(game.player, Limb.LEFT_LEG));
    }

    @Test
    public void cancelledDamageAndCreativePlayersSeverNothing() {
        Game game = Play.start();
        Settings.breakChance = 1;
        MinecraftForge.EVENT_BUS.register(new LossTest());
        cancel = true;
        Play.lines(game, "hurt left_leg 100");
        cancel = false;
        assertEquals(0, State.mask(game.player));
        // The leg keeps 4, its full health in PlayerDamageModel, so the cancelled hit changed
        // nothing.
        assertEquals(4, game.player.getCapability(CapabilityExtendedHealthSystem.INSTANCE, null).getFromEnum(EnumPlayerPart.LEFT_LEG).currentHealth, 0);
        // This switches on creative mode in the player's capabilities. The same 100 damage must
        // then sever nothing.
        game.player.field_71075_bZ.field_75098_d = true;
        Play.lines(game, "hurt left_leg 100");
        assertEquals(0, State.mask(game.player));
    }
}
