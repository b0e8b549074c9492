// Stand-in for Minecraft's SharedMonsterAttributes, with their default values.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
    public static final IAttribute field_111263_d = () -> 0.7D;
    public static final IAttribute field_111264_e = () -> 2.0D;
    public static final IAttribute field_188790_f = () -> 4.0D;
}
