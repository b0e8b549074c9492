/*
 * Tests two challenge modes: baby mode, switched on through Settings and seen after one tick, and
 * armless mode, read from a config file written before the game starts.
 */
package com.quavoza.severed;

import static org.junit.Assert.assertEquals;

import example.Game;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J7: the challenge modes. */
@RunWith(Launched.class)
public class ModesTest {
    @Test
    public void babyModeDrawsLimbsAtAFifthOnBothSides() {
        Game game = Play.start();
        Settings.babyExtremityMode = true;
        Play.lines(game, "tick");
        // 1.08 is 0.6 of the normal 1.8 height. The limb size of 0.2 must match on both the server
        // player and the client's player.
        assertEquals(1.08, game.player.field_70131_O, 1e-6);
        assertEquals(0.2, Hooks.limbSize(game.player, Limb.LEFT_ARM), 1e-6);
        assertEquals(0.2, Hooks.limbSize(game.mc.field_71439_g, Limb.RIGHT_LEG), 1e-6);
        assertEquals(1.08, game.mc.field_71439_g.field_70131_O, 1e-6);
    }

    @Test
    public void armlessModeKeepsBothArmsGone() throws Exception {
        File run = Files.createTempDirectory("severed").toFile();
        new File(run, "config").mkdirs();
        Files.write(new File(run, "config/severed.cfg").toPath(), "\"challenge modes\" {\n    B:armlessMode=true\n}\n".getBytes("UTF-8"));
        // The file is written before start, so armless mode is already on at the first assert.
        // Mask 3 means both arms, since left arm alone gives 1 and right arm alone gives 2.
        Game game = Play.start(run);
        assertEquals(3, State.mask(game.player));
        // Neither an enchanted golden apple, nor adding every limb, nor 60 ticks of growth can
        // bring an arm back.
        Play.lines(game, "eat enchanted_golden_apple", "/severed add Player all", "tick 60");
        assertEquals(3, State.mask(game.player));
    }
}
