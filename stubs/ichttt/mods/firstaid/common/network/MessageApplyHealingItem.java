// Stand-in for First Aid's MessageApplyHealingItem: the player treats a part with the item in a hand.
package ichttt.mods.firstaid.common.network;

import ichttt.mods.firstaid.api.CapabilityExtendedHealthSystem;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageApplyHealingItem implements IMessage {
    private EnumPlayerPart part;
    private EnumHand hand;

    public MessageApplyHealingItem() { }

    public MessageApplyHealingItem(EnumPlayerPart part, EnumHand hand) {
        this.part = part;
        this.hand = hand;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        part = EnumPlayerPart.values()[buf.readByte()];
        hand = EnumHand.values()[buf.readByte()];
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte(part.ordinal());
        buf.writeByte(hand.ordinal());
    }

    public static class Handler implements IMessageHandler<MessageApplyHealingItem, IMessage> {
        @Override
        public IMessage onMessage(MessageApplyHealingItem message, MessageContext ctx) {
            ctx.getServerHandler().field_147369_b.field_71133_b.func_152344_a(() -> {
                EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
                ItemStack stack = player.func_184586_b(message.hand);
                if (stack.func_190926_b())
                    return;
                stack.func_190918_g(1);
                // Heals a flat 1 point at once; First Aid instead requires a healing item and
                // starts a heal over time on the part.
                player.getCapability(CapabilityExtendedHealthSystem.INSTANCE, null).getFromEnum(message.part).heal(1F, player, true);
            });
            return null;
        }
    }
}
