// Stand-in for Minecraft 1.20.1: the flat generator, stone from y -64 to 39 and air above.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * Columns here ignore x, z and noise, unlike Minecraft's generators.
 */
public class ChunkGenerator {
    public BlockState baseState(int y) {
        return (y >= -64 && y < 40 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor height, RandomState randomState) {
        BlockState[] column = new BlockState[height.m_151558_() - height.m_141937_()];
        for (int i = 0; i < column.length; i++) column[i] = baseState(height.m_141937_() + i);
        return new NoiseColumn(height.m_141937_(), column);
    }
}
