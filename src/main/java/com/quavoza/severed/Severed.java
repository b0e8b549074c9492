/*
 * Mod entry point: preInit loads settings, opens the network channel, registers the Sync message
 * and event handlers, then initialises the side proxy; server start registers the command.
 */
package com.quavoza.severed;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

@Mod(modid = Severed.ID, name = "Severed", version = "0.1.6",
  dependencies = "required-after:firstaid@[1.6.22,1.7);after:gibbed",
  guiFactory = "com.quavoza.severed.client.ConfigFactory")
public class Severed {
	public static final String ID = "severed";
	/**
	 * Null until preInit, so State.set cannot send Sync before then.
	 */
	public static SimpleNetworkWrapper NETWORK;
	@SidedProxy(clientSide = "com.quavoza.severed.client.ClientProxy", serverSide = "com.quavoza.severed.CommonProxy")
	public static CommonProxy PROXY;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent e) {
		// Settings load first so the handlers and the proxy see configured values.
		Settings.load(e.getSuggestedConfigurationFile());
		NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(ID);
		// Discriminator 0 with Side.CLIENT means Sync is handled only where clients receive it.
		NETWORK.registerMessage(Sync.Handler.class, Sync.class, 0, Side.CLIENT);
		MinecraftForge.EVENT_BUS.register(new Gameplay());MinecraftForge.EVENT_BUS.register(Recovery.handler());
		PROXY.init();
	}

	@Mod.EventHandler
	public void start(FMLServerStartingEvent e) {
		e.registerServerCommand(new SeveredCommand());
	}
}
