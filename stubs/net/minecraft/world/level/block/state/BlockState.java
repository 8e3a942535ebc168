// Stand-in for Minecraft 1.20.1: a block state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

/**
 * Only the air block is air here, unlike Minecraft's cave and void air.
 */
public class BlockState {
    private final Block block;
    private final boolean liquid;

    public BlockState(Block block, boolean liquid) {
        this.block = block;
        this.liquid = liquid;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    public FluidState m_60819_() {
        return new FluidState(!liquid);
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_278721_() {
        return liquid;
    }
}
