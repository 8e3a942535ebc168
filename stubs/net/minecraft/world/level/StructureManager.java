// Stand-in for Minecraft 1.20.1: the level's structure starts, saved to and read from its file (pieces through their registered piece type).
package net.minecraft.world.level;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class StructureManager {
    private final Path file;
    private final List<StructureStart> starts = new ArrayList<>();

    public StructureManager(Path file) throws IOException {
        this.file = file;
        if (!Files.exists(file)) return;
        StructurePieceSerializationContext context = new StructurePieceSerializationContext();
        for (Tag tag : NbtIo.readCompressed(file).m_128437_("Starts", 10)) {
            List<StructurePiece> pieces = new ArrayList<>();
            for (Tag piece : ((CompoundTag) tag).m_128437_("Children", 10)) {
                ResourceLocation type = new ResourceLocation(((CompoundTag) piece).m_128461_("id"));
                pieces.add(Registry.byKey(Registries.f_256786_).m_7745_(type).load(context, (CompoundTag) piece));
            }
            starts.add(new StructureStart(Registry.byKey(Registries.f_256944_).m_7745_(new ResourceLocation(((CompoundTag) tag).m_128461_("id"))), pieces));
        }
    }

    public void addStart(StructureStart start) {
        starts.add(start);
    }

    public StructureStart m_220494_(BlockPos pos, Structure structure) {
        for (StructureStart start : starts) {
            // This scans every saved start in a list, where Minecraft looks up the starts
            // referenced by the chunk at that position.
            if (start.structure() == structure && start.pieces().stream().anyMatch(piece -> piece.getBoundingBox().m_71051_(pos))) return start;
        }
        return StructureStart.INVALID_START;
    }

    public void save() throws IOException {
        ListTag list = new ListTag();
        StructurePieceSerializationContext context = new StructurePieceSerializationContext();
        for (StructureStart start : starts) {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("id", Registry.byKey(Registries.f_256944_).m_7981_(start.structure()).toString());
            ListTag children = new ListTag();
            start.pieces().forEach(piece -> children.add(piece.createTag(context)));
            tag.m_128365_("Children", children);
            list.add(tag);
        }
        CompoundTag root = new CompoundTag();
        root.m_128365_("Starts", list);
        NbtIo.writeCompressed(root, file);
    }
}
