// Stand-in for Minecraft 1.20.1: a player on the server, with its connection and permission level.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    private final ServerLevel level;
    public int permissionLevel;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(profile);
        this.level = level;
    }

    public ServerLevel m_284548_() {
        return level;
    }

    public void m_240418_(Component message, boolean actionBar) {
        // The message is printed here rather than sent to the player's client.
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message);
    }
}
