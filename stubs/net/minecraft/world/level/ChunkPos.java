// Stand-in for Minecraft 1.20.1: a chunk's position, from blocks or a packed long.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public ChunkPos(long packed) {
        this((int) packed, (int) (packed >>> 32));
    }

    public long m_45588_() {
        return (long) f_45578_ & 0xFFFFFFFFL | ((long) f_45579_ & 0xFFFFFFFFL) << 32;
    }

    public int m_151390_() {
        return (f_45578_ << 4) + 8;
    }

    public int m_151393_() {
        return (f_45579_ << 4) + 8;
    }

    public BlockPos m_151394_(int y) {
        return new BlockPos(m_151390_(), y, m_151393_());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChunkPos pos && pos.f_45578_ == f_45578_ && pos.f_45579_ == f_45579_;
    }

    @Override
    public int hashCode() {
        // The hash comes from the packed long here, where Minecraft mixes x and z with its own
        // formula, so hash order differs.
        return Long.hashCode(m_45588_());
    }
}
