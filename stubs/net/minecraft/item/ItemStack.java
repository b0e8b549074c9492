// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null);
    private final Item item;
    private int count, meta;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }

    public boolean func_190926_b() { return item == null || count <= 0; }
    public Item func_77973_b() { return item; }
    public int func_77960_j() { return meta; }
    public int func_190916_E() { return count; }
    public void func_190918_g(int amount) { count -= amount; }
    /**
     * This only adds to the damage; Minecraft skips undamageable items, applies unbreaking and
     * breaks the stack past its maximum.
     */
    public void func_77972_a(int amount, EntityLivingBase entity) { meta += amount; }
    public float func_150997_a(IBlockState state) { return 1.0F; }
    public EnumAction func_77975_n() { return EnumAction.NONE; }

    @Override
    public String toString() { return func_190926_b() ? "nothing" : count + " " + item + (meta != 0 ? " (damage " + meta + ")" : ""); }
}
