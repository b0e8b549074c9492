// Stand-in for Rough Tweaks' ItemHeal: each using tick heals and wears the medikit.
package lellson.roughTweaks.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemHeal extends Item {
    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) {
        entity.func_70691_i(1F);
        stack.func_77972_a(1, entity);
    }
}
