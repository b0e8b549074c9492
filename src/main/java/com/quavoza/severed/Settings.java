/*
 * Holds the mod's options as static fields read from a Forge Configuration file; load must run
 * before sync, which needs config to be set. Each sync overwrites the fields from the file, writes
 * defaults for absent keys, and saves only when something changed.
 */
package com.quavoza.severed;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public final class Settings {
	/**
	 * Null until load runs; sync depends on it.
	 */
	public static Configuration config;
	/**
	 * Chances are fractions from 0 to 1, so 0.20 means 20 percent; these field values hold only
	 * until sync replaces them.
	 */
	public static double breakChance=.20;
	public static double brokenHitChance=.40;
	/**
	 * armlessMode and leglessMode feed Recovery.permanentMask, which State.set ORs into every
	 * saved mask.
	 */
	public static boolean inventoryFirst,restoreOnRespawn=true,potionRegrowth=true,gibbedEffects=true,canDropArmor=true,canDropHeld=true,canDropShield=true,armlessMode=false,leglessMode=false;
        /**
         * regenRegrowth gates the Regeneration branch of Recovery.tick; babyExtremityMode is
         * copied into each Sync message.
         */
        public static boolean regenRegrowth=true,babyExtremityMode=false;

	public static void load(File file) {
		config = new Configuration(file);
		sync();
	}

	/**
	 * The key strings, not the field names, identify stored values: regenRegrowth is kept under
	 * regenerationRegrowsLimbs, so renaming a key resets that option to its default.
	 */
	public static void sync() {
		armlessMode=config.getBoolean("armlessMode","challenge modes",false,"Always lose both arms. They cannot regrow, including after respawn or admin restoration, while this mode is enabled.");
		leglessMode=config.getBoolean("leglessMode","challenge modes",false,"Always lose both legs and foot health. They cannot regrow while this mode is enabled.");
		babyExtremityMode=config.getBoolean("babyExtremityMode","challenge modes",false,"Arms and legs render at 20 percent size. Body collision and eye height follow the shorter legs. Limbs remain usable unless severed; regrowing limbs grow back to this smaller size.");
		regenRegrowth=config.getBoolean("regenerationRegrowsLimbs","recovery",true,"Accumulate 60 seconds of Regeneration I or 30 seconds of Regeneration II to regrow one random recoverable limb. Progress pauses when the effect ends. Regrowth takes another 3 seconds.");
		// The value is limited to the 0 to 1 range given, and the float 0.2F widened into the
		// double field reads back slightly above 0.2.
		breakChance = config.getFloat("severChanceAtZero", "limb loss", .2F, 0, 1, "Chance to sever an arm or leg when its First Aid health first reaches zero. 0.20 means 20 percent.");
		brokenHitChance = config.getFloat("severChanceOnBrokenHit", "limb loss", .4F, 0, 1, "Chance on a subsequent direct melee/projectile hit to an already-zero-health limb. Healthy limbs never use this chance.");
		inventoryFirst = config.getBoolean("MoveEquipmentToInventoryFirst", "equipment", false, "For ALL enabled limb-loss equipment removals, try an EMPTY main inventory slot first. Otherwise drop the item at the player. Never deletes items; a full inventory falls back to a ground drop.");
		canDropArmor = config.getBoolean("CanDropArmorOnLimbLoss", "equipment", true, "Losing either leg removes leggings and boots. While a leg is missing, those slots stay unusable when this option is true. False keeps armor equipped.");
		canDropHeld = config.getBoolean("CanDropHeldItemOnLimbLoss", "equipment", true,
		  "When the player's dominant arm is severed, remove the main-hand item once. False keeps it. A remaining arm can hold newly selected items; with both arms gone, selected items appear in the mouth and mining runs at 20 percent normal tool speed, while attack recovery remains at 10 percent.");
		canDropShield = config.getBoolean("CanDropShieldItemOnLimbLoss", "equipment", true,
		  "After ANY arm is lost, remove items from the offhand/shield slot. False keeps the item in that slot, but using or displaying it remains disabled until both arms return.");
		restoreOnRespawn = config.getBoolean("restoreLimbsOnRespawn", "recovery", true, "Restore severed limbs after death. False keeps limb loss and unfinished regrowth through respawn. Permanent armless/legless modes override restoration.");potionRegrowth = config.getBoolean("healingPotionsRegrowLimbs", "recovery", true, "Each effective Instant Health application starts 3-second regrowth of one random eligible missing limb. Otherwise it prioritizes a broken arm/leg. Includes drinkable, splash and lingering healing; a one-second trigger cooldown prevents repeated same-tick effects. Permanent modes cannot be healed.");
		gibbedEffects = config.getBoolean("useGibbedEffects", "visuals", true, "Use Gibbed detached limbs when installed. Blood respects Gibbed particle settings and its optional BallisticBlood integration. Missing-limb hiding, regrowth and crack sounds work without Gibbed.");
		// Saving happens only when a read added a missing key or otherwise marked the
		// configuration changed.
		if (config.hasChanged()) config.save();
	}
	private Settings() {}
}
