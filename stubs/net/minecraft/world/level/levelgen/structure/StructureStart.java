// Stand-in for Minecraft 1.20.1: a started structure in a chunk, with its pieces.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

public record StructureStart(Structure structure, List<StructurePiece> pieces) {
    public static final StructureStart INVALID_START = new StructureStart(null, List.of());

    public BoundingBox m_73601_() {
        return pieces.stream().map(StructurePiece::getBoundingBox).reduce(BoundingBox::encapsulate).orElseThrow();
    }

    public List<StructurePiece> m_73602_() {
        return pieces;
    }

    public boolean m_73603_() {
        return !pieces.isEmpty();
    }
}
