/*
 * Tracks timed regrowth of missing limbs in per-limb counters inside the player's PlayerPersisted
 * tag. start or random sets a counter to GROWTH_TICKS, and each tick call counts it down and calls
 * Gameplay.finishRestore when it runs out. Regeneration builds up progress toward a random start,
 * while medkits, the food handler and the First Aid hooks start regrowth or refuse treatment.
 * Limbs in permanentMask never keep a counter.
 */
package com.quavoza.severed;

import ichttt.mods.firstaid.api.damagesystem.AbstractDamageablePart;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class Recovery {
	public static final int GROWTH_TICKS = 60;
	/**
	 * armlessMode adds 3 and leglessMode adds 12, so both together give 15, the same four bits
	 * State.set keeps.
	 */
	public static int permanentMask(){return (Settings.armlessMode?3:0)|(Settings.leglessMode?12:0);}
	/**
	 * For example, a limb whose bit is 4 uses SeveredGrowth4, and its Full flag uses
	 * SeveredGrowth4Full.
	 */
	public static String key(Limb limb){return "SeveredGrowth"+limb.bit;}
	public static int remaining(EntityPlayer p,Limb limb){return p.getEntityData().func_74775_l("PlayerPersisted").func_74762_e(key(limb));}
	/**
	 * Creates PlayerPersisted when it is absent, so later writes go into the compound held in the
	 * entity data.
	 */
	private static NBTTagCompound saved(EntityPlayer p){NBTTagCompound d=p.getEntityData();if(!d.func_74764_b("PlayerPersisted"))d.func_74782_a("PlayerPersisted",new NBTTagCompound());return d.func_74775_l("PlayerPersisted");}
	/**
	 * Refuses when field_72995_K is set, or the limb is present, permanent or already growing. On
	 * success State.set resends the unchanged mask, so the new count of 60 reaches clients in
	 * Sync.
	 */
	public static boolean start(EntityPlayer p,Limb limb,boolean full){if(p.field_70170_p.field_72995_K||!State.missing(p,limb)||(permanentMask()&limb.bit)!=0||remaining(p,limb)>0)return false;saved(p).func_74768_a(key(limb),GROWTH_TICKS);saved(p).func_74757_a(key(limb)+"Full",full);State.set(p,State.mask(p),0);return true;}
	/**
	 * random draws only from missing, non-permanent, idle limbs, and returns false without drawing
	 * when there are none. In tick, a present limb under a permanent mode is severed again.
	 * Otherwise a count of 60 falls to 0 over 60 calls, and the call that finds 1 finishes the
	 * restore.
	 */
	public static boolean random(EntityPlayer p){List<Limb>c=new ArrayList<>();for(Limb l:Limb.values())if(State.missing(p,l)&&(permanentMask()&l.bit)==0&&remaining(p,l)==0)c.add(l);return!c.isEmpty()&&start(p,c.get(p.func_70681_au().nextInt(c.size())),false);}    public static void tick(EntityPlayer p){for(Limb l:Limb.values()){if((permanentMask()&l.bit)!=0){boolean growing=remaining(p,l)>0;saved(p).func_82580_o(key(l));if(!State.missing(p,l))Gameplay.sever(p,l);else if(growing)State.set(p,State.mask(p),0);continue;}int left=remaining(p,l);if(left>0){if(!State.missing(p,l))saved(p).func_82580_o(key(l));else{saved(p).func_74768_a(key(l),left-1);if(left==1)Gameplay.finishRestore(p,l,saved(p).func_74767_n(key(l)+"Full"));}}}
		PotionEffect regen=p.func_70660_b(MobEffects.field_76428_l);if(regen!=null&&Settings.regenRegrowth){
			boolean eligible=false;for(Limb l:Limb.values())if(State.missing(p,l)&&(permanentMask()&l.bit)==0&&remaining(p,l)==0)eligible=true;
			// Each call adds func_76458_c()+1, capped at 20: a value of 0 needs 1200 calls and a
			// value of 1 needs 600. Anything above 1200 carries over, and stored progress stays
			// put while no effect is active.
			if(eligible){int progress=saved(p).func_74762_e("SeveredRegenProgress")+Math.min(20,regen.func_76458_c()+1);if(progress>=1200&&random(p))progress-=1200;saved(p).func_74768_a("SeveredRegenProgress",progress);}
		}}
/** FirstAid locations use separate left/right foot parts; a foot maps to its leg. */
public static Limb limbForPart(EnumPlayerPart part){return part==EnumPlayerPart.LEFT_FOOT?Limb.LEFT_LEG:part==EnumPlayerPart.RIGHT_FOOT?Limb.RIGHT_LEG:Limb.of(part);}    public static boolean blockHeal(Object part,Object target){return part instanceof AbstractDamageablePart&&target instanceof EntityPlayer&&limbForPart(((AbstractDamageablePart)part).part)!=null&&State.missing((EntityPlayer)target,limbForPart(((AbstractDamageablePart)part).part));}    public static boolean isMedkit(ItemStack s){if(s.func_190926_b()||s.func_77973_b().getRegistryName()==null)return false;String id=s.func_77973_b().getRegistryName().toString().toLowerCase(Locale.ROOT);return id.equals("roughtweaks:medikit")||id.equals("roughtweaks:medikitenchanted");}    public static boolean consumeHealing(Object item,int amount,Object target,Object message){ItemStack s=(ItemStack)item;EntityPlayer p=(EntityPlayer)target;try{Field f=message.getClass().getDeclaredField("part");f.setAccessible(true);Limb l=limbForPart((EnumPlayerPart)f.get(message));if(l!=null&&State.missing(p,l)&&(!isMedkit(s)||!start(p,l,false))){p.func_145747_a(new TextComponentString("That missing limb cannot be treated with this item right now."));return false;}}catch(ReflectiveOperationException e){System.err.println("[Severed] Could not validate First Aid treatment: "+e);return false;}
 s.func_190918_g(amount);return true;}
	/**
	 * medkit starts one random regrowth for a medkit stack. In food, an Items.field_151153_ao
	 * stack with func_77960_j() equal to 1 tries every limb; any other such stack tries one random
	 * limb.
	 */
	public static void medkit(Object target,Object item){if(target instanceof EntityPlayer&&item instanceof ItemStack&&!((EntityPlayer)target).field_70170_p.field_72995_K&&isMedkit((ItemStack)item))random((EntityPlayer)target);}@SubscribeEvent
	public void food(LivingEntityUseItemEvent.Finish event){if(!(event.getEntityLiving()instanceof EntityPlayer))return;EntityPlayer p=(EntityPlayer)event.getEntityLiving();if(p.field_70170_p.field_72995_K||event.getItem().func_77973_b()!=Items.field_151153_ao)return;if(event.getItem().func_77960_j()==1)for(Limb l:Limb.values()){start(p,l,false);}else random(p);}
/**
 * food is an instance method, so the event bus needs the object that handler returns.
 */
private Recovery(){}	public static Recovery handler(){return new Recovery();}
}
