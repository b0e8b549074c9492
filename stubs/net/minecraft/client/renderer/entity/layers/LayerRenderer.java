// Stand-in for Minecraft's LayerRenderer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.entity.EntityLivingBase;

/**
 * Minecraft's interface also declares shouldCombineTextures.
 */
public interface LayerRenderer<E extends EntityLivingBase> {
    void func_177141_a(E entity, float swing, float swingAmount, float partialTicks, float age, float yaw, float pitch, float scale);
}
