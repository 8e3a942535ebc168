// Stand-in for Minecraft 1.20.1: the client, with its player, level, particle engine and resource packs.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;
    public Player f_91074_;
    public ClientLevel f_91073_;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private final PackRepository resourcePackRepository;
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public Minecraft(PackRepository resourcePackRepository) {
        this.resourcePackRepository = resourcePackRepository;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * This, m_91403_ and m_91109_ build a new object per call here; Minecraft returns the ones it
     * holds.
     */
    public ItemRenderer m_91291_() {
        return new ItemRenderer();
    }

    public PackRepository m_91099_() {
        return resourcePackRepository;
    }

    public ClientPacketListener m_91403_() {
        return f_91073_ == null ? null : new ClientPacketListener(f_91073_);
    }

    public SkinManager m_91109_() {
        return new SkinManager();
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }
}
