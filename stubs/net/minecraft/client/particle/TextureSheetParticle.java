// Stand-in for Minecraft 1.20.1: a particle drawn as one square with a sprite.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite sprite;
    /**
     * Fixed at 0.2 here; Minecraft starts each particle at a random size between 0.1 and 0.2.
     */
    protected float quadSize = 0.2F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public Particle m_6569_(float scale) {
        quadSize *= scale;
        return this;
    }

    public float m_5902_(float partialTicks) {
        return quadSize;
    }

    protected void m_108337_(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    protected void m_108335_(SpriteSet sprites) {
        m_108337_(sprites.m_213979_(RandomSource.m_216327_()));
    }
}
