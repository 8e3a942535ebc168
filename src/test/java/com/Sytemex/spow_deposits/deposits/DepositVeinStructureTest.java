/*
 * Checks that chooseOreType, drawn 19000 times from a seed-0 random source, yields each ore type
 * about draws * chance / 190 times.
 */
package com.Sytemex.spow_deposits.deposits;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.Sytemex.spow_deposits.OreTypes;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.Test;

class DepositVeinStructureTest {

    @Test
    void oreTypesAreDrawnByTheirChance() {
        // Without the optional mods only the built-in ores count, 190 in all.
        assertEquals(190, OreTypes.getSum());
        DepositVeinStructure structure = new DepositVeinStructure(null);
        Map<OreTypes, Integer> drawn = new EnumMap<>(OreTypes.class);
        int draws = 19000;
        RandomSource random = RandomSource.m_216335_(0);
        for (int i = 0; i < draws; i++) drawn.merge(structure.chooseOreType(random), 1, Integer::sum);
        for (OreTypes type : OreTypes.values()) {
            double expected = (double) draws * type.chance / OreTypes.getSum();
            // The tolerance is five times the square root of the expected count: a chance of 10
            // expects 19000 * 10 / 190 = 1000 draws and allows 1000 ± 158.
            assertEquals(expected, drawn.getOrDefault(type, 0), 5 * Math.sqrt(expected), type.name());
        }
    }
}
