// Stand-in for Minecraft 1.20.1: an online player as the client knows it.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public record PlayerInfo(GameProfile m_105312_) {
}
