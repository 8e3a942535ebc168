// Stand-in for Minecraft 1.20.1: a sprite of an atlas, by its texture's name.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {
}
