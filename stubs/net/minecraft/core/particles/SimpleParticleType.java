// Stand-in for Minecraft 1.20.1: a particle type with no options; the host's client shows every particle, so the limit override is moot.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> {
    public SimpleParticleType(boolean overrideLimiter) {
    }
}
