/*
 * Checks how DepositCommandData loads from and saves to NBT. Missing, zero or unknown values fall
 * back to defaults. A tag written by either the instance save method or the static saveDeposit
 * loads back to the same settings.
 */
package com.Sytemex.spow_deposits.deposits;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.ShapeTypes;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

class DepositCommandDataTest {

    @Test
    void loadFallsBackOnMissingZeroOrUnknownValues() {
        // An empty tag takes every field from the load defaults.
        DepositCommandData empty = DepositCommandData.load(new CompoundTag());
        assertEquals(33, empty.size);
        assertEquals(50, empty.fullBlocksPercent);
        assertEquals(4, empty.rate);
        assertEquals(OreTypes.IRON, empty.type);
        assertEquals(ShapeTypes.SHERE, empty.shape);

        CompoundTag unknown = new CompoundTag();
        // Size 0, an unknown type name and a shape index one past the last constant each fall back
        // to their default instead of failing the load.
        unknown.m_128405_("size", 0);
        unknown.m_128359_("type", "titanium");
        unknown.m_128405_("shape", ShapeTypes.values().length);
        DepositCommandData loaded = DepositCommandData.load(unknown);
        assertEquals(33, loaded.size);
        assertEquals(OreTypes.IRON, loaded.type);
        assertEquals(ShapeTypes.SHERE, loaded.shape);
    }

    @Test
    void savedSettingsLoadBackAsTheyWere() {
        DepositCommandData data = new DepositCommandData();
        data.size = 7;
        data.fullBlocksPercent = 20;
        data.rate = 40;
        data.type = OreTypes.LAPIS;
        data.shape = ShapeTypes.INVERTED_CONE;
        // Both ways of saving go through the same load and are checked field by field.
        for (CompoundTag tag : new CompoundTag[]{data.m_7176_(new CompoundTag()), DepositCommandData.saveDeposit(data)}) {
            DepositCommandData loaded = DepositCommandData.load(tag);
            assertEquals(7, loaded.size);
            assertEquals(20, loaded.fullBlocksPercent);
            assertEquals(40, loaded.rate);
            assertEquals(OreTypes.LAPIS, loaded.type);
            assertEquals(ShapeTypes.INVERTED_CONE, loaded.shape);
        }
    }
}
