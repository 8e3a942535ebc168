/*
 * When the client logs into a server, runs the xray scan if a local player exists and fails the
 * m_7500_ check. The scan's result is then sent back to the server as a CheckResultPacket.
 */
package com.Sytemex.spow_deposits;

import com.Sytemex.spow_deposits.AntiXray.XRayDetector;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "spow_deposits", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeHandler {
    @SubscribeEvent
    public static void onClientLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        Player player = Minecraft.m_91087_().f_91074_;
        // The player can still be null at this event, so it is checked before the scan runs.
        if (player != null && !player.m_7500_()) {
            XRayDetector.detectXrayByBruteForce();
        }
    }
}
