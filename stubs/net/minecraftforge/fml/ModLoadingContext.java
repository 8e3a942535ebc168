// Stand-in for Forge 47: the mod being constructed, and the configs it registers.
package net.minecraftforge.fml;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    protected static ModLoadingContext current;
    public final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public static ModLoadingContext get() {
        return current;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(type, spec);
    }
}
