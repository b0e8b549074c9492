package com.quavoza.severed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.Game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J12: drawing the client's player. */
@RunWith(Launched.class)
public class DrawTest {
    private static List<String> look(Game game) {
        List<String> drawn = new ArrayList<>();
        for (String line : game.look())
            drawn.add(line.replaceFirst(" at scale.*", ""));
        return drawn;
    }

    @Test
    public void missingLimbsAreHiddenWithTheirChildrenAndRegrowingOnesScaled() {
        Game game = Play.start();
        ModelPlayer model = game.renderer.func_177087_b();
        model.field_178724_i.field_78805_m = new ArrayList<>();
        model.field_178724_i.field_78805_m.add(new ModelRenderer(model, "left_hand"));
        assertEquals(13, look(game).size());
        Play.lines(game, "/severed remove Player left_arm");
        List<String> drawn = look(game);
        assertFalse(drawn.contains("left_arm") || drawn.contains("left_sleeve") || drawn.contains("left_hand"));
        assertTrue(drawn.contains("right_arm") && drawn.contains("right_sleeve") && drawn.contains("left_pants"));
        Play.lines(game, "/severed remove Player all", "/severed add Player left_leg", "tick 30");
        drawn = game.look();
        assertTrue(drawn.contains("body at scale 1.0, moved by -0.375"));
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("left_pants at scale 0.5")));
        assertFalse(drawn.stream().anyMatch(line -> line.startsWith("right_pants")));
    }

    @Test
    public void armorOnAMissingLegIsNotDrawn() {
        Game game = Play.start();
        Settings.canDropArmor = false;
        Play.lines(game, "equip legs iron_leggings", "equip feet iron_boots");
        assertTrue(look(game).containsAll(Arrays.asList("left_leg (minecraft:iron_leggings)", "left_leg (minecraft:iron_boots)")));
        Play.lines(game, "/severed remove Player left_leg");
        List<String> drawn = look(game);
        assertTrue(drawn.containsAll(Arrays.asList("body (minecraft:iron_leggings)", "right_leg (minecraft:iron_leggings)", "right_leg (minecraft:iron_boots)")));
        assertFalse(drawn.contains("left_leg (minecraft:iron_leggings)") || drawn.contains("left_leg (minecraft:iron_boots)"));
    }

    @Test
    public void heldItemsMoveToTheRemainingArmOrTheMouth() {
        Game game = Play.start();
        Settings.canDropHeld = Settings.canDropShield = false;
        Play.lines(game, "equip mainhand diamond_sword", "equip offhand shield", "/severed remove Player right_arm");
        List<String> drawn = look(game);
        assertTrue(drawn.contains("item 1 minecraft:diamond_sword THIRD_PERSON_LEFT_HAND"));
        assertTrue(drawn.contains("first person LEFT hand: 1 minecraft:diamond_sword"));
        assertFalse(drawn.toString().contains("shield"));
        Play.lines(game, "/severed remove Player left_arm");
        drawn = game.look();
        assertTrue(drawn.contains("item 1 minecraft:diamond_sword FIXED at scale 0.6"));
        assertTrue(drawn.contains("item 1 minecraft:diamond_sword FIXED at scale 0.8"));
        assertFalse(drawn.stream().anyMatch(line -> line.startsWith("first person") && line.contains("hand:")));
        assertTrue(drawn.contains("first person camera pitch: 0.0"));
        Play.lines(game, "attack", "tick 2");
        assertFalse(game.look().contains("first person camera pitch: 0.0"));
    }
}
