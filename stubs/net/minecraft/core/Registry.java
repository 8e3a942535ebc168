// Stand-in for Minecraft 1.20.1: a registry maps ids to entries; block and item registries answer air for an unknown id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final ResourceLocation defaultId;

    private Registry(ResourceLocation defaultId) {
        this.defaultId = defaultId;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>(k.location().path().matches("block|item") ? new ResourceLocation("air") : null));
    }

    public T m_7745_(ResourceLocation id) {
        T value = byId.get(id);
        return value == null && defaultId != null ? byId.get(defaultId) : value;
    }

    /**
     * Unregistered values give null here even in the block and item registries, where Minecraft
     * answers the default id.
     */
    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    public Set<Map.Entry<ResourceLocation, T>> entrySet() {
        return byId.entrySet();
    }

    public void register(ResourceLocation id, T value) {
        byId.put(id, value);
        byValue.put(value, id);
    }
}
