// Stand-in for Minecraft's Blocks.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    public static final Block field_150350_a = new Block(), field_150348_b = new Block(), field_150346_d = new Block(),
            field_150364_r = new Block(), field_150482_ag = new Block();
}
