/*
 * Holds the settings that command-spawned deposits use (size, full-block percent, rate, ore type
 * and shape) as saved data in a server level's storage. load rebuilds them from a tag and falls
 * back to defaults where values are missing. The save override and saveDeposit write the same five
 * keys, so their output reads back through load. get fetches or creates the instance under the
 * same name that Spow_deposits uses on server start.
 */
package com.Sytemex.spow_deposits.deposits;

import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.ShapeTypes;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class DepositCommandData extends SavedData {
    /**
     * These field values apply only to a brand-new instance. load uses other fallbacks (size 33,
     * FBP 50, rate 4), so a new object and one loaded from an empty tag differ in rate and FBP.
     */
    public int rate =1;
    public int size = 33;
    public int fullBlocksPercent = 30;
    public int value = 0;
    public OreTypes type = OreTypes.IRON;
    public ShapeTypes shape = ShapeTypes.SHERE;

    public static DepositCommandData load(CompoundTag tag) {
        DepositCommandData data = new DepositCommandData();

        int size = tag.m_128451_("size");
        int FBP = tag.m_128451_("FBP");
        int rate = tag.m_128451_("rate");

        // missing or zero values fall back to defaults
        if(size == 0)
            size = 33;
        if(FBP == 0)
            FBP = 50;
        if(rate == 0)
            rate = 4;

        data.size = size;
        data.fullBlocksPercent = FBP;
        data.rate = rate;
        // The stored string is matched against each type's name field, not the enum constant name.
        // An unknown name keeps IRON, and if several types share a name, the last one wins.
        if(tag.m_128441_("type")){
            String typeName = tag.m_128461_("type");
            OreTypes[] types = OreTypes.values();
            for(OreTypes type: types){
                if(typeName.equals(type.name))
                    data.type = type;
            }
        }
        // Shape is stored by ordinal, so reordering ShapeTypes changes what existing saves load.
        // An index outside the enum keeps the SHERE default.
        if(tag.m_128441_("shape")){
            int i = tag.m_128451_("shape");
            if(i >= 0 && i < ShapeTypes.values().length){
                data.shape = ShapeTypes.values()[i];
            }
        }

        return data;
    }


    @Override
    public CompoundTag m_7176_(CompoundTag compoundTag) {
        compoundTag.m_128405_("size", this.size);
        compoundTag.m_128405_("FBP", this.fullBlocksPercent);
        compoundTag.m_128405_("rate", this.rate);
        compoundTag.m_128359_("type", this.type.name);
        compoundTag.m_128405_("shape", this.shape.ordinal());

        return compoundTag;
    }

    /**
     * Builds a standalone tag with the same keys as m_7176_, so load can read its result.
     */
    public static CompoundTag saveDeposit(DepositCommandData data){
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128405_("size", data.size);
        compoundTag.m_128405_("FBP", data.fullBlocksPercent);
        compoundTag.m_128405_("rate", data.rate);
        compoundTag.m_128359_("type", data.type.name);
        compoundTag.m_128405_("shape", data.shape.ordinal());
        return compoundTag;
    }

    public static DepositCommandData get(Level level) {
        if (level.m_5776_()) {
            throw new RuntimeException("Don't access this on the client!");
        }

        // Client levels are rejected above, so the cast relies on every other Level here being a
        // ServerLevel.
        ServerLevel serverLevel = (ServerLevel) level;
        DimensionDataStorage storage = serverLevel.m_8895_();

        return storage.m_164861_(
                DepositCommandData::load,
                DepositCommandData::new,
                "spow_deposits_data"
        );
    }
}
