/*
 * Checks that DepositStorage.locate, which caches chunks per level, still reports a copper deposit
 * added or removed after those chunks were cached, and that nothing cached in one level shows in
 * another.
 */
package com.Sytemex.spow_deposits.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.deposits.DepositCommandData;
import com.Sytemex.spow_deposits.deposits.DepositVeinStructure;
import com.Sytemex.spow_deposits.deposits.DepositsData;
import com.Sytemex.spow_deposits.deposits.SpawnDepositHandler;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DepositStorageTest {
    @TempDir
    Path folder;

    @Test
    void locateSeesWhatWasAddedOrRemovedAfterItCachedAChunk() throws Exception {
        Registry.byKey(Registries.f_256944_).register(new ResourceLocation("spow_deposits", "deposit"), new DepositVeinStructure(null));
        ServerLevel level = new ServerLevel(folder);
        DepositsData data = DepositsData.get(level);
        // -4000 lies in chunk -4000 >> 4 = -250 on both axes.
        BlockPos here = new BlockPos(-4000, 40, -4000);
        DepositCommandData settings = new DepositCommandData();
        settings.type = OreTypes.COPPER;

        // Every chunk in range is now cached as empty.
        assertTrue(DepositStorage.locate(level, here, 3).isEmpty());
        // The deposit's position is taken from SpawnDepositHandler.center, so it is set before
        // adding: (-3968, -10, -3968), chunk (-248, -248), two chunks off on each axis.
        SpawnDepositHandler.center = here.m_7918_(32, -50, 32);
        DepositStorage.addDeposit(settings, data);
        ChunkPos deposit = new ChunkPos(SpawnDepositHandler.center);
        // The search is a circle in chunks: offset (2, 2) is out of radius 2 and in radius 3.
        assertTrue(DepositStorage.locate(level, here, 2).isEmpty());
        // At sqrt(2² + 2²) ≈ 2.83 chunks away, the deposit falls within radius 3 only.
        assertEquals(Map.of(deposit, OreTypes.COPPER), DepositStorage.locate(level, here, 3));

        // Removal is checked in both forms, by the data alone and by the deposit's chunk, each
        // followed by a fresh search of the cached area.
        DepositStorage.removeDeposit(data);
        assertTrue(DepositStorage.locate(level, here, 3).isEmpty());
        DepositStorage.addDeposit(settings, data);
        assertEquals(Map.of(deposit, OreTypes.COPPER), DepositStorage.locate(level, here, 3));
        DepositStorage.removeDeposit(deposit, data);
        assertTrue(DepositStorage.locate(level, here, 3).isEmpty());

        // What one level has cached is not found in another.
        DepositStorage.addDeposit(settings, data);
        assertEquals(Map.of(deposit, OreTypes.COPPER), DepositStorage.locate(level, here, 3));
        assertTrue(DepositStorage.locate(new ServerLevel(folder.resolve("other")), here, 3).isEmpty());
    }
}
