// Stand-in for Minecraft 1.20.1: a resource pack, a folder on disk.
package net.minecraft.server.packs.repository;

import java.nio.file.Path;

import net.minecraft.server.packs.PackResources;

public class Pack {
    private final PackSource source;
    private final Path folder;

    public Pack(PackSource source, Path folder) {
        this.source = source;
        this.folder = folder;
    }

    public PackSource m_10453_() {
        return source;
    }

    public PackResources m_10445_() {
        return new PackResources(folder);
    }
}
