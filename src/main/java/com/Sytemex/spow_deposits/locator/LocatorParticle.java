/*
 * Client-side particle for the locator trail: Provider implements ParticleProvider, and its
 * m_6966_ builds a LocatorParticle that carries the provider's sprite set. The constructor keeps
 * only the horizontal spawn speeds and passes the Y value to m_6569_ instead. It sets the
 * remaining fields to fixed values and picks the sprite once, so spawn arguments other than
 * position, X/Z speed and Y speed have no effect.
 */
package com.Sytemex.spow_deposits.locator;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

import org.jetbrains.annotations.Nullable;

/**
 * One step of the trail toward a deposit or another player. Its sprite is picked from the
 * locator_particles sprite set, and the size arrives in the Y speed argument.
 */
public class LocatorParticle extends TextureSheetParticle {

    protected LocatorParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet spriteSet) {
        // Vertical speed is forced to 0, so pYSpeed never moves the particle. Spawning with speeds
        // (0.1, 0.5, 0.1) gives horizontal speeds 0.1 and 0.1 and calls m_6569_(0.5f).
        super(pLevel, pX, pY, pZ, pXSpeed, 0, pZSpeed);
        this.f_172258_ = 0.0f;
        this.f_107225_ = 100;
        // The sprite is picked from the set only here, and nothing later in this class changes it.
        this.m_108335_(spriteSet);
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;

        this.m_6569_((float)pYSpeed);
    }


    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * The one SpriteSet it is constructed with goes to every particle it creates.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet){
            this.spriteSet = spriteSet;
        }

        @Nullable
        @Override
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            return new LocatorParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, spriteSet);
        }
    }
}
