// Stand-in for First Aid's capability key for a player's damage model.
package ichttt.mods.firstaid.api;

import ichttt.mods.firstaid.api.damagesystem.AbstractPlayerDamageModel;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityExtendedHealthSystem {
    public static Capability<AbstractPlayerDamageModel> INSTANCE = new Capability<>();
}
