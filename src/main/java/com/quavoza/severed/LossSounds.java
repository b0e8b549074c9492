/*
 * Registers six loss sounds and plays one of them, picked at random, for a player; play depends on
 * register having filled the shared SOUNDS array first.
 */
package com.quavoza.severed;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = Severed.ID)
public final class LossSounds {
	/**
	 * Filled at indices 0 to 5 by register; its length 6 must equal two types times three
	 * variants, or register runs past its end.
	 */
	private static final SoundEvent[] SOUNDS = new SoundEvent[6];

	@SubscribeEvent
	public static void register(RegistryEvent.Register<SoundEvent> event) {
		int n = 0;
		for (String type : new String[]{"egg", "bone"})
			for (int i = 1; i <= 3; i++) {
				ResourceLocation id = new ResourceLocation(Severed.ID, type + "_" + i);
				SoundEvent sound = new SoundEvent(id).setRegistryName(id);
				SOUNDS[n++] = sound;
				event.getRegistry().register(sound);
			}
	}

	public static void play(EntityPlayer p) {
		SoundEvent sound = SOUNDS[p.func_70681_au().nextInt(SOUNDS.length)];
		// Entries stay null until registration has run, so an early call plays nothing.
		if (sound != null)
			p.field_70170_p.func_184148_a(null, p.field_70165_t, p.field_70163_u, p.field_70161_v, sound, SoundCategory.PLAYERS, 0.75F, 1F);
	}

	private LossSounds() {
	}
}
