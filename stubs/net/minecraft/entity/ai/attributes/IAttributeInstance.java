// Stand-in for Minecraft's IAttributeInstance.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.UUID;

public interface IAttributeInstance {
    void func_111128_a(double base);

    AttributeModifier func_111127_a(UUID id);

    void func_111121_a(AttributeModifier modifier);

    void func_188479_b(UUID id);

    double func_111126_e();

    Collection<AttributeModifier> func_111122_c();

    void func_142049_d();
}
