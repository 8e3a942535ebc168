// Stand-in for Minecraft 1.20.1: a worldgen structure, decoded from its data file through its type's codec.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** A codec that reads only the structure settings, which every structure's data file holds. */
    protected static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> factory.apply(StructureSettings.decode(json.getAsJsonObject()));
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // Returns the point unfiltered, while Minecraft keeps it only where the biome there is one
        // of the structure's biomes.
        return m_214086_(context);
    }

    public abstract StructureType<?> m_213658_();

    public record StructureSettings(JsonElement biomes, String step) {
        static StructureSettings decode(JsonObject json) {
            for (String key : new String[]{"biomes", "spawn_overrides", "step"}) {
                // A missing key throws here; Minecraft's codec reports it as an error result.
                if (!json.has(key)) throw new IllegalStateException("No key " + key + " in structure " + json);
            }
            return new StructureSettings(json.get("biomes"), json.get("step").getAsString());
        }
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
    }

    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, RandomSource f_226626_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {
    }
}
