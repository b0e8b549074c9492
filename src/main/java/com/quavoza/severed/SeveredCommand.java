/*
 * Implements /severed for operators: status reports a player's missing limbs, add or restore
 * starts full regrowth, and remove or lose severs. Arguments are checked before the target is
 * looked up, and First Aid data must exist before any change is made.
 */
package com.quavoza.severed;

import ichttt.mods.firstaid.api.CapabilityExtendedHealthSystem;
import ichttt.mods.firstaid.api.damagesystem.AbstractPlayerDamageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class SeveredCommand extends CommandBase {
	/**
	 * Permission level 2; the usage text is also the message of every WrongUsageException thrown
	 * here.
	 */
	public String func_71517_b() {return "severed";}public String func_71518_a(ICommandSender s) {return "/severed status <player> | /severed <add|remove> <player> <left_arm|right_arm|left_leg|right_leg|all>";}public int func_82362_a() {return 2;}
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		if (args.length<2||args.length>3)throw new WrongUsageException(func_71518_a(sender));
		String action=args[0].toLowerCase(Locale.ROOT);boolean add=action.equals("add")||action.equals("restore"),remove=action.equals("remove")||action.equals("lose");
		if(!add&&!remove&&!action.equals("status"))throw new WrongUsageException(func_71518_a(sender));
		// Only the literal add is held to three arguments, so restore with just a player name
		// falls through to all four limbs below.
		if((action.equals("status")&&args.length!=2)||(remove&&args.length!=3)||(action.equals("add")&&args.length!=3))throw new WrongUsageException(func_71518_a(sender));
		// Limb names go through Limb.valueOf after upper-casing, so left_arm becomes LEFT_ARM; an
		// unknown name gives the usage error.
		EnumSet<Limb>limbs=EnumSet.noneOf(Limb.class);if(!action.equals("status")){if(args.length==2||args[2].equalsIgnoreCase("all"))limbs=EnumSet.allOf(Limb.class);else try{limbs.add(Limb.valueOf(args[2].toUpperCase(Locale.ROOT)));}catch(IllegalArgumentException ex){throw new WrongUsageException(func_71518_a(sender));}}
		EntityPlayerMP p=func_184888_a(server,sender,args[1]);
		// Names are lower-cased with underscores turned into spaces, so RIGHT_LEG prints as right
		// leg.
		if(action.equals("status")){List<String>missing=new ArrayList<>();for(Limb l:Limb.values())if(State.missing(p,l))missing.add(l.name().toLowerCase(Locale.ROOT).replace('_',' '));sender.func_145747_a(new TextComponentString(p.func_70005_c_()+" - missing limbs: "+(missing.isEmpty()?"none":String.join(", ",missing))));return;}
		AbstractPlayerDamageModel model=p.getCapability(CapabilityExtendedHealthSystem.INSTANCE,null);if(model==null)throw new CommandException("First Aid health data is not available for this player.");
		// Add calls start with full set to true and counts only accepted starts, so growing or
		// permanent limbs count 0; remove counts each present limb it severs.
		int changed=0;for(Limb l:limbs){if(add&&State.missing(p,l)){if(Recovery.start(p,l,true))changed++;}else if(remove&&!State.missing(p,l)){Gameplay.sever(p,l);changed++;}}
	sender.func_145747_a(new TextComponentString((add?"Started 3-second regrowth for ":"Removed ")+changed+" limb(s) for "+p.func_70005_c_()+"."+(changed==0?" Already present/growing, or prevented by permanent limb-loss mode.":"")));}
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
		// Completions follow position: the action, then online player names, then limb names
		// unless the action is status.
		if(args.length==1)return func_71530_a(args,new String[]{"status","add","remove","restore","lose"});
		if(args.length==2)return func_71530_a(args,server.func_71213_z());
		if(args.length==3&&!args[0].equalsIgnoreCase("status"))return func_71530_a(args,new String[]{"left_arm","right_arm","left_leg","right_leg","all"});
		return Collections.emptyList();
	}
	/**
	 * Only index 1 is treated as the player-name argument.
	 */
	public boolean func_82358_a(String[] args, int i) {return i == 1;}
}
