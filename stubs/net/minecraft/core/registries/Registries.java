// Stand-in for Minecraft 1.20.1: the keys of the worldgen registries the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class Registries {
    public static final ResourceKey<Registry<StructurePieceType>> f_256786_ = ResourceKey.createRegistryKey("worldgen/structure_piece");
    public static final ResourceKey<Registry<StructureType<?>>> f_256938_ = ResourceKey.createRegistryKey("worldgen/structure_type");
    public static final ResourceKey<Registry<Structure>> f_256944_ = ResourceKey.createRegistryKey("worldgen/structure");
}
