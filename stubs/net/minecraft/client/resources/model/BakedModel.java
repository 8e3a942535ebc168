// Stand-in for Minecraft 1.20.1: an item's model; only its particle icon is asked for.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface BakedModel {
    TextureAtlasSprite m_6160_();
}
