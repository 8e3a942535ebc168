// Stand-in for Minecraft 1.20.1: the client's level, which sees the integrated server's blocks and players.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel server) {
        super(server);
    }

    @Override
    public boolean m_5776_() {
        return true;
    }
}
