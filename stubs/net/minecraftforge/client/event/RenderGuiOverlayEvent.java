// Stand-in for Forge 47: an overlay about to be drawn; nothing is drawn, so nothing posts it.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
    private NamedGuiOverlay overlay;

    public NamedGuiOverlay getOverlay() {
        return overlay;
    }

    public static class Pre extends RenderGuiOverlayEvent {
    }
}
