// Stand-in for Minecraft's PotionEffect.
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;
    private final int amplifier;

    /**
     * The duration is dropped here; Minecraft keeps it and counts it down each tick.
     */
    public PotionEffect(Potion potion, int duration, int amplifier) {
        this.potion = potion;
        this.amplifier = amplifier;
    }

    public Potion func_188419_a() { return potion; }
    public int func_76458_c() { return amplifier; }
}
