/*
 * Carries one boolean from client to server: whether the client's scan found xray. The server
 * handler queues work that broadcasts a chat line naming the sender. A true result also
 * disconnects the sender with a message saying they may rejoin, while false only announces them as
 * clean. encode and decode write and read exactly that single boolean, so both sides stay in step.
 */
package com.Sytemex.spow_deposits.AntiXray;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class CheckResultPacket {
    /**
     * True means the client reported a detection. The value is taken as sent, with no check on the
     * server side.
     */
    boolean isUsing;
    public CheckResultPacket(boolean isUsing){
        this.isUsing = isUsing;
    }
    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        // The work is deferred with enqueueWork so that the player list and the sender's
        // connection are touched on the main server thread, not on the network thread.
        contextSupplier.get().enqueueWork(()-> {
            ServerPlayer player = contextSupplier.get().getSender();
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

            // When no server is running, the message is dropped without any broadcast or kick.
            if (server != null) {
                if (isUsing) {
                    MutableComponent component = MutableComponent.m_237204_(player.m_7755_().m_214077_());
                    server.m_6846_().m_240416_(
                            Component.m_237113_("Server: ").m_130940_(ChatFormatting.GOLD).m_7220_(component)
                                    .m_130946_(" kicked from the server because of Xray usage").m_130940_(ChatFormatting.RED),false);
                    // Only the current connection is closed and nothing is recorded, so the player
                    // can join again and will be scanned again at login.
                    player.f_8906_.m_7026_(Component.m_237113_("XRay detected, you still can rejoin")
                            .m_130940_(ChatFormatting.YELLOW));
                }
                else {
                    MutableComponent component = MutableComponent.m_237204_(player.m_7755_().m_214077_());
                    server.m_6846_().m_240416_(
                            Component.m_237113_("Server: ").m_130940_(ChatFormatting.GOLD).m_7220_(component)
                                    .m_130946_(" is not using Xray").m_130940_(ChatFormatting.GREEN),false);
                }

            }
        });
        // The packet is marked handled at once, before the queued work has run.
        contextSupplier.get().setPacketHandled(true);
    }

    public static CheckResultPacket decode(FriendlyByteBuf buf){
        return new CheckResultPacket(buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf){
        buf.writeBoolean(isUsing);
    }
}
