package com.quavoza.severed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.Game;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J5: playing with both arms, or one, gone. */
@RunWith(Launched.class)
public class ArmlessTest {
    @Test
    public void armlessBitesSlowlyForHalfDamageAndMinesAtAFifth() {
        Game game = Play.start();
        assertEquals("The zombie took 1.0 damage.", Play.lines(game, "attack").trim());
        Play.lines(game, "/severed remove Player all", "tick 10");
        assertEquals(0.4, game.player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e(), 1e-9);
        assertEquals("The zombie took 0.5 damage.", Play.lines(game, "attack").trim());
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(game.player, game.zombie)));
        Play.lines(game, "tick 40");
        assertEquals("Nothing happened: the client dropped the swing.", Play.lines(game, "attack").trim());
        Play.lines(game, "tick 10");
        assertEquals("The zombie took 0.5 damage.", Play.lines(game, "attack").trim());
        assertEquals("Break speed on stone: 0.2", Play.lines(game, "mine").trim());
        assertEquals("Refused.", Play.lines(game, "click block").trim());
        Play.lines(game, "equip mainhand diamond_sword");
        assertEquals("It went through.", Play.lines(game, "click block").trim());
    }

    @Test
    public void anyMissingArmRefusesTheOffHand() {
        Game game = Play.start();
        assertEquals("It went through.", Play.lines(game, "click offhand").trim());
        Play.lines(game, "/severed remove Player right_arm");
        assertEquals("Refused.", Play.lines(game, "click offhand").trim());
        assertFalse(Hooks.noArms(game.player));
        assertEquals("Break speed on stone: 1.0", Play.lines(game, "mine").trim());
    }
}
