// Stand-in for Minecraft's World: blocks, entities and time; a sound played is printed with its name.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.WorldInfo;

public class World {
    public final boolean field_72995_K;
    public final List<Entity> field_72996_f = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final WorldInfo info = new WorldInfo();
    private long time;

    public World(boolean remote) { field_72995_K = remote; }

    public long func_82737_E() { return time; }
    public void func_82738_a(long time) { this.time = time; }
    public WorldInfo func_72912_H() { return info; }

    public IBlockState func_180495_p(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }
    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }

    /**
     * Always returns true, and no neighbour or client update follows; Minecraft returns false
     * outside build height or when the state is unchanged.
     */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public List<AxisAlignedBB> func_184144_a(Entity entity, AxisAlignedBB box) {
        List<AxisAlignedBB> boxes = new ArrayList<>();
        for (int x = (int) Math.floor(box.field_72340_a); x < box.field_72336_d; x++)
            for (int y = (int) Math.floor(box.field_72338_b); y < box.field_72337_e; y++)
                for (int z = (int) Math.floor(box.field_72339_c); z < box.field_72334_f; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    // Every non-air block counts as a full cube here; Minecraft uses each block's
                    // own collision shape.
                    if (!func_175623_d(pos) && new AxisAlignedBB(pos).func_72326_a(box))
                        boxes.add(new AxisAlignedBB(pos));
                }
        return boxes;
    }

    /**
     * The entity is always added, unlike Forge, which posts EntityJoinWorldEvent and may refuse
     * it.
     */
    public boolean func_72838_d(Entity entity) { return field_72996_f.add(entity); }

    public EntityPlayer func_152378_a(UUID id) {
        for (Entity e : field_72996_f)
            if (e instanceof EntityPlayer && e.func_110124_au().equals(id))
                return (EntityPlayer) e;
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : field_72996_f)
            if (type.isInstance(e) && e.func_174813_aQ().func_72326_a(box) && filter.test((T) e))
                found.add((T) e);
        return found;
    }

    public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        System.out.println("[sound] " + sound);
    }
}
