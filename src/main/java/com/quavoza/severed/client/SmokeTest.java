/*
 * Drives an automated end-to-end check of the limb-loss gameplay from the client. After about a
 * second on the main menu it creates a fresh survival world, then once per second hands one
 * numbered stage to the integrated server thread. Each stage asserts the outcome of the previous
 * stage's actions and then sets up the next, so stages depend on strict order and on the shared
 * static Settings and the player's limb State. Camera changes and screenshots are scheduled back
 * onto the client thread. The first failed check prints its stage and stack trace and ends the
 * run, and passing every stage prints a success line and ends it too.
 */
package com.quavoza.severed.client;

import com.quavoza.severed.Gameplay;
import com.quavoza.severed.Hooks;
import com.quavoza.severed.Limb;
import com.quavoza.severed.Recovery;
import com.quavoza.severed.Settings;
import com.quavoza.severed.Severed;
import com.quavoza.severed.SeveredCommand;
import com.quavoza.severed.State;

import ichttt.mods.firstaid.api.CapabilityExtendedHealthSystem;
import ichttt.mods.firstaid.api.damagesystem.AbstractPlayerDamageModel;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;
import ichttt.mods.firstaid.common.damagesystem.distribution.DamageDistribution;
import ichttt.mods.firstaid.common.damagesystem.distribution.DirectDamageDistribution;

import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.MovementInput;
import net.minecraft.util.ScreenShotHelper;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * All progress lives in instance fields between ticks, and the subscribed tick method only runs if
 * an instance is registered on the Forge event bus.
 */
public class SmokeTest {
    /**
     * ticks counts qualifying client ticks for the menu delay and the once-per-second cadence.
     * stage is the next switch case to run. groundBefore carries the dropped-armor count from
     * stage 15 to stage 16. biteChecks counts retries of stage 23. The three flags are written
     * from server-thread tasks and read on the client thread.
     */
    private int ticks, stage, groundBefore, biteChecks; private volatile boolean launched, waiting, finished;

