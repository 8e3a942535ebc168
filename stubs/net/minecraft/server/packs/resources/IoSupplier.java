// Stand-in for Minecraft 1.20.1: opens a resource.
package net.minecraft.server.packs.resources;

import java.io.IOException;

public interface IoSupplier<T> {
    T m_247737_() throws IOException;
}
