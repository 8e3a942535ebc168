// Stand-in for Minecraft 1.20.1: the vanilla items the mod names, and the item of each block but air and the liquids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41852_ = register(new ResourceLocation("air"));
    public static final Item f_42448_ = register(new ResourceLocation("lava_bucket"));
    public static final Item f_151041_ = register(new ResourceLocation("lightning_rod"));

    static {
        Block air = Blocks.f_50016_;
        for (var entry : BuiltInRegistries.f_256975_.entrySet()) {
            if (entry.getValue() != air && !entry.getValue().m_49966_().m_278721_()) register(entry.getKey());
        }
    }

    /**
     * Every item gets default properties, so the vanilla lava bucket's stack size of one is not
     * kept.
     */
    private static Item register(ResourceLocation id) {
        Item item = new Item(new Item.Properties());
        BuiltInRegistries.f_257033_.register(id, item);
        return item;
    }

    public static Item forBlock(Block block) {
        return BuiltInRegistries.f_257033_.m_7745_(BuiltInRegistries.f_256975_.m_7981_(block));
    }
}
