// Stand-in for Minecraft's ItemRenderer: records the first-person hands; held items go through RenderItem.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.common.MinecraftForge;

public class ItemRenderer {
    public void func_78440_a(AbstractClientPlayer player, float partialTicks) {
        for (EnumHand hand : EnumHand.values()) {
            ItemStack stack = player.func_184586_b(hand);
            // Swing, pitch and equip progress are always 0 here, unlike Minecraft.
            if ((hand == EnumHand.MAIN_HAND || !stack.func_190926_b())
                    && !MinecraftForge.EVENT_BUS.post(new RenderSpecificHandEvent(hand, partialTicks, 0F, 0F, 0F, stack)))
                func_187457_a(player, partialTicks, 0F, hand, 0F, stack, 0F);
        }
    }

    public void func_187457_a(AbstractClientPlayer player, float partialTicks, float pitch, EnumHand hand, float swing, ItemStack stack, float equip) {
        GlStateManager.DRAWN.add("first person " + (hand == EnumHand.MAIN_HAND ? player.func_184591_cq() : player.func_184591_cq().func_188468_a()) + " hand: " + stack);
    }

    public void func_187462_a(EntityLivingBase entity, ItemStack stack, ItemCameraTransforms.TransformType transform, boolean leftHanded) {
        Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, transform);
    }
}
