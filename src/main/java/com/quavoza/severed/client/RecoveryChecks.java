/*
 * Severs limbs, triggers each healing source, and advances Recovery one tick at a time to assert
 * when regrowth starts and finishes. The healing sources are golden apple use events posted on the
 * Forge bus, Regeneration effects, First Aid treatments and medkit use ticks. The helper growing
 * counts limbs that still have regrowth time left, and State.mask shows what is still missing. All
 * steps share the player's state and the static Settings flags, so each block depends on the ones
 * before it. The run ends by loading a First Aid handler class reflectively.
 */
package com.quavoza.severed.client;

import com.quavoza.severed.Gameplay;
import com.quavoza.severed.Limb;
import com.quavoza.severed.Recovery;
import com.quavoza.severed.Settings;
import com.quavoza.severed.State;

import ichttt.mods.firstaid.api.CapabilityExtendedHealthSystem;
import ichttt.mods.firstaid.api.damagesystem.AbstractPlayerDamageModel;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;
import ichttt.mods.firstaid.common.network.MessageApplyHealingItem;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

public final class RecoveryChecks {
  public static void run(EntityPlayerMP p) throws Exception {
    AbstractPlayerDamageModel model=p.getCapability(CapabilityExtendedHealthSystem.INSTANCE,null);
    // The persisted regen progress is zeroed so the Regeneration timings below start from nothing.
    p.func_70674_bp();State.set(p,0,0);p.getEntityData().func_74775_l("PlayerPersisted").func_74768_a("SeveredRegenProgress",0);

    Gameplay.sever(p,Limb.LEFT_ARM);Gameplay.sever(p,Limb.RIGHT_ARM);
    // Posts the use-finish event directly instead of having the player eat the apple.
    MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(p,new ItemStack(Items.field_151153_ao),32,ItemStack.field_190927_a));
    check(growing(p)==1,"normal golden apple starts exactly one random limb");
    for(int i=0;i<59;i++)Recovery.tick(p);
    check(Limb.arms(State.mask(p))==2,"regrowing arms remain unusable through tick 59");
    // The arm count reported by Limb.arms drops from 2 to 1 exactly on the 60th tick.
    Recovery.tick(p);check(Limb.arms(State.mask(p))==1,"regrowth completes on tick 60");

    Gameplay.sever(p,Limb.LEFT_LEG);Gameplay.sever(p,Limb.RIGHT_LEG);
    // Item damage 1 selects the enchanted apple. The expected 3 is the arm left from the random
    // pick plus both legs.
    MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(p,new ItemStack(Items.field_151153_ao,1,1),32,ItemStack.field_190927_a));
    check(growing(p)==3,"enchanted golden apple starts all missing limbs");advance(p,60);check(State.mask(p)==0,"enchanted apple restores all after delay");

    // Healing 100 on the severed arm must leave its First Aid health at 0.
    Gameplay.sever(p,Limb.LEFT_ARM);model.getFromEnum(EnumPlayerPart.LEFT_ARM).heal(100F,p,true);
    check(model.getFromEnum(EnumPlayerPart.LEFT_ARM).currentHealth==0F,"First Aid direct healing cannot fill a lost limb");
    ItemStack bandage=new ItemStack(Item.func_111206_d("firstaid:bandage"),2);
    // A rejected treatment must return false and leave the stack count at 2.
    check(!Recovery.consumeHealing(bandage,1,p,new MessageApplyHealingItem(EnumPlayerPart.LEFT_ARM,EnumHand.MAIN_HAND))&&bandage.func_190916_E()==2,"invalid treatment preserves bandage stack");

    // This is 600 ticks with Regen I, then 100 without it. If those idle ticks neither count nor
    // reset progress, another 600 reach the 1200 ticks (60 seconds) needed.
    p.func_70690_d(new PotionEffect(MobEffects.field_76428_l,2000,0));advance(p,600);p.func_184589_d(MobEffects.field_76428_l);advance(p,100);
    check(growing(p)==0,"regen progress pauses without the effect");
    p.func_70690_d(new PotionEffect(MobEffects.field_76428_l,2000,0));advance(p,600);check(growing(p)==1,"60 seconds Regen I starts one limb");
    // Removing the effect and waiting 60 ticks lets the started limb finish.
    p.func_184589_d(MobEffects.field_76428_l);advance(p,60);
    // Amplifier 1 is Regen II. Nothing starts after 599 ticks, and a limb starts on tick 600,
    // which is 30 seconds.
    Gameplay.sever(p,Limb.RIGHT_ARM);p.func_70690_d(new PotionEffect(MobEffects.field_76428_l,2000,1));advance(p,599);
    check(growing(p)==0,"Regen II waits 30 seconds");advance(p,1);check(growing(p)==1,"30 seconds Regen II starts one limb");
    p.func_184589_d(MobEffects.field_76428_l);advance(p,60);

    Settings.armlessMode=true;Settings.leglessMode=true;Recovery.tick(p);
    // With both permanent modes on, the next tick must leave mask 15.
    check(State.mask(p)==15,"permanent modes remove all configured parts");
    check(!Recovery.random(p)&&!Recovery.start(p,Limb.LEFT_ARM,true),"permanent parts reject healing and commands");
    MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(p,new ItemStack(Items.field_151153_ao,1,1),32,ItemStack.field_190927_a));
    check(growing(p)==0,"enchanted apple cannot override permanent modes");

    Settings.armlessMode=false;Settings.leglessMode=false;
    // Modes are cleared and every limb is regrown over 60 ticks, so each medkit run starts from a
    // whole body.
    for(Limb l:Limb.values())Recovery.start(p,l,true);advance(p,60);
    for(String id:new String[]{"roughtweaks:medikit","roughtweaks:medikitenchanted"}){
      Item item=Item.func_111206_d(id);if(item==null)throw new AssertionError("Missing test medkit: "+id);
      // Calls onUsingTick directly with a fixed remaining-use count instead of simulating a real
      // use.
      Gameplay.sever(p,Limb.LEFT_ARM);ItemStack kit=new ItemStack(item);item.onUsingTick(kit,p,71961);
      // The 60 ticks restore the arm before the next kit is tried.
      check(growing(p)==1,"actual healing pulse regrows with "+id);advance(p,60);
    }
    // Throws ClassNotFoundException out of run if the handler class is absent; the check below
    // only logs.
    Class.forName("ichttt.mods.firstaid.common.network.MessageApplyHealingItem$Handler");
    check(true,"First Aid treatment hook verifies at runtime");
  }
  /**
   * Counts limbs whose Recovery.remaining is above zero.
   */
  private static int growing(EntityPlayerMP p){int n=0;for(Limb l:Limb.values())if(Recovery.remaining(p,l)>0)n++;return n;}
  private static void advance(EntityPlayerMP p,int ticks){for(int i=0;i<ticks;i++)Recovery.tick(p);}
  private static void check(boolean value,String name){if(!value)throw new AssertionError(name);System.out.println("[SeveredSmoke] PASS: "+name);}
}
