// Stand-in for Forge 47: the ids of the loaded mods.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static ModList instance;
    private final Set<String> modIds;

    public ModList(Set<String> modIds) {
        this.modIds = modIds;
        instance = this;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
