// Stand-in for Minecraft's LayerBipedArmor: each worn piece drawn, its item bound as the texture, on the parts its slot covers.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class LayerBipedArmor implements LayerRenderer<EntityLivingBase> {
    /** The leggings model, for the legs slot, and the armor model, for the others. */
    protected ModelBiped field_177189_c = new ModelBiped(), field_177186_d = new ModelBiped();

    public LayerBipedArmor(RenderLivingBase<?> renderer) { }

    @Override
    public void func_177141_a(EntityLivingBase entity, float swing, float swingAmount, float partialTicks, float age, float yaw, float pitch, float scale) {
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET, EntityEquipmentSlot.HEAD}) {
            ItemStack stack = entity.func_184582_a(slot);
            // Any non-empty stack is drawn; Minecraft draws only an ItemArmor whose slot matches.
            if (stack.func_190926_b())
                continue;
            ModelBiped m = slot == EntityEquipmentSlot.LEGS ? field_177189_c : field_177186_d;
            // Helmets cover only the head here; Minecraft also shows the headwear part.
            ModelRenderer[] parts = slot == EntityEquipmentSlot.HEAD ? new ModelRenderer[]{m.field_78116_c}
                    : slot == EntityEquipmentSlot.CHEST ? new ModelRenderer[]{m.field_78115_e, m.field_178723_h, m.field_178724_i}
                    : slot == EntityEquipmentSlot.LEGS ? new ModelRenderer[]{m.field_78115_e, m.field_178721_j, m.field_178722_k}
                    : new ModelRenderer[]{m.field_178721_j, m.field_178722_k};
            GlStateManager.texture = stack.func_77973_b().toString();
            for (ModelRenderer part : parts)
                part.func_78785_a(scale);
            GlStateManager.texture = null;
        }
    }
}
