// Stand-in for Forge 47: the vanilla overlays the mod names.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    SPYGLASS;

    public ResourceLocation id() {
        return new ResourceLocation("spyglass");
    }
}
