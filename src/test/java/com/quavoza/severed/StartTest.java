/*
 * Starts a game in a fresh folder and checks what the mod set up. That covers each listed key in
 * severed.cfg, the severed command first in the command list, the six sounds in registration order
 * and the client proxy. After a leg is removed, the loss must also reach the client, the speed
 * must drop, and a golden apple must start regrowth.
 */
package com.quavoza.severed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavoza.severed.client.ClientProxy;

import example.Game;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J1: the start as FML does it. */
@RunWith(Launched.class)
public class StartTest {
    @Test
    public void startLoadsConfigChannelHandlersCommandAndSounds() throws Exception {
        File run = Files.createTempDirectory("severed").toFile();
        Game game = Play.start(run);
        String cfg = new String(Files.readAllBytes(new File(run, "config/severed.cfg").toPath()), "UTF-8");
        // Each key is searched for as ":key=", the form it takes after the type letter, and a
        // failing assert names the missing key.
        for (String key : new String[]{"armlessMode", "leglessMode", "babyExtremityMode", "regenerationRegrowsLimbs", "severChanceAtZero",
                "severChanceOnBrokenHit", "MoveEquipmentToInventoryFirst", "CanDropArmorOnLimbLoss", "CanDropHeldItemOnLimbLoss",
                "CanDropShieldItemOnLimbLoss", "restoreLimbsOnRespawn", "healingPotionsRegrowLimbs", "useGibbedEffects"})
            assertTrue(key, cfg.contains(":" + key + "="));
        assertEquals("severed", game.commands.get(0).func_71517_b());
        assertEquals("[severed:egg_1, severed:egg_2, severed:egg_3, severed:bone_1, severed:bone_2, severed:bone_3]",
                game.sounds.getValues().stream().map(s -> s.getRegistryName().toString()).collect(Collectors.toList()).toString());
        assertTrue(Severed.PROXY instanceof ClientProxy);
        // The channel carries the loss to the client; Gameplay and Recovery's handler answer events.
        Play.lines(game, "/severed remove Player left_leg", "tick", "eat golden_apple");
        // 4 is the left leg's value in the mask, and 0.04 is the speed with one leg gone, as
        // MobilityTest shows.
        assertEquals(4, (int) ClientProxy.STATES.get(game.player.func_110124_au()));
        assertEquals(0.04, game.player.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-6);
        assertEquals(Recovery.GROWTH_TICKS, Recovery.remaining(game.player, Limb.LEFT_LEG));
    }
}
