/*
 * Checks DepositPiece without the host. It tests the piece's tag round trip, and which chunks a
 * lava deposit changes when its placement method m_213694_ is run one chunk at a time on a test
 * ServerLevel. Registered.mod() runs once before all tests, so the mod's registers are filled
 * before any piece is built.
 */
package com.Sytemex.spow_deposits.deposits;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.Registered;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DepositPieceTest {
    private static final StructurePieceSerializationContext CONTEXT = new StructurePieceSerializationContext();
    /**
     * The center sits at y -12, the middle of the flat world's solid run.
     */
    private static final BlockPos CENTER = new BlockPos(8, -12, 8);
    /**
     * The box reaches 48 blocks from the center on every axis: 8 - 48 = -40, 8 + 48 = 56, and -12
     * ± 48 gives -60 and 36.
     */
    private static final BoundingBox BOX = new BoundingBox(-40, -60, -40, 56, 36, 56);

    @TempDir
    Path folder;

    @BeforeAll
    static void register() {
        Registered.mod();
    }

    @Test
    void aPieceIsReadBackFromItsTag() {
        // The tag carries the registered piece id.
        CompoundTag tag = new DepositPiece(0, BOX, CENTER, OreTypes.GOLD).createTag(CONTEXT);
        assertEquals("spow_deposits:my_vein_piece", tag.m_128461_("id"));
        DepositPiece read = new DepositPiece(CONTEXT, tag);
        assertEquals(OreTypes.GOLD, read.oreType);
        CompoundTag again = read.createTag(CONTEXT);
        // Saving the read piece again keeps the box under BB and the center under CX, CY and CZ.
        assertArrayEquals(BOX.toArray(), again.getIntArray("BB"));
        assertEquals(CENTER, new BlockPos(again.m_128451_("CX"), again.m_128451_("CY"), again.m_128451_("CZ")));

        // An unknown type name loads as IRON.
        tag.m_128359_("type", "titanium");
        assertEquals(OreTypes.IRON, new DepositPiece(CONTEXT, tag).oreType);
    }

    private void place(ServerLevel level, DepositPiece piece, int chunkX) {
        // chunkX << 4 is chunkX * 16, so the box spans the chunk's 16 columns in x, z 0 to 15, and
        // the full height from -64 to 319.
        BoundingBox chunk = new BoundingBox(chunkX << 4, -64, 0, (chunkX << 4) + 15, 319, 15);
        // A random with a fixed seed gives the same placement on every run.
        piece.m_213694_(level, level.m_215010_(), level.generator, RandomSource.m_216335_(0), chunk, new ChunkPos(chunkX, 0), CENTER);
    }

    @Test
    void aLavaPiecePlacesItsCoreOnlyInTheChunksThatHoldPartOfIt() throws Exception {
        ServerLevel level = new ServerLevel(folder);
        DepositPiece piece = new DepositPiece(0, BOX, CENTER, OreTypes.LAVA);
        // The middle of chunk (4, 0) is 64 blocks from the center, past the radius of 48; that of
        // chunk (3, 0) is 48, and its blocks from x 48 are within the radius.
        place(level, piece, 4);
        assertTrue(level.changedBlocks().isEmpty());
        place(level, piece, 3);
        // In chunk 3 changes appear, but only at x 48 to 63, inside that chunk's own columns.
        assertTrue(!level.changedBlocks().isEmpty() && level.changedBlocks().keySet().stream().allMatch(pos -> pos.x() >= 48 && pos.x() < 64));
        // Chunk 1 is never placed; the checks after this need only chunk 0, which holds the
        // center, and chunk 2.
        place(level, piece, 2);
        place(level, piece, 0);
        assertTrue(level.m_8055_(CENTER).m_60713_(Blocks.f_49991_));
        assertTrue(level.changedBlocks().values().stream().anyMatch(state -> state.m_60713_(Blocks.f_50450_)));
        // 49 blocks up is past the deposit's outermost shell.
        assertTrue(level.changedBlocks().keySet().stream().allMatch(pos -> Math.abs(pos.y() - CENTER.y()) <= 48));
    }
}
