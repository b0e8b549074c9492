// Stand-in for First Aid's AbstractPlayerDamageModel.
package ichttt.mods.firstaid.api.damagesystem;

import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

public abstract class AbstractPlayerDamageModel {
    public abstract AbstractDamageablePart getFromEnum(EnumPlayerPart part);
}
