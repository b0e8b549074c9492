// Stand-in for First Aid's PlayerDamageModel: eight parts, the body with 6 health, the others with 4.
package ichttt.mods.firstaid.common.damagesystem;

import ichttt.mods.firstaid.api.damagesystem.AbstractDamageablePart;
import ichttt.mods.firstaid.api.damagesystem.AbstractPlayerDamageModel;
import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

import java.util.EnumMap;
import java.util.Map;

public class PlayerDamageModel extends AbstractPlayerDamageModel {
    private final Map<EnumPlayerPart, AbstractDamageablePart> parts = new EnumMap<>(EnumPlayerPart.class);

    public static PlayerDamageModel create() {
        PlayerDamageModel model = new PlayerDamageModel();
        for (EnumPlayerPart part : EnumPlayerPart.values())
            model.parts.put(part, new DamageablePart(part == EnumPlayerPart.BODY ? 6 : 4, part));
        return model;
    }

    @Override
    public AbstractDamageablePart getFromEnum(EnumPlayerPart part) { return parts.get(part); }
}
