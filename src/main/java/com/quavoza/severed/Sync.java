package com.quavoza.severed;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Fixed layout of int, two longs, six bytes and a boolean. Masks are cut to four bits on read and
 * growth to at most Recovery.GROWTH_TICKS, so a counter above 255 would wrap while being sent.
 */
public class Sync implements IMessage{public int entity,mask,severed;public UUID uuid;public boolean baby;public int[]growth=new int[4];public Sync(){}public Sync(EntityPlayer p,int mask,int severed){entity=p.func_145782_y();uuid=p.func_110124_au();this.mask=mask;this.severed=severed;baby=Settings.babyExtremityMode;for(Limb l:Limb.values())growth[l.ordinal()]=Recovery.remaining(p,l);}public void toBytes(ByteBuf b){b.writeInt(entity);b.writeLong(uuid.getMostSignificantBits());b.writeLong(uuid.getLeastSignificantBits());b.writeByte(mask);b.writeByte(severed);for(int g:growth)b.writeByte(g);b.writeBoolean(baby);}public void fromBytes(ByteBuf b){entity=b.readInt();uuid=new UUID(b.readLong(),b.readLong());mask=b.readUnsignedByte()&15;severed=b.readUnsignedByte()&15;for(int i=0;i<growth.length;i++)growth[i]=Math.min(Recovery.GROWTH_TICKS,b.readUnsignedByte());baby=b.readBoolean();}public static class Handler implements IMessageHandler<Sync,IMessage>{@Override public IMessage onMessage(Sync m, MessageContext c){Severed.PROXY.receive(m);return null;}}}
