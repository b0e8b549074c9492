/*
 * Tests regrowth and healing from instant health, First Aid items and RecoveryChecks. Each case
 * sets a part's currentHealth by hand or reads Recovery.remaining for a missing limb. The expected
 * values then follow from the ticks run between the lines.
 */
package com.quavoza.severed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavoza.severed.client.RecoveryChecks;

import example.Game;

import ichttt.mods.firstaid.api.CapabilityExtendedHealthSystem;
import ichttt.mods.firstaid.api.damagesystem.AbstractDamageablePart;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J6: regrowth from apples, potions and healing items. */
@RunWith(Launched.class)
public class RecoveryTest {
    @Test
    public void firstCommitRecoveryChecksPass() throws Exception {
        RecoveryChecks.run(Play.start().player);
    }

    @Test
    public void instantHealthRegrowsOrHealsAtMostOncePerSecond() {
        Game game = Play.start();
        Play.lines(game, "/severed remove Player left_leg", "effect instant_health 0");
        // One instant health effect on the missing leg starts regrowth at the full GROWTH_TICKS.
        // After 60 more ticks no limb is missing.
        assertEquals(Recovery.GROWTH_TICKS, Recovery.remaining(game.player, Limb.LEFT_LEG));
        Play.lines(game, "tick 60");
        assertEquals(0, State.mask(game.player));
        AbstractDamageablePart arm = game.player.getCapability(CapabilityExtendedHealthSystem.INSTANCE, null).getFromEnum(EnumPlayerPart.RIGHT_ARM);
        // Next, the effect heals the right arm from 0 health to 1.
        arm.currentHealth = 0;
        Play.lines(game, "effect instant_health 3");
        assertEquals(1, arm.currentHealth, 0);
        arm.currentHealth = 0;
        // Only 19 ticks after the last effect, a new one leaves the arm at 0. One more tick makes
        // 20 ticks, a full second, and the effect heals again.
        Play.lines(game, "tick 19", "effect instant_health 3");
        assertEquals(0, arm.currentHealth, 0);
        Play.lines(game, "tick", "effect instant_health 3");
        assertEquals(1, arm.currentHealth, 0);
    }

    @Test
    public void instantHealthHealsABrokenLimbWhileTheMissingOneIsAlreadyRegrowing() {
        Game game = Play.start();
        // The leg has regrown for 20 ticks, so the next effect is not blocked by the
        // once-per-second limit.
        Play.lines(game, "/severed remove Player left_leg", "effect instant_health 0", "tick 20");
        AbstractDamageablePart arm = game.player.getCapability(CapabilityExtendedHealthSystem.INSTANCE, null).getFromEnum(EnumPlayerPart.RIGHT_ARM);
        arm.currentHealth = 0;
        assertTrue(Play.lines(game, "effect instant_health 0").contains("Your right arm recovers."));
        assertEquals(1, arm.currentHealth, 0);
        // The arm's healing must not restart the leg's growth, which is still exactly 20 ticks
        // short of GROWTH_TICKS.
        assertEquals(Recovery.GROWTH_TICKS - 20, Recovery.remaining(game.player, Limb.LEFT_LEG));
    }

    @Test
    public void firstAidTreatmentOfAMissingLimbKeepsTheBandageAndMedikitRegrows() {
        Game game = Play.start();
        Play.lines(game, "/severed remove Player left_arm", "equip mainhand bandage");
        // A bandage used on the missing arm is refused, and the single bandage stays in hand.
        assertTrue(Play.lines(game, "use left_arm").contains("That missing limb cannot be treated with this item right now."));
        assertEquals(1, game.player.func_184614_ca().func_190916_E());
        // On the right arm the bandage is used up and the arm shows 4.0, its full health in
        // PlayerDamageModel.
        assertEquals("Main hand: nothing; right arm health: 4.0", Play.lines(game, "use right_arm").trim());
        // A medikit used on the missing arm starts a full regrowth and is used up.
        Play.lines(game, "equip mainhand medikit", "use left_arm");
        assertEquals(Recovery.GROWTH_TICKS, Recovery.remaining(game.player, Limb.LEFT_ARM));
        assertTrue(game.player.func_184614_ca().func_190926_b());
    }
}
