// Stand-in for Minecraft's ModelRenderer: rendering records the part with the scale in force, then its children.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;

public class ModelRenderer {
    public final String field_78802_n;
    public float field_78800_c, field_78797_d, field_78798_e;
    public List<ModelRenderer> field_78805_m;

    public ModelRenderer(ModelBase model, String name) { field_78802_n = name; }

    public void func_78793_a(float x, float y, float z) {
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }

    /**
     * Hidden flags are ignored; Minecraft skips a hidden part and its children.
     */
    public void func_78785_a(float scale) {
        GlStateManager.DRAWN.add(field_78802_n + (GlStateManager.texture != null ? " (" + GlStateManager.texture + ")" : "") + " at scale " + GlStateManager.scale + (GlStateManager.height != 0 ? ", moved by " + GlStateManager.height : ""));
        if (field_78805_m != null)
            for (ModelRenderer child : field_78805_m)
                child.func_78785_a(scale);
    }
}
