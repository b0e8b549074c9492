// Stand-in for First Aid's MessageUpdatePart; First Aid's client side is not rebuilt, so it carries nothing.
package ichttt.mods.firstaid.common.network;

import ichttt.mods.firstaid.api.damagesystem.AbstractDamageablePart;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class MessageUpdatePart implements IMessage {
    public MessageUpdatePart() { }

    public MessageUpdatePart(AbstractDamageablePart part) { }

    @Override public void fromBytes(ByteBuf buf) { }
    @Override public void toBytes(ByteBuf buf) { }
}
