// Stand-in for Minecraft's AbstractClientPlayer.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world, String name) { super(world, name); }

    /**
     * Fixed here; Minecraft reads the skin model from the player's info.
     */
    public String func_175154_l() { return "default"; }
    public ResourceLocation func_110306_p() { return new ResourceLocation("textures/entity/steve.png"); }
}
