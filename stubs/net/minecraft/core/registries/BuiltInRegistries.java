// Stand-in for Minecraft 1.20.1: the block and item registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = Registry.byKey(ResourceKey.createRegistryKey("block"));
    public static final Registry<Item> f_257033_ = Registry.byKey(ResourceKey.createRegistryKey("item"));
}
