// Stand-in for Minecraft 1.20.1: the client's resource packs, each selected.
package net.minecraft.server.packs.repository;

import java.util.Collection;
import java.util.List;

public class PackRepository {
    private final List<Pack> selected;

    public PackRepository(List<Pack> selected) {
        this.selected = selected;
    }

    public Collection<Pack> m_10524_() {
        return selected;
    }
}
