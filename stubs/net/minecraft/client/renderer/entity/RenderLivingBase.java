// Stand-in for Minecraft's RenderLivingBase: the main model, then the layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public class RenderLivingBase<T extends EntityLivingBase> {
    protected ModelBase field_77045_g;
    protected List<LayerRenderer<? super T>> field_177097_h = new ArrayList<>();

    public RenderLivingBase(ModelBase model) { field_77045_g = model; }

    public ModelBase func_177087_b() { return field_77045_g; }

    public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks) {
        // Unlike Minecraft, no matching RenderLivingEvent.Post is posted after drawing.
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this)))
            return;
        field_77045_g.func_78088_a(entity, 0, 0, 0, 0, 0, 0.0625F);
        for (LayerRenderer<? super T> layer : field_177097_h)
            layer.func_177141_a(entity, 0, 0, partialTicks, 0, 0, 0, 0.0625F);
    }
}
