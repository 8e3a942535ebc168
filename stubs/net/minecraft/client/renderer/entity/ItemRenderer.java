// Stand-in for Minecraft 1.20.1: an item's model, whose icon is the item's texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        // The icon is always item/<path> here; Minecraft takes it from the item's model.
        TextureAtlasSprite icon = new TextureAtlasSprite(new ResourceLocation(id.namespace(), "item/" + id.path()));
        return () -> icon;
    }
}
