// Stand-in for Minecraft's LayerHeldItem: each hand's item through the item renderer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;

public class LayerHeldItem implements LayerRenderer<EntityLivingBase> {
    protected final RenderLivingBase<?> field_177206_a;

    public LayerHeldItem(RenderLivingBase<?> renderer) { field_177206_a = renderer; }

    @Override
    public void func_177141_a(EntityLivingBase entity, float swing, float swingAmount, float partialTicks, float age, float yaw, float pitch, float scale) {
        boolean right = entity.func_184591_cq() == EnumHandSide.RIGHT;
        ItemStack left = right ? entity.func_184592_cb() : entity.func_184614_ca();
        ItemStack other = right ? entity.func_184614_ca() : entity.func_184592_cb();
        func_188358_a(entity, other, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, EnumHandSide.RIGHT);
        func_188358_a(entity, left, ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, EnumHandSide.LEFT);
    }

    private void func_188358_a(EntityLivingBase entity, ItemStack stack, ItemCameraTransforms.TransformType transform, EnumHandSide side) {
        // No arm transform comes first here; Minecraft moves and rotates the item to the arm
        // before drawing it.
        if (!stack.func_190926_b())
            Minecraft.func_71410_x().func_175597_ag().func_187462_a(entity, stack, transform, side == EnumHandSide.LEFT);
    }
}
