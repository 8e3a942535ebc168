/*
 * Receives RenderGuiOverlayEvent.Pre and does nothing with it.
 */
package com.Sytemex.spow_deposits.locator;

import net.minecraftforge.client.event.RenderGuiOverlayEvent;

public class LocatorGuiHandler {

    public static void onRenderOverlay(RenderGuiOverlayEvent.Pre event){
    }
}
