// Stand-in for Minecraft's RenderItem: records the items it is asked to draw.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

public class RenderItem {
    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType transform) {
        GlStateManager.DRAWN.add("item " + stack + " " + transform + " at scale " + GlStateManager.scale);
    }
}
