// Stand-in for Minecraft's ModelPlayer: the biped and the overlay layer of each limb.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelPlayer extends ModelBiped {
    public ModelRenderer field_178734_a = part("left_sleeve", 5, 2), field_178732_b = part("right_sleeve", -5, 2),
            field_178733_c = part("left_pants", 1.9F, 12), field_178731_d = part("right_pants", -1.9F, 12);

    public ModelPlayer(float modelSize, boolean smallArms) { }

    @Override
    public void func_78088_a(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
        super.func_78088_a(entity, swing, swingAmount, age, yaw, pitch, scale);
        // The jacket layer is left out; Minecraft's player model renders it too.
        for (ModelRenderer part : new ModelRenderer[]{field_178734_a, field_178732_b, field_178733_c, field_178731_d})
            part.func_78785_a(scale);
    }
}
