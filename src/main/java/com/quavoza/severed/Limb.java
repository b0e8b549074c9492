/*
 * Four limbs, each with its own bit in the severed mask (1, 2, 4, 8) and its health part. arms and
 * legs count the set bits in each pair.
 */
package com.quavoza.severed;

import ichttt.mods.firstaid.api.enums.EnumPlayerPart;

public enum Limb {
    LEFT_ARM(1, EnumPlayerPart.LEFT_ARM),
    RIGHT_ARM(2, EnumPlayerPart.RIGHT_ARM),
    LEFT_LEG(4, EnumPlayerPart.LEFT_LEG),
    RIGHT_LEG(8, EnumPlayerPart.RIGHT_LEG);

    public final int bit;
    public final EnumPlayerPart part;

    Limb(int bit, EnumPlayerPart part) {
        this.bit = bit;
        this.part = part;
    }

    /**
     * Legs have a separate foot part that is restored and zeroed alongside them; arms return null.
     */
    public EnumPlayerPart foot() {
        return this == LEFT_LEG ? EnumPlayerPart.LEFT_FOOT
                : this == RIGHT_LEG ? EnumPlayerPart.RIGHT_FOOT : null;
    }

    public static Limb of(EnumPlayerPart p) {
        for (Limb limb : values())
            if (limb.part == p)
                return limb;
        return null;
    }

    public static int arms(int mask) {
        // mask & 3 keeps the arm bits and mask & 12 the leg bits; for example, mask 13 gives one
        // arm and two legs.
        return Integer.bitCount(mask & 3);
    }

    public static int legs(int mask) {
        return Integer.bitCount(mask & 12);
    }
}
