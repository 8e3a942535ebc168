// Stand-in for Minecraft 1.20.1: the vanilla blocks the mod names, and stone for the flat world.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only the listed vanilla blocks, each with a single state and a flag that marks water
 * and lava as liquid, unlike Minecraft, where blocks such as water have many states built from
 * their properties.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", false);
    public static final Block f_50069_ = register("stone", false);
    public static final Block f_49990_ = register("water", true);
    public static final Block f_49991_ = register("lava", true);
    public static final Block f_49995_ = register("gold_ore", false);
    public static final Block f_49996_ = register("iron_ore", false);
    public static final Block f_152469_ = register("deepslate_coal_ore", false);
    public static final Block f_152505_ = register("copper_ore", false);
    public static final Block f_152598_ = register("raw_iron_block", false);
    public static final Block f_152599_ = register("raw_copper_block", false);
    public static final Block f_152600_ = register("raw_gold_block", false);
    public static final Block f_50353_ = register("coal_block", false);
    public static final Block f_50134_ = register("netherrack", false);
    public static final Block f_50722_ = register("ancient_debris", false);
    public static final Block f_50377_ = register("prismarine", false);
    public static final Block f_50089_ = register("diamond_ore", false);
    public static final Block f_50374_ = register("slime_block", false);
    public static final Block f_50264_ = register("emerald_ore", false);
    public static final Block f_50173_ = register("redstone_ore", false);
    public static final Block f_50330_ = register("redstone_block", false);
    public static final Block f_50059_ = register("lapis_ore", false);
    public static final Block f_50060_ = register("lapis_block", false);
    public static final Block f_50450_ = register("magma_block", false);
    public static final Block f_50034_ = register("grass", false);
    public static final Block f_50359_ = register("tall_grass", false);
    public static final Block f_50035_ = register("fern", false);
    public static final Block f_50360_ = register("large_fern", false);
    public static final Block f_50036_ = register("dead_bush", false);
    public static final Block f_50191_ = register("vine", false);
    public static final Block f_50125_ = register("snow", false);

    private static Block register(String id, boolean liquid) {
        Block block = new Block(liquid);
        BuiltInRegistries.f_256975_.register(new ResourceLocation(id), block);
        return block;
    }
}
