/*
 * Keeps per-level deposit tags keyed by chunk and finds deposits around a position. addDeposit and
 * both removeDeposit overloads each edit DepositsData.deposits, drop the matching cache entry and
 * then call m_77762_ on the data. locate walks a circle of chunks. It answers from the shared
 * cache when it can, otherwise from the deposit structure's start or from the stored tags, and
 * caches what it finds, with EMPTY for a chunk that has neither a start nor a stored tag.
 */
package com.Sytemex.spow_deposits.locator;

import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.deposits.DepositCommandData;
import com.Sytemex.spow_deposits.deposits.DepositPiece;
import com.Sytemex.spow_deposits.deposits.DepositsData;
import com.Sytemex.spow_deposits.deposits.SpawnDepositHandler;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.apache.commons.lang3.tuple.Pair;

public class DepositStorage {

    /**
     * Holds chunk to ore type for at most 10000 entries, each dropped 10 minutes after its last
     * access. A chunk is keyed with its level's DepositsData, so each level and each world has its
     * own entries. EMPTY marks a chunk already checked and found empty. Every change to
     * data.deposits must invalidate the same chunk, or locate keeps returning the old result.
     */
    private static final Cache<Pair<DepositsData, ChunkPos>, OreTypes> cachedDeposits = CacheBuilder.newBuilder()
            .maximumSize(10000)
            .expireAfterAccess(10, TimeUnit.MINUTES)
            .build();

    /**
     * Saves the command data as a tag and stores it under the chunk holding the static
     * SpawnDepositHandler.center, so that field must already hold the deposit's position; an
     * existing tag for that chunk is replaced.
     */
    public static void addDeposit(DepositCommandData depositCommandData, DepositsData data){
        CompoundTag tag = DepositCommandData.saveDeposit(depositCommandData);
        BlockPos blockPos = SpawnDepositHandler.center;
        data.deposits.put(new ChunkPos(blockPos), tag);
        cachedDeposits.invalidate(Pair.of(data, new ChunkPos(blockPos)));
        data.m_77762_();
    }

    /**
     * Uses the same static SpawnDepositHandler.center as addDeposit; a chunk with no tag leaves
     * the map unchanged but is still invalidated.
     */
    public static void removeDeposit(DepositsData data) {
        BlockPos blockPos = SpawnDepositHandler.center;
        data.deposits.remove(new ChunkPos(blockPos));
        cachedDeposits.invalidate(Pair.of(data, new ChunkPos(blockPos)));
        data.m_77762_();
    }

    public static void removeDeposit(ChunkPos pos, DepositsData data) {
        data.deposits.remove(pos);
        cachedDeposits.invalidate(Pair.of(data, pos));
        data.m_77762_();
    }

    /**
     * Scans each chunk whose offset (x, z) from the chunk of pos meets x*x + z*z <=
     * searchRadius*searchRadius. With radius 10, offset (6, 8) gives 100 and is scanned, while (7,
     * 8) gives 113 and is not. Radius 0 scans only the player's chunk, and the result is empty
     * when the registry lookup for spow_deposits:deposit gives null.
     */
    public static HashMap<ChunkPos, OreTypes> locate(ServerLevel level, BlockPos pos, int searchRadius) {
        HashMap<ChunkPos, OreTypes> found = new HashMap<>();
        ChunkPos playerChunk = new ChunkPos(pos);
        DepositsData data = DepositsData.get(level);

        ResourceLocation location = new ResourceLocation("spow_deposits", "deposit");
        Structure deposit = level.m_9598_().m_175515_(Registries.f_256944_).m_7745_(location);
        if (deposit == null) return found;

        StructureManager sm = level.m_215010_();

        for (int x = -searchRadius; x <= searchRadius; x++) {
            for (int z = -searchRadius; z <= searchRadius; z++) {
                if (x * x + z * z <= searchRadius * searchRadius) {
                    ChunkPos currentChunkPos = new ChunkPos(playerChunk.f_45578_ + x, playerChunk.f_45579_ + z);
                    // A cached EMPTY ends the check for this chunk without adding it; any other
                    // cached type is reported under this scanned chunk.
                    OreTypes cachedType = cachedDeposits.getIfPresent(Pair.of(data, currentChunkPos));
                    if (cachedType != null) {
                        if (cachedType != OreTypes.EMPTY) {
                            found.put(currentChunkPos, cachedType);
                        }
                        continue;
                    }
                    StructureStart start = sm.m_220494_(currentChunkPos.m_151394_(0), deposit);
                    if (start != null && start.m_73603_()) {
                        BoundingBox box = start.m_73601_();
                        // Each centre coordinate is one box value plus half of another, using
                        // integer division: 100 + 31 / 2 = 115. The chunk holding that centre
                        // becomes the key, and the check below skips a start whose centre chunk is
                        // already in the result.
                        int centerX = box.m_162395_() + box.m_71056_() / 2;
                        int centerZ = box.m_162398_() + box.m_71058_() / 2;
                        int centerY = box.m_162396_() + box.m_71057_() / 2;
                        BlockPos centerPos = new BlockPos(centerX, centerY, centerZ);

                        ChunkPos origin = new ChunkPos(centerPos);
                        if (found.containsKey(origin)) continue;

                        // Only a first piece that is a DepositPiece supplies the type, and it is
                        // cached under the centre chunk, not under the scanned chunk.
                        if (!start.m_73602_().isEmpty() && start.m_73602_().get(0) instanceof DepositPiece dPiece) {
                            found.put(origin, dPiece.oreType);
                            cachedDeposits.put(Pair.of(data, origin), dPiece.oreType);
                        }
                    } else if (data.deposits.containsKey(currentChunkPos)) {
                        CompoundTag tag = data.deposits.get(currentChunkPos);
                        // The tag's "type" string is compared with each OreTypes name. A tag
                        // without that key, or with no matching name, adds nothing and caches
                        // nothing, so the chunk is read again on the next call.
                        if (tag.m_128441_("type")) {
                            String typeName = tag.m_128461_("type");
                            for (OreTypes type : OreTypes.values()) {
                                if (typeName.equals(type.name)) {
                                    found.put(currentChunkPos, type);
                                    cachedDeposits.put(Pair.of(data, currentChunkPos), type);
                                }
                            }
                        }
                    } else {
                        cachedDeposits.put(Pair.of(data, currentChunkPos), OreTypes.EMPTY);
                    }
                }
            }
        }
        return found;
    }
}
