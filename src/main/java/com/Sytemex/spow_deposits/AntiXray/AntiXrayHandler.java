/*
 * Client-side hooks that start the xray scan and send its result to the server. After a texture
 * atlas finishes stitching, the scan runs only when a local player exists, the atlas location
 * equals InventoryMenu.f_39692_, and the player fails the m_7500_ check. XRayDetector then calls
 * back into ifDetected or notDetected, and each of these sends a CheckResultPacket to the server.
 */
package com.Sytemex.spow_deposits.AntiXray;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "spow_deposits", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AntiXrayHandler {
    @SubscribeEvent
    public static void onResourceReload(TextureStitchEvent.Post event) {
        Player player = Minecraft.m_91087_().f_91074_;
        // The null check skips stitches that happen while no local player exists.
        if (player != null && event.getAtlas().m_118330_().equals(InventoryMenu.f_39692_) && !player.m_7500_()) {
            XRayDetector.detectXrayByBruteForce();
        }
    }

    public static void ifDetected() {
        // The local player is read without a null check, so this relies on the scan being started
        // while a player is in a world.
        Player player = Minecraft.m_91087_().f_91074_;
        player.m_213846_(Component.m_237113_("Xray was detected").m_130940_(ChatFormatting.RED));
        player.m_216990_(SoundEvents.f_12018_);
        NetworkHandler.INSTANCE.sendToServer(new CheckResultPacket(true));
    }

    public static void notDetected() {
        // A clean result is still sent, so the server announces every scan outcome and not just
        // detections.
        NetworkHandler.INSTANCE.sendToServer(new CheckResultPacket(false));
    }
}
