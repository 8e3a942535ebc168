// Stand-in for Minecraft 1.20.1: a player; what it is told is printed as chat.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public boolean creative;

    protected Player(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public Component m_7755_() {
        return Component.m_237113_(profile.name());
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public boolean m_7500_() {
        // This is a plain public flag in this stub, where Minecraft reads the player's game mode.
        return creative;
    }

    public void m_213846_(Component message) {
        System.out.println("[chat] " + message);
    }
}
