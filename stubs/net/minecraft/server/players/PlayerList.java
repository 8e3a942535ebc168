// Stand-in for Minecraft 1.20.1: the server's players; a broadcast is printed.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;

public class PlayerList {
    public void m_240416_(Component message, boolean actionBar) {
        System.out.println("[broadcast] " + message);
    }
}
