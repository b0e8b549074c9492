/*
 * Reads the missing-limb mask, from the proxy when field_72995_K is set and from entity data
 * otherwise; set stores the mask and broadcasts it.
 */
package com.quavoza.severed;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Limb state lives in the player's entity data and is mirrored into the PlayerPersisted tag.
 */
public final class State {
	public static int mask(EntityPlayer p){return p.field_70170_p.field_72995_K?Severed.PROXY.mask(p):p.getEntityData().func_74762_e("SeveredLimbs");}
	public static boolean missing(EntityPlayer p,Limb l){return(mask(p)&l.bit)!=0;}
	/**
	 * Permanent bits are forced on and only the low four bits are stored. The Sync goes to
	 * tracking players and also directly to the player.
	 */
	public static void set(EntityPlayer p,int m,int severed){m|=Recovery.permanentMask();p.getEntityData().func_74768_a("SeveredLimbs",m&15);NBTTagCompound d=p.getEntityData().func_74775_l("PlayerPersisted");d.func_74768_a("SeveredLimbs",m&15);p.getEntityData().func_74782_a("PlayerPersisted",d);if(p instanceof EntityPlayerMP){Sync msg=new Sync(p,m,severed);Severed.NETWORK.sendToAllTracking(msg,p);Severed.NETWORK.sendTo(msg,(EntityPlayerMP)p);}}
	/**
	 * load rebuilds the mask from PlayerPersisted, and set adds the permanent bits again.
	 */
	public static void load(EntityPlayer p){set(p,p.getEntityData().func_74775_l("PlayerPersisted").func_74762_e("SeveredLimbs"),0);}private State(){}
}
