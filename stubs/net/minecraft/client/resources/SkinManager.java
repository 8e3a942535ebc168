// Stand-in for Minecraft 1.20.1: a player's skin; the skin service is not rebuilt, each profile's skin is named after the player.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    public ResourceLocation m_240306_(GameProfile profile) {
        return new ResourceLocation("skins/" + profile.name().toLowerCase(Locale.ROOT));
    }
}
