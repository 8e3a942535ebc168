// Stand-in for Minecraft 1.20.1: what a piece may need while it is saved or read; the mod's piece needs nothing.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {
}
