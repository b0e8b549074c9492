// Stand-in for Minecraft's Entity.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;

public class Entity implements ICommandSender {
    private static int nextId;
    /** Stand-in for Forge's attached capabilities: what the host attaches, by key. */
    public final Map<Capability<?>, Object> capabilities = new HashMap<>();
    private final NBTTagCompound customEntityData = new NBTTagCompound();
    private final int id = nextId++;
    protected UUID field_96093_i = UUID.randomUUID();
    protected final Random field_70146_Z = new Random();
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v, field_70181_x;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F, field_70138_W, field_70125_A, field_70143_R;
    public boolean field_70122_E, field_70128_L;
    private AxisAlignedBB box = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    private boolean sprinting;

    public Entity(World world) { field_70170_p = world; }

    public int func_145782_y() { return id; }
    public UUID func_110124_au() { return field_96093_i; }
    /**
     * Gives the class's simple name; Minecraft returns the custom name if set, else the translated
     * entity name.
     */
    public String func_70005_c_() { return getClass().getSimpleName(); }
    public NBTTagCompound getEntityData() { return customEntityData; }

    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) { return (T) capabilities.get(capability); }

    public AxisAlignedBB func_174813_aQ() { return box; }
    public void func_174826_a(AxisAlignedBB box) { this.box = box; }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        float w = field_70130_N / 2;
        box = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }

    protected void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        box = new AxisAlignedBB(box.field_72340_a, box.field_72338_b, box.field_72339_c,
                box.field_72340_a + width, box.field_72338_b + height, box.field_72339_c + width);
    }

    public float func_70047_e() { return field_70131_O * 0.85F; }
    public boolean func_70089_S() { return !field_70128_L; }
    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70051_ag() { return sprinting; }
    public void func_70031_b(boolean sprinting) { this.sprinting = sprinting; }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    /**
     * Empty here; Minecraft's entity runs its per-tick update from this method.
     */
    public void func_70071_h_() { }
}
