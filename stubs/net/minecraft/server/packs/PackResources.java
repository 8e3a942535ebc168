// Stand-in for Minecraft 1.20.1: the files of a pack folder, read from disk.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public class PackResources implements AutoCloseable {
    private final Path root;

    public PackResources(Path root) {
        this.root = root;
    }

    public Set<String> m_5698_(PackType type) {
        try (Stream<Path> folders = Files.list(root.resolve(type.directory))) {
            return folders.filter(Files::isDirectory).map(folder -> folder.getFileName().toString()).collect(Collectors.toSet());
        } catch (IOException e) {
            return Set.of();
        }
    }

    public void m_8031_(PackType type, String namespace, String path, BiConsumer<ResourceLocation, IoSupplier<InputStream>> output) {
        Path folder = root.resolve(type.directory).resolve(namespace);
        if (!Files.isDirectory(folder.resolve(path))) return;
        try (Stream<Path> files = Files.walk(folder.resolve(path))) {
            // Paths are not checked as valid resource locations in this stub, so names with
            // capitals or spaces get through, unlike Minecraft, which skips them.
            files.filter(Files::isRegularFile).forEach(file -> output.accept(
                    new ResourceLocation(namespace, folder.relativize(file).toString().replace('\\', '/')), () -> Files.newInputStream(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
    }
}
