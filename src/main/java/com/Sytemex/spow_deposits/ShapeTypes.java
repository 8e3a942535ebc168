/*
 * Turns a GeneratorData's radius and center into the list of block positions a deposit occupies.
 * Each constant wraps a lambda built once at enum initialisation; the lambda computes positions
 * only when func is applied, and it returns a fresh list on every call. The two public builders
 * instead close over a BoundingBox and keep only positions inside it. One returns the shell at a
 * given radius and the other the filled ball, so within the same box the shells for radii 0..R
 * together equal the filled ball for R.
 */
package com.Sytemex.spow_deposits;

import com.Sytemex.spow_deposits.deposits.GeneratorData;

import java.util.ArrayList;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public enum ShapeTypes {
    SHERE(generateFilledSphereOptimized()),
    CUBE(generateCube()),
    CYLYNDER(generateCylinder()),
    CONE(generateConeOptimized()),
    INVERTED_CONE(generateInvertedCone());

    public Function<GeneratorData, ArrayList<BlockPos>> func;

    ShapeTypes(Function<GeneratorData, ArrayList<BlockPos>> func){
        this.func = func;
    }

    /**
     * For each dx, the dy range comes from r² - dx² and the dz range from r² - dx² - dy², with
     * integer square roots rounding down. Radius 1 gives 1 + 5 + 1 = 7 blocks, and radius 0 gives
     * only the center.
     */
    private static Function<GeneratorData, ArrayList<BlockPos>> generateFilledSphereOptimized() {

        return (data)->
        {
            int radius = data.radius;
            BlockPos center = data.pos;
            ArrayList<BlockPos> sphere = new ArrayList<>();
            int radiusSquared = radius * radius;
        
            int[] squares = new int[radius + 1];
            for (int i = 0; i <= radius; i++) {
                squares[i] = i * i;
            }
        
            for (int dx = -radius; dx <= radius; dx++) {
                int dx2 = squares[Math.abs(dx)];
                int maxDy = (int) Math.sqrt(radiusSquared - dx2);
                for (int dy = -maxDy; dy <= maxDy; dy++) {
                    int dy2 = squares[Math.abs(dy)];
                    int maxDz = (int) Math.sqrt(radiusSquared - dx2 - dy2);
                    for (int dz = -maxDz; dz <= maxDz; dz++) {
                        sphere.add(center.m_7918_(dx, dy, dz));
                    }
                }
            }
        
            return sphere;
        };
    }

    private static Function<GeneratorData, ArrayList<BlockPos>> generateCube() {

        return (data)->
        {
            int radius = data.radius;
            BlockPos center = data.pos;
            ArrayList<BlockPos> cube = new ArrayList<BlockPos>();
            // Offsets run from -radius+1 to radius-1, so the side is 2*radius-1. Radius 1 gives
            // just the center block, radius 3 gives 125 blocks, and radius 0 gives nothing.
            for (int x = -radius + 1; x < radius; x++) {
                for (int y = -radius + 1; y < radius; y++) {
                    for (int z = -radius + 1; z < radius; z++) {
                        cube.add(center.m_7918_(x, y, z));
                    }
                }
            }
            return cube;
        };
    }

    /**
     * A disk of radius r in x and z, like a slice of the sphere, is repeated on 2*radius-1 layers
     * from y = -radius+1 to radius-1. Radius 1 gives one layer of 5 blocks.
     */
    private static Function<GeneratorData, ArrayList<BlockPos>> generateCylinder() {

        return (data)->
        {
            int radius = data.radius;
            BlockPos center = data.pos;
            ArrayList<BlockPos> cylinder = new ArrayList<>();
            int radiusSquared = radius * radius;
        
            int[] squares = new int[radius + 1];
            for (int i = 0; i <= radius; i++) {
                squares[i] = i * i;
            }
        
            for (int dx = -radius; dx <= radius; dx++) {
                int dx2 = squares[Math.abs(dx)];
                for (int y = -radius + 1; y < radius; y++) {
                    // maxDz depends only on dx, so every layer gets the same disk.
                    int maxDz = (int) Math.sqrt(radiusSquared - dx2);
                    for (int dz = -maxDz; dz <= maxDz; dz++) {
                        cylinder.add(center.m_7918_(dx, y, dz));
                    }
                }
            }
        
            return cylinder;
        };
    }

    /**
     * The cone points down. Layer y sits at offset -y with radius floor(radius*(height-y)/height),
     * shrinking toward 0. Radius 2 gives a 13-block disk, a 5-block disk below it and the tip, 19
     * blocks in all. Radius 0 divides by zero and throws ArithmeticException.
     */
    private static Function<GeneratorData, ArrayList<BlockPos>> generateConeOptimized() {
        return (data) -> {
            int radius = data.radius;
            BlockPos center = data.pos;
            ArrayList<BlockPos> cone = new ArrayList<>();
            int height = radius;
    
            int[] radiusSquares = new int[height + 1];
            for (int y = 0; y <= height; y++) {
                int currentRadius = (radius * (height - y)) / height;
                radiusSquares[y] = currentRadius * currentRadius;
            }
    
            // The loop stops before y == height, where the layer radius is 0, and the tip is added
            // once afterwards at -height. maxD is exact because each stored value is a perfect
            // square.
            for (int y = 0; y < height; y++) {
                int maxD = (int) Math.sqrt(radiusSquares[y]);
                for (int dx = -maxD; dx <= maxD; dx++) {
                    // dz bounds follow the circle of this layer: ±sqrt(radiusSquares[y] - dx²)
                    int maxDz = (int) Math.sqrt(radiusSquares[y] - dx*dx);
                    for (int dz = -maxDz; dz <= maxDz; dz++) {
                        cone.add(center.m_7918_(dx, -y, dz));
                    }
                }
            }
            cone.add(center.m_7918_(0, -height, 0));
            return cone;
        };
    }

    /**
     * Builds the same layers as the cone but stacks them upward from the center, keeping each
     * point of the layer's square whose dx²+dz² fits. Radius 2 again gives 19 blocks, and radius 0
     * also throws.
     */
    private static Function<GeneratorData, ArrayList<BlockPos>> generateInvertedCone() {

        return (data) -> {
            int radius = data.radius;
            BlockPos center = data.pos;
            ArrayList<BlockPos> cone = new ArrayList<>();
            int height = radius;

            for (int y = 0; y < height; y++) {
                int currentRadius = (radius * (height - y)) / height;
                int radiusSquared = currentRadius * currentRadius;

                for (int dx = -currentRadius; dx <= currentRadius; dx++) {
                    for (int dz = -currentRadius; dz <= currentRadius; dz++) {
                        if (dx * dx + dz * dz <= radiusSquared) {
                            cone.add(center.m_7918_(dx, y, dz));
                        }
                    }
                }
            }

            cone.add(center.m_7918_(0, height, 0));
            return cone;
        };
    }

    /**
     * Keeps only positions whose distance from the center, rounded up, equals the radius, scanning
     * where the box overlaps the cube around the center. For radius 2 at the origin, (1,1,1) at
     * about 1.73 and (2,0,0) are kept, while (1,0,0) and (2,1,0) at about 2.24 are not. A box that
     * misses that cube leaves a minimum above its maximum, which yields an empty list.
     */
    public static Function<GeneratorData, ArrayList<BlockPos>> generateForWorldGen(BoundingBox box) {
        return (data) -> {
            int currentRadius = data.radius;
            BlockPos center = data.pos;
        ArrayList<BlockPos> layer = new ArrayList<>();

        int minX = Math.max(center.m_123341_() - currentRadius, box.m_162395_());
        int maxX = Math.min(center.m_123341_() + currentRadius, box.m_162399_());
        int minY = Math.max(center.m_123342_() - currentRadius, box.m_162396_());
        int maxY = Math.min(center.m_123342_() + currentRadius, box.m_162400_());
        int minZ = Math.max(center.m_123343_() - currentRadius, box.m_162398_());
        int maxZ = Math.min(center.m_123343_() + currentRadius, box.m_162401_());

        for (int x = minX; x <= maxX; x++) {
            double dx = x - center.m_123341_();
            for (int z = minZ; z <= maxZ; z++) {
                double dz = z - center.m_123343_();
                double distXZ2 = dx * dx + dz * dz;
                // Columns whose horizontal distance already exceeds the radius are skipped before
                // the y loop, because adding dy² can only make the distance larger.
                if (distXZ2 > (double) currentRadius * currentRadius)
                    continue;

                for (int y = minY; y <= maxY; y++) {
                    double dy = y - center.m_123342_();
                    double dist2 = distXZ2 + dy * dy;
                    int blockRadius = (int) Math.ceil(Math.sqrt(dist2));
                    if (blockRadius == currentRadius) {
                        layer.add(new BlockPos(x, y, z));
                    }
                }
            }
        }

        return layer;
        };
    }

    /**
     * Uses the same clipped scan but keeps every position whose rounded-up distance is at most the
     * radius.
     */
    public static Function<GeneratorData, ArrayList<BlockPos>> generateFilledSphereForWorldGenOptimized(BoundingBox box) {
        return (data) -> {
            int currentRadius = data.radius;
            BlockPos center = data.pos;
            ArrayList<BlockPos> layer = new ArrayList<>();
        
            int minX = Math.max(center.m_123341_() - currentRadius, box.m_162395_());
            int maxX = Math.min(center.m_123341_() + currentRadius, box.m_162399_());
            int minY = Math.max(center.m_123342_() - currentRadius, box.m_162396_());
            int maxY = Math.min(center.m_123342_() + currentRadius, box.m_162400_());
            int minZ = Math.max(center.m_123343_() - currentRadius, box.m_162398_());
            int maxZ = Math.min(center.m_123343_() + currentRadius, box.m_162401_());
        
            for (int x = minX; x <= maxX; x++) {
                double dx = x - center.m_123341_();
                for (int z = minZ; z <= maxZ; z++) {
                    double dz = z - center.m_123343_();
                    double distXZ2 = dx * dx + dz * dz;
                    if (distXZ2 > (double) currentRadius * currentRadius)
                        continue;
        
                    for (int y = minY; y <= maxY; y++) {
                        double dy = y - center.m_123342_();
                        double dist2 = distXZ2 + dy * dy;
                        // Rounding up means a position counts only if its exact distance is at
                        // most the radius. Radius 1 keeps the center and its 6 face neighbours but
                        // not the diagonal (1,1,0) at about 1.41.
                        int blockRadius = (int) Math.ceil(Math.sqrt(dist2));
                        if (blockRadius <= currentRadius) // every block inside the radius, not just the shell
                        {
                            layer.add(new BlockPos(x, y, z));
                        }
                    }
                }
            }
        
            return layer;
        };
    }
}
