// Stand-in for Minecraft 1.20.1: the level that structure pieces place blocks in.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel {
    long m_7328_();

    boolean m_7731_(BlockPos pos, BlockState state, int flags);
}
