// Stand-in for Minecraft's ModelBiped.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c = part("head", 0, 0), field_78115_e = part("body", 0, 0),
            field_178723_h = part("right_arm", -5, 2), field_178724_i = part("left_arm", 5, 2),
            field_178721_j = part("right_leg", -1.9F, 12), field_178722_k = part("left_leg", 1.9F, 12);

    protected ModelRenderer part(String name, float x, float y) {
        ModelRenderer part = new ModelRenderer(this, name);
        part.func_78793_a(x, y, 0);
        return part;
    }

    @Override
    public void func_78088_a(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
        // No headwear part is drawn here; Minecraft's biped also renders its hat layer.
        for (ModelRenderer part : new ModelRenderer[]{field_78116_c, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k})
            part.func_78785_a(scale);
    }
}
