package com.Sytemex.spow_deposits.deposits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.ShapeTypes;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Where a deposit spawned by command goes in the flat world (stone from y -64 to 39), and what it is made of. */
class DepositPlacementTest {
    @TempDir
    Path folder;
    ServerLevel level;
    DepositCommandData data;

    @BeforeEach
    void setUp() throws Exception {
        level = new ServerLevel(folder);
        data = DepositCommandData.get(level);
        SpawnDepositHandler.player = null;
        SpawnDepositHandler.undoMode = false;
        SpawnDepositHandler.center = new BlockPos(0, 39, 0);
        SpawnDepositHandler.toPlace.clear();
    }

    private BlockPos place(ShapeTypes shape, int size) {
        data.shape = shape;
        data.size = size;
        return DepositPlacer.findSpaceForDeposit(level);
    }

    private void column(int x, int z, Block block) {
        for (int y = 40; y < 50; y++) level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    @Test
    void eachShapeSitsInTheTallestSolidRun() {
        // Every column's run is the same 104 blocks, so the first column scanned wins.
        assertEquals(new BlockPos(-10, -12, -10), place(ShapeTypes.SHERE, 5));
        assertEquals(new BlockPos(-10, -12, -10), place(ShapeTypes.CYLYNDER, 5));
        assertEquals(-64, place(ShapeTypes.CONE, 5).y());
        assertEquals(39, place(ShapeTypes.INVERTED_CONE, 5).y());

        // Water on top does not lengthen a run; netherrack does.
        column(3, 4, Blocks.f_49990_);
        column(5, 6, Blocks.f_50134_);
        assertEquals(new BlockPos(5, -7, 6), place(ShapeTypes.SHERE, 5));
    }

    @Test
    void aTooShortRunLeavesTheCenterAndUndoes() {
        data.value = 20000;
        assertEquals(new BlockPos(0, 39, 0), place(ShapeTypes.SHERE, 52));
        assertTrue(SpawnDepositHandler.isActive && SpawnDepositHandler.undoMode);
        SpawnDepositHandler.generateDeposit(level);
        assertTrue(SpawnDepositHandler.toPlace.isEmpty());
    }

    private long count(Block block) {
        return SpawnDepositHandler.toPlace.stream().map(Pair::getRight).filter(block::equals).count();
    }

    @Test
    void theValueIsSplitIntoFullBlocksAndOresShellByShell() {
        data.size = 5;
        data.value = 200;
        data.fullBlocksPercent = 30;
        data.type = OreTypes.GOLD;
        SpawnDepositHandler.generateDeposit(level);
        // Shell i gets 40 of value at 30 * (5 / (i + 1)) percent in full blocks worth 9 each.
        assertEquals(6 + 2 + 1 + 1 + 1, count(Blocks.f_152600_));
        assertEquals(0 + 16 + 28 + 28 + 28, count(Blocks.f_49995_));
        assertEquals(SpawnDepositHandler.toPlace.size(), SpawnDepositHandler.firstSize);
    }

    @Test
    void countsAreScaledDownToFitTheirShell() {
        data.size = 2;
        data.value = 9000;
        data.fullBlocksPercent = 50;
        SpawnDepositHandler.generateDeposit(level);
        // 500 full blocks into the 7-block core, and 250 full plus 2250 ores into the 26-block shell.
        assertEquals(7 + 2, count(Blocks.f_152598_));
        assertEquals(23, count(Blocks.f_49996_));
    }
}
