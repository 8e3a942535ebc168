// Stand-in for Minecraft 1.20.1: a player's connection; a disconnect takes the player off the server.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void m_7026_(Component reason) {
        System.out.println("[disconnect] " + reason);
        player.m_284548_().m_6907_().remove(player);
    }
}
