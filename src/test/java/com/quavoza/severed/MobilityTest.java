/*
 * Checks what missing legs and arms do to a player: speed, step height, sprinting, height, the
 * client's jump, the health of a missing leg's parts, and where worn and held items go. Each test
 * starts a game through Play.start and drives it with console lines. Effects that apply each tick
 * show up only after a "tick" line, so every removal that the asserts read is followed by one.
 */
package com.quavoza.severed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavoza.severed.client.MobilityChecks;

import example.Game;

import ichttt.mods.firstaid.api.CapabilityExtendedHealthSystem;
import ichttt.mods.firstaid.api.damagesystem.AbstractPlayerDamageModel;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J4: the effects of missing limbs, every player tick. */
@RunWith(Launched.class)
public class MobilityTest {
    /**
     * Reads the movement-speed attribute with its modifiers applied. 0.1 is the plain player
     * value, and the last asserts of legsSetSpeedStepJumpAndFeet expect it back.
     */
    private static double speed(EntityPlayer p) {
        return p.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
    }

    @Test
    public void firstCommitMobilityChecksPass() {
        // Passes as long as MobilityChecks.run returns without throwing for a fresh player.
        MobilityChecks.run(Play.start().player);
    }

    @Test
    public void legsSetSpeedStepJumpAndFeet() {
        Game game = Play.start();
        EntityPlayer p = game.player;
        AbstractPlayerDamageModel model = p.getCapability(CapabilityExtendedHealthSystem.INSTANCE, null);
        Play.lines(game, "/severed remove Player left_leg", "tick");
        // With one leg gone the speed is 0.04, which is 40% of the 0.1 base.
        assertEquals(0.04, speed(p), 1e-9);
        model.getFromEnum(EnumPlayerPart.LEFT_FOOT).currentHealth = 2;
        // Healing the missing leg by 3 must return all 3 as unused. The next tick must also put
        // the foot's 2 health back to 0.
        assertEquals(3, model.getFromEnum(EnumPlayerPart.LEFT_LEG).heal(3, p, true), 0);
        Play.lines(game, "tick");
        assertEquals(0, model.getFromEnum(EnumPlayerPart.LEFT_FOOT).currentHealth, 0);
        assertEquals(0, model.getFromEnum(EnumPlayerPart.LEFT_LEG).currentHealth, 0);
        // Sprinting is switched on first, so the assert after the second leg's removal can show
        // that sprinting ended.
        p.func_70031_b(true);
        Play.lines(game, "/severed remove Player right_leg", "tick");
        // With both legs gone the speed is 0.01, a tenth of the base. Step height drops to 0 and
        // height to 0.9, half of the 1.8 restored below.
        assertEquals(0.01, speed(p), 1e-9);
        assertEquals(0, p.field_70138_W, 0);
        assertFalse(p.func_70051_ag());
        assertEquals(0.9, p.field_70131_O, 1e-6);
        // The client's own jump, through the patched EntityPlayer, keeps 5% of its height.
        EntityPlayer client = game.mc.field_71439_g;
        client.func_70664_aZ();
        // 0.42 is vanilla's base jump motion, so this ratio compares the client's jump with an
        // unaffected one.
        assertEquals(0.05, Hooks.jumpHeight(client.field_70181_x) / Hooks.jumpHeight(0.42), 1e-4);
        // Adding every limb back and running 60 ticks of regrowth returns speed 0.1, step height
        // 0.6 and height 1.8.
        Play.lines(game, "/severed add Player all", "tick 60");
        assertEquals(0.1, speed(p), 1e-9);
        assertEquals(0.6, p.field_70138_W, 1e-6);
        assertEquals(1.8, p.field_70131_O, 1e-6);
    }

    @Test
    public void lostLimbsRemoveEquipmentByTheSettings() {
        Game game = Play.start();
        EntityPlayer p = game.player;
        // With inventoryFirst set, the leggings and boots taken with the left leg are expected in
        // the inventory, not on the ground.
        Settings.inventoryFirst = true;
        Play.lines(game, "equip mainhand diamond_sword", "equip offhand shield", "equip legs iron_leggings", "equip feet iron_boots",
                "/severed remove Player left_leg");
        assertTrue(p.func_184582_a(EntityEquipmentSlot.LEGS).func_190926_b() && p.func_184582_a(EntityEquipmentSlot.FEET).func_190926_b());
        assertTrue(p.field_71071_by.func_70431_c(new ItemStack(Items.field_151165_aa)) && p.field_71071_by.func_70431_c(new ItemStack(Items.field_151167_ab)));
        // The off hand goes with either arm, the main hand only with the dominant (right) one.
        Play.lines(game, "/severed remove Player left_arm");
        assertTrue(p.func_184592_cb().func_190926_b());
        assertFalse(p.func_184614_ca().func_190926_b());
        // Full stacks of sticks go into all 36 main inventory slots, so nothing taken with the
        // right arm can be stored.
        for (int i = 0; i < 36; i++)
            p.field_71071_by.func_70299_a(i, new ItemStack(Items.field_151055_y, 64));
        // The diamond sword replaces the stack in the selected hotbar slot, one of the 36 just
        // filled.
        p.func_184611_a(net.minecraft.util.EnumHand.MAIN_HAND, new ItemStack(Items.field_151048_u));
        Play.lines(game, "/severed remove Player right_arm");
        // With no room left, the sword must show up in status as one item on the ground.
        assertTrue(Play.lines(game, "status").contains("on the ground: 1 minecraft:diamond_sword"));

        // With all three drop settings off, losing every limb must leave the main hand, off hand
        // and leggings in place.
        Settings.canDropArmor = Settings.canDropShield = Settings.canDropHeld = false;
        // The 60 ticks let the restored limbs finish regrowing before the new items are equipped.
        Play.lines(game, "/severed add Player all", "tick 60", "equip mainhand iron_sword", "equip offhand shield", "equip legs iron_leggings",
                "/severed remove Player all", "tick");
        assertFalse(p.func_184614_ca().func_190926_b() || p.func_184592_cb().func_190926_b() || p.func_184582_a(EntityEquipmentSlot.LEGS).func_190926_b());
    }
}
