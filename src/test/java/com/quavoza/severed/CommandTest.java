package com.quavoza.severed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import example.Game;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J9: /severed from the server console. */
@RunWith(Launched.class)
public class CommandTest {
    private static final String USAGE = "Usage: /severed status <player> | /severed <add|remove> <player> <left_arm|right_arm|left_leg|right_leg|all>";

    @Test
    public void removeAddStatusAndUsageErrors() {
        Game game = Play.start();
        assertTrue(Play.lines(game, "/severed remove Player left_arm").contains("Removed 1 limb(s) for Player."));
        assertEquals(1, State.mask(game.player));
        assertTrue(Play.lines(game, "/severed lose Player all").contains("Removed 3 limb(s)"));
        assertTrue(Play.lines(game, "/severed status Player").contains("Player - missing limbs: left arm, right arm, left leg, right leg"));
        assertTrue(Play.lines(game, "/severed add Player right_leg").contains("Started 3-second regrowth for 1 limb(s)"));
        assertTrue(Play.lines(game, "/severed add Player right_leg").contains("Started 3-second regrowth for 0 limb(s) for Player. Already present/growing"));
        Play.lines(game, "tick 60");
        assertEquals(7, State.mask(game.player));
        // restore with two words acts on every limb.
        Play.lines(game, "/severed restore Player", "tick 60");
        assertEquals(0, State.mask(game.player));
        for (String bad : new String[]{"/severed cut Player left_arm", "/severed remove Player head", "/severed remove Player",
                "/severed status Player left_arm", "/severed add Player left_arm x"})
            assertEquals(bad, USAGE, Play.lines(game, bad).trim());
        assertEquals("Player Nobody cannot be found", Play.lines(game, "/severed status Nobody").trim());
        assertEquals(0, State.mask(game.player));
    }

    @Test
    public void completesVerbsNamesAndLimbs() {
        Game game = Play.start();
        assertEquals("remove restore", Play.lines(game, "complete /severed re").trim());
        assertEquals("Player", Play.lines(game, "complete /severed add P").trim());
        assertEquals("left_arm left_leg", Play.lines(game, "complete /severed lose Player left").trim());
        assertEquals("No completions", Play.lines(game, "complete /severed status Player l").trim());
        assertEquals(2, new SeveredCommand().func_82362_a());
    }
}
