// Stand-in for Minecraft 1.20.1: the keys of the creative tabs the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    private static final ResourceKey<?> REGISTRY = ResourceKey.createRegistryKey("creative_mode_tab");
    public static final ResourceKey<?> f_256869_ = ResourceKey.create(REGISTRY, new ResourceLocation("tools_and_utilities"));
    public static final ResourceKey<?> f_257028_ = ResourceKey.create(REGISTRY, new ResourceLocation("redstone_blocks"));
}
