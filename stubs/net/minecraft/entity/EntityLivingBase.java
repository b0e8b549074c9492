// Stand-in for Minecraft's EntityLivingBase.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class EntityLivingBase extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
    private final Map<Potion, PotionEffect> effects = new HashMap<>();
    private float health = 20F;
    private EnumHand activeHand;
    private int swingTicks;
    public float field_70758_at, field_70759_as;
    public boolean field_82175_bq;
    public int field_184617_aD;

    public EntityLivingBase(World world) {
        super(world);
        field_70138_W = 0.6F;
    }

    public Random func_70681_au() { return field_70146_Z; }

    @Override
    public void func_70071_h_() {
        field_184617_aD++;
        // A swing always lasts 6 ticks here; in Minecraft haste shortens it and mining fatigue
        // lengthens it.
        if (field_82175_bq && ++swingTicks >= 6)
            field_82175_bq = false;
    }

    public void func_184609_a(EnumHand hand) {
        field_82175_bq = true;
        swingTicks = 0;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> new ModifiableAttributeInstance(a.func_111110_b()));
    }

    public PotionEffect func_70660_b(Potion potion) { return effects.get(potion); }
    public void func_70690_d(PotionEffect effect) { effects.put(effect.func_188419_a(), effect); }
    public void func_184589_d(Potion potion) { effects.remove(potion); }
    public void func_70674_bp() { effects.clear(); }
    public boolean func_70662_br() { return false; }
    public boolean func_184613_cA() { return false; }

    public float func_110143_aJ() { return health; }
    /**
     * Caps at a fixed 20 with no event; Minecraft caps at max health, fires LivingHealEvent and
     * skips a dead entity.
     */
    public void func_70691_i(float amount) { health = Math.min(20F, health + amount); }

    @Override
    public boolean func_70089_S() { return super.func_70089_S() && health > 0; }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event))
            return false;
        health -= event.getAmount();
        return true;
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return ItemStack.field_190927_a; }
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { }
    public ItemStack func_184614_ca() { return func_184582_a(EntityEquipmentSlot.MAINHAND); }
    public ItemStack func_184592_cb() { return func_184582_a(EntityEquipmentSlot.OFFHAND); }
    public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.MAIN_HAND ? func_184614_ca() : func_184592_cb(); }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    public EnumHandSide func_184591_cq() { return EnumHandSide.RIGHT; }
    public boolean func_184587_cr() { return activeHand != null; }
    public EnumHand func_184600_cs() { return activeHand; }
    public void func_184598_c(EnumHand hand) { activeHand = hand; }
    public void func_184602_cy() { activeHand = null; }
    public boolean func_184585_cz() { return activeHand != null && func_184586_b(activeHand).func_77973_b().isShield(func_184586_b(activeHand), this); }
}
