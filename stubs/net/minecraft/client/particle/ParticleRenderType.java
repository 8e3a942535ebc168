// Stand-in for Minecraft 1.20.1: how a particle is drawn (terrain sheet, translucent sheet, custom).
package net.minecraft.client.particle;

public enum ParticleRenderType {
    f_107429_,
    f_107431_,
    f_107433_
}
