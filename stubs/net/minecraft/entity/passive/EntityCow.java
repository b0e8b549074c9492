// Stand-in for Minecraft's EntityCow.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityCow extends EntityLivingBase {
    public EntityCow(World world) { super(world); }

    /**
     * The flag is dropped here; in Minecraft it is stored and turns the mob's AI off.
     */
    public void func_94061_f(boolean noAI) { }
}
