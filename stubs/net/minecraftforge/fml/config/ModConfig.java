// Stand-in for Forge 47: a mod's config kinds.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
