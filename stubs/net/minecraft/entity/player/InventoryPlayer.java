// Stand-in for Minecraft's InventoryPlayer: 36 main slots, 4 armor slots and the off hand.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final ItemStack[] field_70462_a = new ItemStack[36], field_70460_b = new ItemStack[4], field_184439_c = new ItemStack[1];
    public int field_70461_c;

    public InventoryPlayer() { func_174888_l(); }

    public ItemStack func_70448_g() { return field_70462_a[field_70461_c]; }

    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.length; i++)
            if (field_70462_a[i].func_190926_b())
                return i;
        return -1;
    }

    public void func_70299_a(int index, ItemStack stack) {
        if (index < 36) field_70462_a[index] = stack;
        else if (index < 40) field_70460_b[index - 36] = stack;
        else field_184439_c[0] = stack;
    }

    public void func_70296_d() { }

    public void func_174888_l() {
        for (ItemStack[] part : new ItemStack[][]{field_70462_a, field_70460_b, field_184439_c})
            Arrays.fill(part, ItemStack.field_190927_a);
    }

    /**
     * Only the main slots and the item are checked here; Minecraft also searches the armor and
     * off-hand slots and compares damage.
     */
    public boolean func_70431_c(ItemStack stack) {
        return Arrays.stream(field_70462_a).anyMatch(s -> !s.func_190926_b() && s.func_77973_b() == stack.func_77973_b());
    }
}
