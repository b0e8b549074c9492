// Stand-in for First Aid's mod class: its network channel.
package ichttt.mods.firstaid;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class FirstAid {
    public static SimpleNetworkWrapper NETWORKING = NetworkRegistry.INSTANCE.newSimpleChannel("firstaid");
}
