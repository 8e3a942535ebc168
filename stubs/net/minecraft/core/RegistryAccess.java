// Stand-in for Minecraft 1.20.1: the registries a level sees.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> key) {
        return Registry.byKey(key);
    }
}
