// Stand-in for Minecraft 1.20.1: who runs a command, here always a player.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public boolean m_6761_(int level) {
        return player.permissionLevel >= level;
    }

    public ServerLevel m_81372_() {
        return player.m_284548_();
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    /**
     * broadcastToOps is ignored here; Minecraft may also tell operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        player.m_213846_(message.get());
    }

    public void m_81352_(Component message) {
        System.out.println("[chat] (red) " + message.getString());
    }
}
