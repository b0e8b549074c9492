// Stand-in for Minecraft's ModifiableAttributeInstance: base value and modifiers, operations 0, 1 and 2.
package net.minecraft.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;

    public ModifiableAttributeInstance(double base) { this.base = base; }

    @Override public void func_111128_a(double base) { this.base = base; }
    @Override public AttributeModifier func_111127_a(UUID id) { return modifiers.get(id); }
    @Override public void func_188479_b(UUID id) { modifiers.remove(id); }
    @Override public Collection<AttributeModifier> func_111122_c() { return new ArrayList<>(modifiers.values()); }
    @Override public void func_142049_d() { modifiers.clear(); }

    @Override
    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.func_111167_a(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /**
     * Minecraft clamps the result to the attribute's allowed range; this stub does not, so the
     * value may fall outside it.
     */
    @Override
    public double func_111126_e() {
        double value = base;
        for (AttributeModifier m : modifiers.values())
            if (m.func_111169_c() == 0) value += m.func_111164_d();
        double result = value;
        for (AttributeModifier m : modifiers.values())
            if (m.func_111169_c() == 1) result += value * m.func_111164_d();
        for (AttributeModifier m : modifiers.values())
            if (m.func_111169_c() == 2) result *= 1 + m.func_111164_d();
        return result;
    }
}