    /**
     * Each call launches the world, schedules at most one stage, or returns. waiting stays true
     * from scheduling until the stage's finally block, so a slow stage is never queued twice.
     */
    @SubscribeEvent public void tick(TickEvent.ClientTickEvent event) {
        // Acts only in the END phase, and once finished is set by success or by fail, every later
        // tick returns here.
        if (event.phase != TickEvent.Phase.END || finished) return;
        Minecraft mc = Minecraft.func_71410_x();
        // keep the game running when the window loses focus
        mc.field_71474_y.field_82881_y = false;
        // ticks only advances while the main menu is open and nothing has launched. The 21st such
        // tick creates a world whose name includes the current time, so each run gets a fresh
        // save.
        if (!launched && mc.field_71462_r instanceof GuiMainMenu && ++ticks > 20) {
            // The fixed seed 451 in survival, with map features on and hardcore off, keeps world
            // generation repeatable between runs.
            launched = true; mc.func_71371_a("SeveredSmoke-"+System.currentTimeMillis(),
                "Severed Smoke Test", new WorldSettings(451L, GameType.SURVIVAL, true, false, WorldType.field_77138_c));
            return;
        }
        // Nothing is scheduled until both the client player and the integrated server exist, and
        // nothing while a stage is pending. Because of short-circuiting, ticks only advances past
        // these guards, so a stage fires on every 20th qualifying tick.
        if (mc.field_71439_g == null || mc.func_71401_C() == null || waiting || ++ticks % 20 != 0) return;
        waiting = true;
        // each stage runs once per second on the integrated server thread
        mc.func_71401_C().func_152344_a(() -> {
            try {
                // The player and its First Aid damage model are fetched again on every stage,
                // because the death and respawn in stages 16 to 19 replace the server player
                // object.
                EntityPlayerMP p = mc.func_71401_C().func_184103_al().func_181057_v().get(0);
                AbstractPlayerDamageModel h = p.getCapability(CapabilityExtendedHealthSystem.INSTANCE, null);
                // stage++ advances before the case runs. A case that must wait decrements stage to
                // run again next second, and a failure report shows the number one past the case
                // that threw.
                switch (stage++) {
                case 0:
                    // Peaceful difficulty keeps hostile mobs out of the test world.
                    p.field_70170_p.func_72912_H().func_176144_a(EnumDifficulty.PEACEFUL);
                    // A fixed position, a body with no limbs missing, and both chance settings at
                    // 1 make every break and broken-limb roll succeed, so the later severing
                    // checks are deterministic.
                    p.func_70634_a(0.0, 5.0, 0.0); State.set(p, 0,0); Settings.breakChance=1; Settings.brokenHitChance=1;
                    // Every First Aid part starts at full health, so the 100 damage to the left
                    // arm below is what drives it to zero.
                    for (EnumPlayerPart part : EnumPlayerPart.values()) h.getFromEnum(part).currentHealth = h.getFromEnum(part).getMaxHealth();
                    // The offhand item lets stage 1 confirm that losing the left arm empties the
                    // offhand.
                    p.func_184611_a(EnumHand.OFF_HAND, new ItemStack(Items.field_185159_cQ));
                    DamageDistribution.handleDamageTaken(new DirectDamageDistribution(EnumPlayerPart.LEFT_ARM,true), h, 100, p, DamageSource.field_76377_j, false, false);
                    break;
                case 1:
                    // Verifies stage 0's result, then resets limb state while leaving First Aid
                    // health as it is.
                    check(State.missing(p,Limb.LEFT_ARM),"zero-health First Aid damage severs the correct arm");
                    check(p.func_184592_cb().func_190926_b(),"offhand removed"); State.set(p, 0,0);
                    // A right arm at zero health counts as broken. With brokenHitChance at 1, a
                    // single point of mob-sourced damage must sever it, which stage 2 verifies.
                    h.getFromEnum(EnumPlayerPart.RIGHT_ARM).currentHealth = 0;
                    DamageDistribution.handleDamageTaken(new DirectDamageDistribution(EnumPlayerPart.RIGHT_ARM,true), h, 1, p,
                        new EntityDamageSource("mob", new EntityZombie(p.field_70170_p)), false, false);
                    break;
                // The left arm is severed again after stage 1's reset, and the left leg too, so
                // stage 3 sees no arms and one missing leg.
                case 2: check(State.missing(p,Limb.RIGHT_ARM),"direct hit to broken limb severs"); Gameplay.sever(p,Limb.LEFT_ARM); Gameplay.sever(p,Limb.LEFT_LEG); break;
                // The first AttackEntityEvent must not be cancelled and the identical second one
                // must be, showing that mouth attacks are gated by a recovery period after each
                // bite.
                case 3: check(Hooks.noArms(p),"both arms absent"); check(!MinecraftForge.EVENT_BUS.post(
                    new AttackEntityEvent(p,new EntityZombie(p.field_70170_p))),"first mouth attack is allowed");
                    check(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p,new EntityZombie(p.field_70170_p))),
                        "mouth attack blocked during recovery");
                    // The movement-speed modifier under the fixed UUID must be -0.6 with one leg
                    // gone; adding 0.6 and comparing against 1e-4 tolerates float error. Severing
                    // the right leg afterwards leaves all four limbs missing for stage 4.
                    check(Math.abs(p.func_110148_a(SharedMonsterAttributes.field_111263_d)
                        .func_111127_a(UUID.fromString("c07873c3-9f56-4483-9b81-2a707caa21f2")).func_111164_d()+0.6)<1e-4,"one leg mobility minus 60 percent"); Gameplay.sever(p,Limb.RIGHT_LEG); break;
                case 4:
                    // 0.9 is half of the 1.8 full height asserted at the end of the run. The jump
                    // check compares the resulting upward motion with a normal 0.42 jump through
                    // Hooks.jumpHeight, and a ratio of 0.05 means five percent of the height.
                    check(Math.abs(p.field_70131_O-0.9)<1e-3,"both-leg collision height halved"); p.func_70664_aZ();
                    check(p.field_70181_x>0 && Math.abs(Hooks.jumpHeight(p.field_70181_x)/Hooks.jumpHeight(0.42)-.05)<1e-3,"legless jump height is five percent");
                    // The SeveredPotionTime entry is removed before the healing effect is applied;
                    // stage 22 repeats the same order for its potion check.
                    check(p.func_70047_e()<1f,"eye height lowered"); p.getEntityData().func_82580_o("SeveredPotionTime");
                    MobEffects.field_76432_h.func_76394_a(p,0); break;
                // Four set bits mean all four limbs are still missing right after the potion. Once
                // the growth ticks run, exactly one bit clears, and saving the mask then calling
                // State.load confirms the stored data reproduces it.
                case 5: check(Integer.bitCount(State.mask(p))==4,"healing potion does not restore use before growth finishes");
                    finishGrowth(p); check(Integer.bitCount(State.mask(p))==3,"healing potion regrows exactly one limb");
                    int saved=State.mask(p); State.load(p); check(State.mask(p)==saved,"persistent limb state reloads");
                    State.set(p,0,0); break;
                // Stage 5 ended with State.set(p, 0, 0), so a height above 1.7 and an absent
                // modifier show that clearing the state also undoes its body effects.
                case 6: check(p.field_70131_O>1.7,"height restores after recovery");
                    check(p.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(
                        UUID.fromString("c07873c3-9f56-4483-9b81-2a707caa21f2"))==null,"mobility modifier removed");
                    // The inventory is cleared so there are free slots, and inventoryFirst is on,
                    // so the pants and boots lost with the left leg should move into the inventory
                    // rather than the ground.
                    p.field_71071_by.func_174888_l(); Settings.inventoryFirst=true; p.func_184201_a(EntityEquipmentSlot.LEGS,new ItemStack(Items.field_151165_aa));
                    p.func_184201_a(EntityEquipmentSlot.FEET,new ItemStack(Items.field_151167_ab)); Gameplay.sever(p,Limb.LEFT_LEG); break;
                case 7: check(p.func_184582_a(EntityEquipmentSlot.LEGS).func_190926_b()&&p.func_184582_a(EntityEquipmentSlot.FEET).func_190926_b(),"leg loss clears pants and boots");
                    check(p.field_71071_by.func_70431_c(new ItemStack(Items.field_151165_aa))&&p.field_71071_by.func_70431_c(new ItemStack(Items.field_151167_ab)),
                        "removed armor moved into empty inventory slots"); State.set(p,0,0); Settings.canDropArmor=false;
                    // With canDropArmor off, the leggings must stay equipped after the right leg
                    // goes. With canDropShield off, the offhand shield must stay after the left
                    // arm goes. Stage 8 checks both.
                    p.func_184201_a(EntityEquipmentSlot.LEGS,new ItemStack(Items.field_151149_ai)); Gameplay.sever(p,Limb.RIGHT_LEG);
                    Settings.canDropShield=false; p.func_184611_a(EnumHand.OFF_HAND,new ItemStack(Items.field_185159_cQ)); Gameplay.sever(p,Limb.LEFT_ARM); break;
                case 8: check(!p.func_184582_a(EntityEquipmentSlot.LEGS).func_190926_b(),"armor drop toggle keeps armor");
                    check(!p.func_184592_cb().func_190926_b(),"shield drop toggle keeps item");
                    // The offhand item is kept, but a right-click with it must still be cancelled
                    // because its arm is missing.
                    PlayerInteractEvent.RightClickItem off=new PlayerInteractEvent.RightClickItem(p,EnumHand.OFF_HAND);
                    check(MinecraftForge.EVENT_BUS.post(off),"kept offhand item is still unusable");
                    // With canDropHeld on, losing the right arm must move the main-hand sword into
                    // another inventory slot.
                    State.set(p,0,0); p.field_71071_by.func_174888_l(); Settings.canDropHeld=true; p.func_184611_a(EnumHand.MAIN_HAND,new ItemStack(Items.field_151048_u));
                    Gameplay.sever(p,Limb.RIGHT_ARM); break;
                case 9: check(p.func_184614_ca().func_190926_b(),"dominant-arm loss removes held item");
                    check(p.field_71071_by.func_70431_c(new ItemStack(Items.field_151048_u)),"held item safely moved to different inventory slot"); State.set(p,0,0); Settings.canDropHeld=false;
                    // Repeats the loss with canDropHeld off, and stage 10 expects the main-hand
                    // item to remain.
                    p.func_184611_a(EnumHand.MAIN_HAND,new ItemStack(Items.field_151040_l)); Gameplay.sever(p,Limb.RIGHT_ARM); break;
                case 10: check(!p.func_184614_ca().func_190926_b(),"held-item drop toggle keeps main hand"); State.set(p,0,0);
                    // Full health on every part makes the left arm healthy, so 0.1 damage with
                    // brokenHitChance still at 1 must not sever it; stage 11 expects a mask of 0.
                    for (EnumPlayerPart part : EnumPlayerPart.values()) h.getFromEnum(part).currentHealth = h.getFromEnum(part).getMaxHealth();
                    DamageDistribution.handleDamageTaken(new DirectDamageDistribution(EnumPlayerPart.LEFT_ARM,true), h, .1f, p,
                        new EntityDamageSource("mob", new EntityZombie(p.field_70170_p)), false, false); break;
                case 11: check(State.mask(p)==0,"direct damage to a healthy limb does not roll broken-limb chance");
                    // Both arms gone with a main-hand item sets up the first-person mouth view.
                    // The client task picks view mode 0 and closes any open screen before stage
                    // 12's screenshot.
                    Gameplay.sever(p,Limb.LEFT_ARM); Gameplay.sever(p,Limb.RIGHT_ARM); p.func_184611_a(EnumHand.MAIN_HAND,new ItemStack(Items.field_151048_u));
                    mc.func_152344_a(() -> { mc.field_71474_y.field_74320_O = 0; mc.field_71474_y.field_82881_y=false; mc.func_147108_a(null); }); break;
                // Screenshots are taken on the client thread into the game directory. Switching to
                // view mode 2 afterwards sets up the third-person shot in stage 13.
                case 12: mc.func_152344_a(() -> { ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-mouth-first-person.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a());
                    mc.field_71474_y.field_74320_O = 2; }); break;
                case 13: mc.func_152343_a(() -> ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-no-arms-third-person.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a()));
                    // Severing both legs as well sets up stage 14's no-limbs screenshot.
                    Gameplay.sever(p,Limb.LEFT_LEG); Gameplay.sever(p,Limb.RIGHT_LEG); break;
                case 14: mc.func_152343_a(() -> ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-no-limbs-third-person.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a()));
                    break;
                case 15: State.set(p,0,0); Settings.canDropArmor=true;
                    Settings.inventoryFirst = true;
                    // All 36 main inventory slots get full stacks of 64. With inventoryFirst on,
                    // the leggings then have nowhere to go, which forces the drop fallback.
                    for (int slot = 0; slot < 36; slot++) p.field_71071_by.func_70299_a(slot, new ItemStack(Items.field_151055_y, 64));
                    p.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(Items.field_151173_ae));
                    // Counts matching item entities already within 8 blocks before the loss, so
                    // stage 16 proves that a new one appeared rather than finding an old drop.
                    groundBefore = p.field_70170_p.func_175647_a(EntityItem.class,
                        p.func_174813_aQ().func_186662_g(8), item -> item.func_92059_d().func_77973_b() == Items.field_151173_ae).size();
                    Gameplay.sever(p,Limb.LEFT_LEG); break;
                case 16: check(p.field_70170_p.func_175647_a(EntityItem.class,
                        p.func_174813_aQ().func_186662_g(8), item -> item.func_92059_d().func_77973_b() == Items.field_151173_ae).size() > groundBefore,
                        "full inventory falls back to a real armor drop");
                    // With restoreOnRespawn off, the severed left arm must survive death.
                    // Float.MAX_VALUE damage kills the player, and the respawn is requested in the
                    // next stage.
                    State.set(p,0,0); Settings.restoreOnRespawn=false; Gameplay.sever(p,Limb.LEFT_ARM);
                    p.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE); break;
                // The respawn request runs through the client player one stage after the death,
                // and stage 18 checks the new server player.
                case 17: mc.func_152344_a(() -> mc.field_71439_g.func_71004_bE()); break;
                case 18: check(State.missing(p,Limb.LEFT_ARM),"respawn can retain severed limbs");
                    // The same death and respawn cycle with restoreOnRespawn on, after which stage
                    // 20 expects an empty mask.
                    Settings.restoreOnRespawn=true; p.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE); break;
                case 19: mc.func_152344_a(() -> mc.field_71439_g.func_71004_bE()); break;
                case 20: check(State.mask(p)==0,"respawn restores limbs when enabled");
                    // Commands run directly with the player as sender. The masks reveal part of
                    // the bit layout: 15 is all four limbs, the left arm is bit value 1 because
                    // adding it gives 14, and the right leg is bit value 8.
                    SeveredCommand cmd=new SeveredCommand();
                    cmd.func_184881_a(mc.func_71401_C(),p,new String[]{"remove",p.func_70005_c_(),"all"});
                    check(State.mask(p)==15,"remove all command removes every limb");
                    cmd.func_184881_a(mc.func_71401_C(),p,new String[]{"add",p.func_70005_c_(),"left_arm"});
                    // add only starts growth, so the mask stays 15 until finishGrowth runs the
                    // recovery ticks.
                    check(State.mask(p)==15,"command starts growth without immediate use");
                    finishGrowth(p);
                    check(State.mask(p)==14,"add command restores only the selected limb");
                    check(h.getFromEnum(EnumPlayerPart.LEFT_ARM).currentHealth==h.getFromEnum(EnumPlayerPart.LEFT_ARM).getMaxHealth(),"added limb receives full First Aid health");
                    cmd.func_184881_a(mc.func_71401_C(),p,new String[]{"add",p.func_70005_c_(),"left_arm"});
                    check(State.mask(p)==14,"repeated add is harmless");
                    // The AssertionError is not a WrongUsageException, so if head were accepted it
                    // would escape this catch and reach the outer handler as a failure.
                    try { cmd.func_184881_a(mc.func_71401_C(),p,new String[]{"remove",p.func_70005_c_(),"head"});
                        throw new AssertionError("invalid limb accepted"); }
                    catch(WrongUsageException expected) {
                        check(State.mask(p)==14,"invalid limb rejected without changing state"); }
                    // restore takes no limb argument, and its effect is only checked after
                    // finishGrowth.
                    cmd.func_184881_a(mc.func_71401_C(),p,new String[]{"restore",p.func_70005_c_()});
                    finishGrowth(p); check(State.mask(p)==0,"legacy restore command still restores all");
                    // lose removes the right leg, and repeating remove on the same limb must leave
                    // the mask at 8.
                    cmd.func_184881_a(mc.func_71401_C(),p,new String[]{"lose",p.func_70005_c_(),"right_leg"});
                    cmd.func_184881_a(mc.func_71401_C(),p,new String[]{"remove",p.func_70005_c_(),"right_leg"});
                    check(State.mask(p)==8,"lose alias and repeated remove preserve state");
                    cmd.func_184881_a(mc.func_71401_C(),p,new String[]{"status",p.func_70005_c_()});
                    check(State.mask(p)==8,"status command does not change limbs");
                    // add all followed by finishGrowth sets up stage 21's checks of height,
                    // mobility and foot health.
                    cmd.func_184881_a(mc.func_71401_C(),p,new String[]{"add",p.func_70005_c_(),"all"});
                    finishGrowth(p); break;
                case 21: check(State.mask(p)==0&&p.field_70131_O>1.7,"add all restores normal body height");
                    check(p.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(
                        UUID.fromString("c07873c3-9f56-4483-9b81-2a707caa21f2"))==null,"command restoration removes mobility penalty");
                    // Restoring the legs must also refill both First Aid foot parts.
                    check(h.getFromEnum(EnumPlayerPart.LEFT_FOOT).currentHealth
                        ==h.getFromEnum(EnumPlayerPart.LEFT_FOOT).getMaxHealth()
                        &&h.getFromEnum(EnumPlayerPart.RIGHT_FOOT).currentHealth
                        ==h.getFromEnum(EnumPlayerPart.RIGHT_FOOT).getMaxHealth(),"restore all also restores both feet");
                    // Losing the left leg must zero the left foot but not the right. Setting the
                    // left foot to 2 afterwards lets stage 22 check that it is forced back to 0.
                    p.field_71071_by.func_174888_l(); Gameplay.sever(p,Limb.LEFT_LEG);
                    check(h.getFromEnum(EnumPlayerPart.LEFT_FOOT).currentHealth==0,"missing left leg zeros left foot");
                    check(h.getFromEnum(EnumPlayerPart.RIGHT_FOOT).currentHealth>0,"missing left leg preserves right foot");
                    h.getFromEnum(EnumPlayerPart.LEFT_FOOT).currentHealth=2; break;
                case 22: check(h.getFromEnum(EnumPlayerPart.LEFT_FOOT).currentHealth==0,
                        "missing foot cannot stay healed while leg is absent");
                    p.getEntityData().func_82580_o("SeveredPotionTime");
                    MobEffects.field_76432_h.func_76394_a(p,0);
                    finishGrowth(p);
                    check(!State.missing(p,Limb.LEFT_LEG)&&h.getFromEnum(EnumPlayerPart.LEFT_FOOT).currentHealth>0,
                        "healing potion regrows leg and foot together");
                    // Attack speed is measured with all limbs present, so after both arms go the
                    // ratio must be 0.1 within 1e-4.
                    double normalSpeed=p.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e();
                    Gameplay.sever(p,Limb.LEFT_ARM); Gameplay.sever(p,Limb.RIGHT_ARM);
                    check(Math.abs(p.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e()
                        /normalSpeed-.1)<1e-4,"mouth attack speed is ten percent of normal");
                    // BreakSpeed starts at 10, so the expected twenty percent result is 2. The
                    // event is posted only for its speed value.
                    PlayerEvent.BreakSpeed mining=
                        new PlayerEvent.BreakSpeed(
                        p, Blocks.field_150348_b.func_176223_P(), 10f, BlockPos.field_177992_a);
                    MinecraftForge.EVENT_BUS.post(mining);
                    check(Math.abs(mining.getNewSpeed()-2f)<1e-4,"mouth mining speed is twenty percent");
                    checkMouthTools(p);
                    // With both arms gone, a left-click on a block must not be cancelled.
                    check(!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(p,BlockPos.field_177992_a,EnumFacing.UP,new Vec3d(0,0,0))),
                        "left click mining is no longer disabled");
                    check(!MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p,new EntityZombie(p.field_70170_p))),
                        "mouth attack starts independent recovery timer");
                    // A sword in the main hand prepares stage 23's real melee hit.
                    p.func_184821_cY(); p.func_184611_a(EnumHand.MAIN_HAND,new ItemStack(Items.field_151048_u)); break;
                // Waits until the attack strength read with argument 0 reaches 1. Each retry costs
                // one second, and more than 30 retries fail the run.
                case 23: if (p.func_184825_o(0) < 1) {
                        if(++biteChecks>30) throw new AssertionError("attack never recovered");
                        stage--; break; }
                    check(!MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p,new EntityZombie(p.field_70170_p))),
                        "fully recovered mouth attack allowed");
                    check(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p,new EntityZombie(p.field_70170_p))),
                        "rapid repeated mouth attack rejected");
                    // Removing SeveredNextBite lets the next attack through despite the
                    // rapid-attack rejection just checked.
                    p.getEntityData().func_82580_o("SeveredNextBite");
                    // A cow is spawned one block along x. With fall distance 0 and sprinting off,
                    // the hit must remove exactly half the attack damage attribute; for example,
                    // an attribute of 7 expects a loss of 3.5 health.
                    EntityCow target=new EntityCow(p.field_70170_p); target.func_70107_b(p.field_70165_t+1,p.field_70163_u,p.field_70161_v);
                    target.func_94061_f(true); p.field_70170_p.func_72838_d(target); p.field_70143_R=0; p.func_70031_b(false);
                    float oldHealth=target.func_110143_aJ(); double expected=p.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e()*.5;
                    p.func_71059_n(target);
                    check(target.func_110143_aJ()<oldHealth,"mouth-held sword actually damages a living target");
                    check(Math.abs(oldHealth-target.func_110143_aJ()-expected)<.01,"mouth-held melee hit deals half weapon damage");
                    target.func_70106_y();
                    // Armless block interaction is allowed only while something is held, so the
                    // same RightClickBlock is posted once with the sword and once with an empty
                    // main hand.
                    PlayerInteractEvent.RightClickBlock blockUse=new PlayerInteractEvent.RightClickBlock(
                        p,EnumHand.MAIN_HAND,BlockPos.field_177992_a,EnumFacing.UP,new Vec3d(0,0,0));
                    check(!MinecraftForge.EVENT_BUS.post(blockUse),"held item permits armless block interaction");
                    p.func_184611_a(EnumHand.MAIN_HAND,ItemStack.field_190927_a);
                    blockUse=new PlayerInteractEvent.RightClickBlock(
                        p,EnumHand.MAIN_HAND,BlockPos.field_177992_a,EnumFacing.UP,new Vec3d(0,0,0));
                    check(MinecraftForge.EVENT_BUS.post(blockUse),"empty hand denies armless block interaction");
                    // Restoring one arm with growth finished must drop the BITE_SPEED attack-speed
                    // modifier and let ordinary attacks through.
                    Gameplay.restore(p,Limb.LEFT_ARM,true); finishGrowth(p);
                    check(p.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111127_a(
                        Gameplay.BITE_SPEED)==null,"one restored arm removes mouth attack penalty");
                    check(!MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p,new EntityZombie(p.field_70170_p))),
                        "one arm restores ordinary attacking");
                    // After the delegated recovery checks, a chest item and a missing left arm set
                    // up stage 25's armor screenshot in third person.
                    RecoveryChecks.run(p); p.func_70674_bp(); p.func_184201_a(EntityEquipmentSlot.CHEST,new ItemStack(Items.field_151163_ad));
                    Gameplay.sever(p,Limb.LEFT_ARM); mc.func_152344_a(() -> { mc.field_71474_y.field_74320_O=2; mc.func_147108_a(null); });
                    break;
                // Runs a call on the in-game chat GUI on the client thread, as is done again
                // before later screenshots.
                case 24: mc.func_152344_a(() -> mc.field_71456_v.func_146158_b().func_146231_a(true)); break;
                case 25: mc.func_152343_a(() -> ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-armor-missing-arm.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a()));
                    // Starts visible regrowth of the left arm. Stages 26 and 27 require it to stay
                    // missing while it grows, and stage 28 waits with no retry limit until it is
                    // back.
                    Recovery.start(p,Limb.LEFT_ARM,true); break;
                case 26: check(State.missing(p,Limb.LEFT_ARM),"limb unavailable one second into visible growth");
                    mc.func_152343_a(() -> ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-growing-arm-1.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a())); break;
                case 27: check(State.missing(p,Limb.LEFT_ARM),"limb unavailable two seconds into visible growth");
                    mc.func_152343_a(() -> ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-growing-arm-2.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a())); break;
                case 28: if(State.missing(p,Limb.LEFT_ARM)){stage--;break;}
                    mc.func_152343_a(() -> ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-grown-arm.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a()));
                    // A right-handed player keeps the sword after losing the right arm because
                    // canDropHeld is off, and stage 29 captures it in first person.
                    Settings.canDropHeld=false; p.func_184819_a(EnumHandSide.RIGHT); p.func_184611_a(EnumHand.MAIN_HAND,new ItemStack(Items.field_151048_u));
                    Gameplay.sever(p,Limb.RIGHT_ARM); mc.func_152344_a(() -> { mc.field_71474_y.field_74320_O=0; mc.field_71456_v.func_146158_b().func_146231_a(true); });
                    break;
                case 29: mc.func_152343_a(() -> ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-mirrored-main-hand.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a())); break;
                // Handedness must still be right after losing the right arm. Losing the left arm
                // too and holding a shield in the main hand sets up the mouth shield checks.
                case 30: check(p.func_184591_cq()==EnumHandSide.RIGHT,"mirrored rendering preserves handedness");
                    Gameplay.sever(p,Limb.LEFT_ARM); p.func_184611_a(EnumHand.MAIN_HAND,new ItemStack(Items.field_185159_cQ));
                    mc.func_152344_a(() -> mc.field_71456_v.func_146158_b().func_146231_a(true)); break;
                case 31: mc.func_152344_a(() -> {
                        ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-mouth-shield-idle.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a());
                        // On the client the use key is held down and the client player starts
                        // using the main hand. The server player starts the same use, so stage 32
                        // can check blocking on both sides.
                        KeyBinding.func_74510_a(mc.field_71474_y.field_74313_G.func_151463_i(),true);
                        mc.field_71439_g.func_184598_c(EnumHand.MAIN_HAND); });
                    p.func_184598_c(EnumHand.MAIN_HAND); break;
                // Blocking is checked on the server now and on the client inside the client task.
                // That task needs its own catch, because its exceptions do not pass through the
                // server task's handler.
                case 32: check(p.func_184585_cz(),"mouth shield still blocks");
                    mc.func_152344_a(() -> { try {
                        check(mc.field_71439_g.func_184585_cz(),"mouth shield blocking is synchronized to client");
                        ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-mouth-shield-blocking.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a());
                        mc.field_71474_y.field_74320_O=2; } catch (Throwable throwable) { fail(mc, throwable); } }); break;
                case 33: mc.func_152343_a(() -> ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-mouth-shield-third-person.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a())); break;
                case 34: check(p.func_184585_cz(),"mouth rendering does not interrupt shield use");
                    // Releases the use key and stops the active hand before the delegated mobility
                    // checks, then resets the limbs and turns on baby extremity mode.
                    mc.func_152344_a(() -> KeyBinding.func_74510_a(mc.field_71474_y.field_74313_G.func_151463_i(),false)); p.func_184602_cy(); MobilityChecks.run(p);
                    State.set(p,0,0); Settings.babyExtremityMode=true; mc.func_152344_a(() -> {mc.field_71474_y.field_74320_O=2; mc.field_71456_v.func_146158_b().func_146231_a(true);}); break;
                // 1.08 is the live collision height expected in baby extremity mode with every
                // limb present.
                case 35: check(Math.abs(p.field_70131_O-1.08)<1e-3,"baby mode updates live player height");
                    mc.func_152344_a(() -> { try { check(Severed.PROXY.babyMode(mc.field_71439_g),"baby mode synchronized to client");
                        ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-baby-extremities.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a());
                        // A fresh input with jump pressed is passed through the Forge input event,
                        // and jump must still be set afterwards.
                        MovementInput input=new MovementInput(); input.field_78901_c=true;
                        MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(mc.field_71439_g, input));
                        check(input.field_78901_c,"jump input remains available"); } catch (Throwable throwable) { fail(mc, throwable); } }); break;
                // Both legs are severed and set growing. Height is sampled after one and two
                // seconds against ranges that place the body between legless and full height.
                case 36: Settings.babyExtremityMode=false; Gameplay.sever(p,Limb.LEFT_LEG); Gameplay.sever(p,Limb.RIGHT_LEG);
                    Recovery.start(p,Limb.LEFT_LEG,true); Recovery.start(p,Limb.RIGHT_LEG,true); break;
                case 37: check(p.field_70131_O>1&&p.field_70131_O<1.6,"body grows during first regrowth second");
                    mc.func_152343_a(() -> ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-growing-legs-1.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a())); break;
                case 38: check(p.field_70131_O>1.35&&p.field_70131_O<1.8,"body grows during second regrowth second");
                    mc.func_152343_a(() -> ScreenShotHelper.func_148259_a(mc.field_71412_D,"severed-growing-legs-2.png",mc.field_71443_c,mc.field_71440_d,mc.func_147110_a())); break;
                // Waits with no retry limit until Limb.legs reports no missing legs.
                case 39: if(Limb.legs(State.mask(p))>0){stage--;break;}
                    check(Math.abs(p.field_70131_O-1.8)<1e-3,"leg regrowth restores full height");
                    // Success sets finished before scheduling the client stop, so later ticks do
                    // nothing.
                    System.out.println("[SeveredSmoke] ALL SERVER CHECKS PASSED"); finished=true;
                    mc.func_152344_a(mc::func_71400_g); break;
                }
            } catch (Throwable throwable) {
                fail(mc, throwable);
            } finally { waiting=false; }
        });
    }
    /**
     * Used by server-thread stages and client-thread tasks alike. It sets finished before
     * scheduling the stop, so no further stage is queued.
     */
    private void fail(Minecraft mc, Throwable throwable) {
        System.err.println("[SeveredSmoke] FAILED stage "+stage); throwable.printStackTrace();
        finished=true; mc.func_152344_a(mc::func_71400_g);
    }
    /**
     * Every assertion goes through here. A false condition throws an AssertionError named after
     * the check, which the outer catch or a client task's catch reports.
     */
    private static void check(boolean ok, String name) {
        if (!ok) throw new AssertionError(name);
        System.out.println("[SeveredSmoke] PASS: "+name);
    }
    /**
     * Expects both arms already severed, as in stage 22, and measures mouth mining speeds and
     * harvesting.
     */
    private static void checkMouthTools(EntityPlayerMP p) {
        // Marking the player on the ground keeps the airborne mining penalty out of the dig-speed
        // comparison.
        p.func_70674_bp(); p.field_70122_E=true;
        IBlockState[] blocks={Blocks.field_150348_b.func_176223_P(),Blocks.field_150346_d.func_176223_P(),Blocks.field_150364_r.func_176223_P()};
        Item[] tools={Items.field_151046_w,Items.field_151047_v,Items.field_151056_x};
        // blocks and tools are index-matched pairs. The first check shows that the tool is
        // effective on its block, and the second that the player's dig speed is exactly 0.2 times
        // the tool speed; for example, 8 becomes 1.6.
        for (int i=0;i<tools.length;i++){
            p.func_184611_a(EnumHand.MAIN_HAND,new ItemStack(tools[i]));
            check(p.func_184614_ca().func_150997_a(blocks[i])>1f,"mouth tool retains effective block speed: "+tools[i].getRegistryName());
            float base=p.func_184614_ca().func_150997_a(blocks[i]);
            check(Math.abs(p.getDigSpeed(blocks[i],BlockPos.field_177992_a)-base*.2f)<.001,"actual player mining speed is twenty percent: "+tools[i].getRegistryName());
        }
        p.func_184611_a(EnumHand.MAIN_HAND,new ItemStack(Items.field_151046_w));
        // The ore is placed two blocks along x and harvested through the interaction manager, and
        // success requires both a true result and an empty position.
        check(p.func_184823_b(Blocks.field_150482_ag.func_176223_P()),"mouth pickaxe retains ore harvest permission");
        BlockPos ground=new BlockPos(p.field_70165_t+2,p.field_70163_u,p.field_70161_v);
        p.field_70170_p.func_175656_a(ground,Blocks.field_150482_ag.func_176223_P());
        check(p.field_71134_c.func_180237_b(ground)&&p.field_70170_p.func_175623_d(ground),"mouth pickaxe actually harvests ore");
        // The normal drop is looked for within one block around the mined position.
        check(!p.field_70170_p.func_175647_a(EntityItem.class,
            new AxisAlignedBB(ground).func_186662_g(1),
            item -> item.func_92059_d().func_77973_b()==Items.field_151045_i).isEmpty(),"mouth-mined ore produces its normal drop");
        // A lower-tier tool must fail the harvest check for the same ore.
        p.func_184611_a(EnumHand.MAIN_HAND,new ItemStack(Items.field_151039_o));
        check(!p.func_184823_b(Blocks.field_150482_ag.func_176223_P()),"mouth mining still respects tool harvest tier");
    }
    // runs enough recovery ticks for any started limb growth to complete
    private static void finishGrowth(EntityPlayerMP p) {
        // Recovery.tick is called directly on the server thread, so growth completes within a
        // single stage instead of over real time.
        for (int i=0; i<Recovery.GROWTH_TICKS; i++) Recovery.tick(p);
    }
}
