// Stand-in for Minecraft's RenderPlayer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class RenderPlayer extends RenderLivingBase<AbstractClientPlayer> {
    public RenderPlayer(boolean smallArms) {
        super(new ModelPlayer(0, smallArms));
        // Only two layers are added; Minecraft also adds arrow, cape, custom head and elytra
        // layers, among others.
        field_177097_h.add(new LayerBipedArmor(this));
        field_177097_h.add(new LayerHeldItem(this));
    }

    @Override
    public ModelPlayer func_177087_b() { return (ModelPlayer) field_77045_g; }

    @Override
    public void func_76986_a(AbstractClientPlayer entity, double x, double y, double z, float yaw, float partialTicks) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(entity, this, partialTicks, x, y, z)))
            return;
        super.func_76986_a(entity, x, y, z, yaw, partialTicks);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(entity, this, partialTicks, x, y, z));
    }
}
