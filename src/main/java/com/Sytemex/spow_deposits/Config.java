package com.Sytemex.spow_deposits;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The COMMON config that Spow_deposits registers. It holds no entries yet, so nothing reads a
 * value from it.
 */
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    static final ForgeConfigSpec SPEC = BUILDER.build();
}
