/*
 * Default proxy behaviour: init and receive do nothing, mask and growth report 0, and babyMode
 * returns the shared Settings value.
 */
package com.quavoza.severed;

import net.minecraft.entity.player.EntityPlayer;

public class CommonProxy {
    public void init() {
    }

    public int mask(EntityPlayer player) {
        return 0;
    }

    public float growth(EntityPlayer player, Limb limb) {
        return 0;
    }

    public boolean babyMode(EntityPlayer player) {
        return Settings.babyExtremityMode;
    }

    public void receive(Sync msg) {
    }
}
