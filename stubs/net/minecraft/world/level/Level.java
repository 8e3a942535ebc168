// Stand-in for Minecraft 1.20.1: a level is a map of changed blocks over the flat generator, its players, weather and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

public abstract class Level implements LevelHeightAccessor {
    public final ChunkGenerator generator;
    protected final Map<BlockPos, BlockState> blocks;
    protected final List<ServerPlayer> players;
    public long dayTime;
    public boolean raining;
    public boolean thundering;

    protected Level() {
        this.generator = new ChunkGenerator();
        this.blocks = new HashMap<>();
        this.players = new ArrayList<>();
    }

    /** A level that sees the same blocks and players as another, as the client sees the server's. */
    protected Level(Level shared) {
        this.generator = shared.generator;
        this.blocks = shared.blocks;
        this.players = shared.players;
    }

    public abstract boolean m_5776_();

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : generator.baseState(pos.m_123342_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /** The client plays the sound for its own player; the server sends it to every other player. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if ((player == Minecraft.m_91087_().f_91074_) == m_5776_()) System.out.println("[sound] " + sound);
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public Entity m_6815_(int id) {
        return players.stream().filter(player -> player.m_19879_() == id).findFirst().orElse(null);
    }

    public boolean m_46461_() {
        return dayTime % 24000 < 12000;
    }

    public boolean m_46471_() {
        return raining;
    }

    public boolean m_46470_() {
        return thundering;
    }

    @Override
    public int m_141937_() {
        return -64;
    }

    @Override
    public int m_151558_() {
        return 320;
    }
}
