/*
 * Checks the block positions each shape produces around the origin. For the command shapes it
 * checks the counts. For the world-gen generators it checks that the radius shells never overlap,
 * that together they equal the optimized filled sphere, and that clipping keeps every position
 * inside the given bounding box. Every shape is applied to a GeneratorData holding the center and
 * the radius.
 */
package com.Sytemex.spow_deposits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Sytemex.spow_deposits.deposits.GeneratorData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.junit.jupiter.api.Test;

class ShapeTypesTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

    private static List<BlockPos> shape(ShapeTypes shape, int radius) {
        return shape.func.apply(new GeneratorData(ORIGIN, radius));
    }

    @Test
    void commandShapesHoldTheirPositions() {
        // A sphere of radius 2 holds 33 positions. A cube of radius 1 is a single block, and one
        // of radius 3 is 5 wide with 125 distinct positions, so a cube's half-width is radius
        // minus 1.
        assertEquals(33, shape(ShapeTypes.SHERE, 2).size());
        assertEquals(1, shape(ShapeTypes.CUBE, 1).size());
        List<BlockPos> cube = shape(ShapeTypes.CUBE, 3);
        assertEquals(125, new HashSet<>(cube).size());
        assertTrue(cube.stream().allMatch(pos -> Math.abs(pos.x()) <= 2 && Math.abs(pos.y()) <= 2 && Math.abs(pos.z()) <= 2));
        // A cylinder of radius 2 holds 39 positions.
        assertEquals(39, shape(ShapeTypes.CYLYNDER, 2).size());

        // Discs of radius 3, 2 and 1 (29, 13 and 5 blocks) and a tip, downward for the cone, upward inverted.
        List<BlockPos> cone = shape(ShapeTypes.CONE, 3);
        List<BlockPos> inverted = shape(ShapeTypes.INVERTED_CONE, 3);
        // Both cones hold 29 + 13 + 5 + 1 = 48 positions.
        assertEquals(48, cone.size());
        assertEquals(48, inverted.size());
        assertEquals(29, cone.stream().filter(pos -> pos.y() == 0).count());
        assertTrue(cone.contains(new BlockPos(0, -3, 0)) && cone.stream().allMatch(pos -> pos.y() <= 0 && pos.y() >= -3));
        assertTrue(inverted.contains(new BlockPos(0, 3, 0)) && inverted.stream().allMatch(pos -> pos.y() >= 0 && pos.y() <= 3));
    }

    @Test
    void worldGenShellsAreDisjointFillTheBallAndKeepToTheBox() {
        BoundingBox everywhere = new BoundingBox(-10, -10, -10, 10, 10, 10);
        Set<BlockPos> shells = new HashSet<>();
        int count = 0;
        // Shells are taken for radii 0 to 4. If their summed sizes equal the size of their union,
        // no position appears in two shells.
        for (int radius = 0; radius <= 4; radius++) {
            List<BlockPos> shell = ShapeTypes.generateForWorldGen(everywhere).apply(new GeneratorData(ORIGIN, radius));
            shells.addAll(shell);
            count += shell.size();
            if (radius == 2) {
                // At radius 2 the shell holds (2, 0, 0) and (1, 1, 1) but not (1, 0, 0), which
                // belongs to another shell.
                assertTrue(shell.contains(new BlockPos(2, 0, 0)) && shell.contains(new BlockPos(1, 1, 1)));
                assertFalse(shell.contains(new BlockPos(1, 0, 0)));
            }
        }
        assertEquals(count, shells.size());
        // The union of shells 0 to 4 must match the optimized filled sphere of radius 4 exactly,
        // order aside.
        assertEquals(shells, new HashSet<>(ShapeTypes.generateFilledSphereForWorldGenOptimized(everywhere).apply(new GeneratorData(ORIGIN, 4))));

        // A box starting at x 1 cuts off part of the sphere, and every position returned must pass
        // that box's m_71051_ check.
        BoundingBox east = new BoundingBox(1, -10, -10, 10, 10, 10);
        List<BlockPos> clipped = ShapeTypes.generateForWorldGen(east).apply(new GeneratorData(ORIGIN, 4));
        assertFalse(clipped.isEmpty());
        assertTrue(clipped.stream().allMatch(east::m_71051_));
        // A box lying wholly away from the sphere yields an empty list.
        assertTrue(ShapeTypes.generateForWorldGen(new BoundingBox(20, 20, 20, 30, 30, 30)).apply(new GeneratorData(ORIGIN, 4)).isEmpty());
    }
}
