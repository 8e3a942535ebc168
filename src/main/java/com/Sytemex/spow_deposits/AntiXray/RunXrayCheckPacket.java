/*
 * Server-to-client request to run the xray scan on demand. It carries no payload, so encode writes
 * nothing and decode just builds a fresh instance. On the client it tells the player that a check
 * is running, then starts the same scan used at login. The result travels back as a
 * CheckResultPacket.
 */
package com.Sytemex.spow_deposits.AntiXray;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class RunXrayCheckPacket {

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> run(contextSupplier));
        contextSupplier.get().setPacketHandled(true);
    }

    /**
     * The runtime dist check repeats the OnlyIn guard, so the client-only body never runs on a
     * server.
     */
    @OnlyIn(Dist.CLIENT)
    private static void run(Supplier<NetworkEvent.Context> contextSupplier){
        if (FMLEnvironment.dist.isClient()) {
            Player player = Minecraft.m_91087_().f_91074_;
            player.m_213846_(Component.m_237113_("Checking for XRay").m_130940_(ChatFormatting.YELLOW));
            XRayDetector.detectXrayByBruteForce();
        }
    }

    public static RunXrayCheckPacket decode(FriendlyByteBuf buf){
        return new RunXrayCheckPacket();
    }

    public void encode(FriendlyByteBuf buf){

    }
}
