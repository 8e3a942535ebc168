/*
 * Lists the ore kinds a deposit can contain. Each kind carries the block it is built from, a
 * second block, a name, size and density multipliers, and a chance weight. Vanilla kinds take
 * their blocks directly. Kinds from optional mods look theirs up in the block registry by id and
 * keep their weight only if both blocks are found. getSum adds up every chance to give the total
 * weight.
 */
package com.Sytemex.spow_deposits;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public enum OreTypes {
    /**
     * EMPTY uses the no-argument constructor, so both of its blocks stay null and its chance stays
     * 0, adding nothing to getSum.
     */
    EMPTY, 
    IRON( Blocks.f_49996_, Blocks.f_152598_, "iron", 1.1f, 1.2f ,30), 
    COAL( Blocks.f_152469_, Blocks.f_50353_, "coal",1.3f, 1.5f,30), 
    COPPER( Blocks.f_152505_, Blocks.f_152599_, "copper",1.2f,1.4f,30), 
    GOLD( Blocks.f_49995_, Blocks.f_152600_, "gold",0.8f, 1.0f,20), 
    NETHERITE( Blocks.f_50134_, Blocks.f_50722_, "netherite",0.5f, 1.0f, 5), 
    DIAMOND( Blocks.f_50377_, Blocks.f_50089_, "diamond",0.6f, 1.0f,10), 
    EMERALD( Blocks.f_50374_, Blocks.f_50264_, "emerald",0.6f, 1.0f,10), 
    REDSTONE( Blocks.f_50173_, Blocks.f_50330_, "redstone",0.8f, 1.2f,20), 
    LAPIS( Blocks.f_50059_, Blocks.f_50060_, "lapis",0.8f, 0.8f, 15), 
    LAVA( Blocks.f_50450_, Blocks.f_49991_, "lava" ,1.2f, 2.0f,20), 
    ZINK("create:zinc_ore", "create:raw_zinc_block", "zink", 0.7f,1.4f,20),
    OSMIUM("mekanism:osmium_ore", "mekanism:block_raw_osmium", "osmium", 0.7f,1.4f,12),
    URANIUM("mekanism:uranium_ore", "mekanism:block_raw_uranium", "uranium", 1.1f,1.6f,8),
    TIN("mekanism:tin_ore", "mekanism:block_raw_tin", "tin", 0.9f,1.1f,14),
    LEAD("mekanism:deepslate_lead_ore", "mekanism:block_raw_lead", "lead", 0.8f,0.8f,14),
    OIL("tfmg:fossilstone", "tfmg:crude_oil","oil", 0.8f,0.8f,14);

    public Block baseBlock;
    public Block fullBlock;
    public String name = "";
    public float sizeMultiplier = 1.0f;
    public float densityMultiplier = 1.0f;
    public int chance = 0;

    OreTypes(Block baseBlock, Block fullBlock, String name, float sizeMultiplier, float densityMultiplier, int chance) {
        this.baseBlock = baseBlock;
        this.fullBlock = fullBlock;
        this.name = name;
        this.sizeMultiplier = sizeMultiplier;
        this.densityMultiplier = densityMultiplier;
        this.chance = chance;
    }
    OreTypes() {};

    // Blocks from optional mods; the ore stays disabled (chance 0) if they are not registered
    OreTypes(String baseBlockName, String  fullBlockName, String name, float sizeMultiplier, float densityMultiplier, int chance){
        this.name = name;
        this.sizeMultiplier = sizeMultiplier;
        this.densityMultiplier = densityMultiplier;
        // Chance is zeroed first, so a missing block leaves a weight of 0 and null blocks, which
        // spawn treats as unavailable.
        this.chance = 0;
        // The lookup runs once, when the enum is first initialised, so the result depends on what
        // the registry holds at that moment.
        Block baseBlock = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(baseBlockName));
        Block fullBlock = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(fullBlockName));

        // Both null and Blocks.f_50016_ count as missing, for either block.
        if (baseBlock != Blocks.f_50016_ && baseBlock != null && fullBlock != Blocks.f_50016_ && fullBlock != null) {
            this.chance = chance;
            this.baseBlock = baseBlock;
            this.fullBlock = fullBlock;
        }
    }

    /**
     * The vanilla kinds give 30+30+30+20+5+10+10+20+15+20 = 190. Each optional kind that is found
     * adds its weight, up to 272 with all six.
     */
    public static int getSum(){
        int sum = 0;
        for (OreTypes type : OreTypes.values()) {
            sum += type.chance;
        }
        return sum;
    }
}
