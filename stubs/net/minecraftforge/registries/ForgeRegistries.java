// Stand-in for Forge 47: the keys of the registries the mod fills.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ResourceKey<Registry<Item>> ITEMS = ResourceKey.createRegistryKey("item");
    public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPES = ResourceKey.createRegistryKey("particle_type");
}
