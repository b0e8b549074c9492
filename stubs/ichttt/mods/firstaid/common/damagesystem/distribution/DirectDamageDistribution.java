// Stand-in for First Aid's DirectDamageDistribution: all damage to one part.
package ichttt.mods.firstaid.common.damagesystem.distribution;

import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

import java.util.Collections;
import java.util.List;

import net.minecraft.inventory.EntityEquipmentSlot;

import org.apache.commons.lang3.tuple.Pair;

public class DirectDamageDistribution extends DamageDistribution {
    private final EnumPlayerPart part;

    public DirectDamageDistribution(EnumPlayerPart part, boolean debuff) { this.part = part; }

    @Override
    protected List<Pair<EntityEquipmentSlot, EnumPlayerPart[]>> getPartList() {
        return Collections.singletonList(Pair.of(part.slot, new EnumPlayerPart[]{part}));
    }
}
