// Stand-in for Forge 47: a config's specification.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }
}
