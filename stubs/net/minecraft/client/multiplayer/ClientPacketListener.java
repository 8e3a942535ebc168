// Stand-in for Minecraft 1.20.1: the client's connection, which lists the players online.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.stream.Collectors;

public class ClientPacketListener {
    private final ClientLevel level;

    public ClientPacketListener(ClientLevel level) {
        this.level = level;
    }

    public Collection<PlayerInfo> m_105142_() {
        return level.m_6907_().stream().map(player -> new PlayerInfo(player.m_36316_())).collect(Collectors.toList());
    }
}
