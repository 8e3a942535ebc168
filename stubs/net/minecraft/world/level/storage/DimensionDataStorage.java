// Stand-in for Minecraft 1.20.1: one saved-data instance per name, read through its load function or made new.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = folder.resolve(key + ".dat");
            try {
                return Files.exists(file) ? load.apply(NbtIo.readCompressed(file).m_128469_("data")) : create.get();
            } catch (IOException e) {
                // A read failure throws here; Minecraft logs it and makes new data through the
                // supplier.
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                CompoundTag root = new CompoundTag();
                // No DataVersion is written here, unlike Minecraft.
                root.m_128365_("data", entry.getValue().m_7176_(new CompoundTag()));
                NbtIo.writeCompressed(root, folder.resolve(entry.getKey() + ".dat"));
                entry.getValue().setDirty(false);
            }
        }
    }
}
