/*
 * A world-gen structure that adds at most one ore deposit per generation attempt. m_214086_
 * samples the generator's noise columns around the chunk for the tallest solid run and gives up if
 * that run is shorter than 81 blocks. Otherwise it centers the deposit in the run, picks an ore
 * type by weight and returns a stub. The stub adds one DepositPiece with a cubic box sized from
 * the ore's multiplier. That piece then places the blocks chunk by chunk.
 */
package com.Sytemex.spow_deposits.deposits;

import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.Spow_deposits;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class DepositVeinStructure extends Structure {

    /**
     * The codec is built from the structure settings alone; Spow_deposits registers it as this
     * structure's type.
     */
    public static final Codec<DepositVeinStructure> CODEC = m_226607_(DepositVeinStructure::new);

    public DepositVeinStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();

        int centerX = chunkPos.m_151390_();
        int centerZ = chunkPos.m_151393_();

        // 81 equals 2 × 40 + 1, the height of the box for a sizeMultiplier of 1.
        int minRequiredHeight = 81;

        int minY = context.f_226629_().m_141937_();
        int maxY = context.f_226629_().m_151558_();


        int bestStartY = minY;
        int bestSpaceHeight = 0;

        int currentStartY = minY;
        int currentSpaceHeight = 0;
        boolean inSolidSequence = false;

        int bestX = 0;
        int bestZ = 0;

        // look for the tallest run of solid blocks in the columns around the chunk middle
        for (int dz = -5; dz <= 5; dz++) {
            for (int dx = -5; dx <= 5; dx++) {
                NoiseColumn noiseColumn = context.f_226622_()
                        .m_214184_(centerX + dx, centerZ + dz,
                                context.f_226629_(),
                                context.f_226624_());

                // The upper bound is exclusive, and no check follows the loop, so a run counts
                // only when a non-solid block ends it.
                for (int y = minY; y < maxY; y++) {
                    BlockState state = noiseColumn.m_183556_(y);

                    boolean isSolid = isSolidForWorldGen(state);

                    if (isSolid) {
                        if (!inSolidSequence) {
                            currentStartY = y;
                            currentSpaceHeight = 0;
                            inSolidSequence = true;
                        }
                        currentSpaceHeight++;
                    } else {
                        if (inSolidSequence) {
                            // The comparison is strictly greater, so on a tie the earliest column
                            // in z-then-x order keeps its place.
                            if (currentSpaceHeight > bestSpaceHeight) {
                                bestSpaceHeight = currentSpaceHeight;
                                bestStartY = currentStartY;

                                bestX = dx;
                                bestZ = dz;
                            }
                            inSolidSequence = false;
                        }
                    }
                }
            }
        }

        if (bestSpaceHeight < minRequiredHeight) {
            return Optional.empty();
        }

        // Example: a run starting at Y -40 with height 100 gives a center at Y 10.
        int bestY = bestStartY + bestSpaceHeight / 2;
        BlockPos veinCenter = new BlockPos(centerX + bestX, bestY, centerZ + bestZ);

        OreTypes oreType = chooseOreType(context.f_226626_());

        // The cast truncates the radius: a multiplier of 1.5 gives 60, and 1.26 gives 50.4,
        // truncated to 50.
        int radius = (int) (40 * oreType.sizeMultiplier);

        return Optional.of(new GenerationStub(veinCenter, (pieces) -> {
            // The box is a cube of side 2r + 1 around the center. Chunks it covers are offered to
            // the piece, and the piece itself skips those farther than the radius plus 12.
            BoundingBox box = new BoundingBox(veinCenter.m_123341_() - radius, veinCenter.m_123342_() - radius, veinCenter.m_123343_() - radius, veinCenter.m_123341_() + radius, veinCenter.m_123342_() + radius, veinCenter.m_123343_() + radius);
            pieces.m_142679_(new DepositPiece(0, box, veinCenter, oreType));
        }));
    }

    /**
     * Weighted pick over OreTypes.chance. For example, chances 3, 0, 1 (sum 4): draws 0–2 return
     * the first type, and a draw of 3 returns the third. Types with zero chance are skipped. A
     * non-positive total, or no match, gives IRON. The draw uses the given random, the generation
     * context's, so the same seed gives the same ore.
     */
    public OreTypes chooseOreType(RandomSource random) {
        int totalWeight = OreTypes.getSum();
        if (totalWeight <= 0) return OreTypes.IRON;

        int randomWeight = random.m_188503_(totalWeight);
        int currentWeight = 0;

        for (OreTypes type : OreTypes.values()) {
            if (type.chance != 0) {
                currentWeight += type.chance;
                if (randomWeight < currentWeight) {
                    return type;
                }
            }
        }

        return OreTypes.IRON;
    }

    /**
     * This excludes only two block constants, unlike DepositPlacer.isSolidForDeposit, so the
     * world-gen search and the command search can accept different blocks.
     */
    private static boolean isSolidForWorldGen(BlockState state) {
        if (state.m_60795_()) return false;
        if (!state.m_60819_().m_76178_()) return false;

        if (state.m_60713_(Blocks.f_49990_) ||
                state.m_60713_(Blocks.f_49991_)) {
            return false;
        }

        return true;
    }

    /**
     * This must return the type registered with this class's CODEC in Spow_deposits.
     */
    @Override
    public StructureType<?> m_213658_() {
        return Spow_deposits.DEPOSIT_STRUCTURE_TYPE.get();
    }
}
