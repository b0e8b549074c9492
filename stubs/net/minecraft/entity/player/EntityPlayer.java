// Stand-in for Minecraft's EntityPlayer.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public final Container field_71069_bz = new Container();
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final String name;
    private EnumHandSide primaryHand = EnumHandSide.RIGHT;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        field_96093_i = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
    }

    @Override public String func_70005_c_() { return name; }
    public boolean func_175149_v() { return false; }
    public boolean func_70608_bn() { return false; }
    public void func_146105_b(TextComponentString message, boolean actionBar) { }

    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        func_184808_cD();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Only the vertical speed is set here; Minecraft also adds jump boost, a sprint push and
     * exhaustion.
     */
    public void func_70664_aZ() { field_70181_x = 0.42D; }
    protected void func_184808_cD() { func_70105_a(0.6F, 1.8F); }
    @Override public float func_70047_e() { return 1.62F; }

    @Override public EnumHandSide func_184591_cq() { return primaryHand; }
    public void func_184819_a(EnumHandSide side) { primaryHand = side; }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return slot == EntityEquipmentSlot.MAINHAND ? field_71071_by.func_70448_g()
                : slot == EntityEquipmentSlot.OFFHAND ? field_71071_by.field_184439_c[0] : field_71071_by.field_70460_b[slot.func_188454_b()];
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot == EntityEquipmentSlot.MAINHAND) field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack;
        else if (slot == EntityEquipmentSlot.OFFHAND) field_71071_by.field_184439_c[0] = stack;
        else field_71071_by.field_70460_b[slot.func_188454_b()] = stack;
    }

    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    public float func_184818_cX() { return (float) (1.0D / func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e() * 20.0D); }
    public float func_184825_o(float adjust) { return Math.max(0F, Math.min(1F, (field_184617_aD + adjust) / func_184818_cX())); }
    public void func_184821_cY() { field_184617_aD = 0; }

    /**
     * This stub deals the full attack damage; Minecraft also scales it by the cooldown and adds
     * crits, enchantments and knockback.
     */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)))
            return;
        target.func_70097_a(DamageSource.func_76365_a(this), (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
        func_184821_cY();
    }

    /**
     * Only the held stack's speed reaches the event here; Minecraft first applies efficiency,
     * haste, fatigue, water and airborne penalties.
     */
    public float getDigSpeed(IBlockState state, BlockPos pos) {
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, func_184614_ca().func_150997_a(state), pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getNewSpeed();
    }

    /**
     * Always true here; Minecraft checks the block's material against the held tool.
     */
    public boolean func_184823_b(IBlockState state) { return true; }
}
