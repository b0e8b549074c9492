// Stand-in for Forge's MessageContext.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    private final Object netHandler;

    /**
     * The side is dropped; Forge keeps it in a field.
     */
    public MessageContext(Object netHandler, Side side) { this.netHandler = netHandler; }

    public NetHandlerPlayServer getServerHandler() { return (NetHandlerPlayServer) netHandler; }
}
