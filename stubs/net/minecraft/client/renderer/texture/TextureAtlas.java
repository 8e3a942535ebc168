// Stand-in for Minecraft 1.20.1: a texture atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlas(ResourceLocation m_118330_) {
}
