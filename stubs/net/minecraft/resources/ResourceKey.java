// Stand-in for Minecraft 1.20.1: the key of an entry (or of a registry) in a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> create(ResourceKey<?> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location(), location);
    }

    public static <T> ResourceKey<T> createRegistryKey(String name) {
        return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name));
    }
}
