/*
 * A single structure piece that carries a deposit's center and ore type. It is saved to and
 * restored from structure NBT, and it places the deposit when generation asks it to fill a chunk.
 * Placement is passed to SpawnDepositHandler with a random built only from the level and the
 * center. Every chunk that takes part in the same deposit therefore draws the same sequence.
 */
package com.Sytemex.spow_deposits.deposits;

import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.Spow_deposits;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class DepositPiece extends StructurePiece {
    /**
     * This is the deposit's own middle, separate from the bounding box; the box only sets which
     * chunks are asked to place blocks.
     */
    private final BlockPos center;
    public final OreTypes oreType;


    public DepositPiece(int genDepth, BoundingBox box, BlockPos center, OreTypes type) {
        super(Spow_deposits.DEPOSIT_PIECE.get(), genDepth, box);
        this.center = center;
        this.oreType = type;
    }

    /**
     * Called through the DEPOSIT_PIECE type when saved structures load. It reads the keys written
     * in m_183620_.
     */
    public DepositPiece(StructurePieceSerializationContext context, CompoundTag nbt) {
        super(Spow_deposits.DEPOSIT_PIECE.get(), nbt);
        this.center = new BlockPos(
                nbt.m_128451_("CX"),
                nbt.m_128451_("CY"),
                nbt.m_128451_("CZ")
        );


        // A missing or unknown type name falls back to IRON.
        OreTypes tmpOreTypes = OreTypes.IRON;
        String name = nbt.m_128461_("type");
        for(OreTypes type: OreTypes.values()){
            if(type.name.equals(name))
                tmpOreTypes = type;
        }
        this.oreType = tmpOreTypes;
    }


    @Override
    protected void m_183620_(StructurePieceSerializationContext structurePieceSerializationContext, CompoundTag nbt) {
        nbt.m_128405_("CX", center.m_123341_());
        nbt.m_128405_("CY", center.m_123342_());
        nbt.m_128405_("CZ", center.m_123343_());
        nbt.m_128359_("type", oreType.name);
    }

    @Override
    public void m_213694_(WorldGenLevel worldGenLevel, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource randomSource, BoundingBox boundingBox, ChunkPos chunkPos, BlockPos blockPos) {
        // only chunks that can hold part of the deposit do the placing: those whose middle lies
        // within its radius plus 12, a little over the 11.3 from a chunk's middle to its corner
        BlockPos chunkCenter = chunkPos.m_151394_(center.m_123342_());
        // Example: a sizeMultiplier of 1.5 gives a cut-off of 40 × 1.5 + 12 = 72 blocks. The chunk
        // position is taken at the deposit's own Y, so only horizontal distance decides.
        if(center.m_252807_().m_82554_(chunkCenter.m_252807_()) > 40 * oreType.sizeMultiplier + 12){
            return;
        }


        // The seed does not depend on chunkPos, so each chunk draws the same numbers for this
        // deposit and the parts placed in separate chunks line up.
        long seed = worldGenLevel.m_7328_() ^ center.m_121878_();
        RandomSource rnd = RandomSource.m_216335_(seed);

        // Lava and oil deposits get the extra placeLavaDeposit pass first; the regular place call
        // below still runs for them.
        if(oreType == OreTypes.LAVA || oreType == OreTypes.OIL){
            SpawnDepositHandler.placeLavaDeposit(worldGenLevel, center, boundingBox, oreType);
        }

        SpawnDepositHandler.place(worldGenLevel, center, boundingBox, rnd, oreType);


    }
}
