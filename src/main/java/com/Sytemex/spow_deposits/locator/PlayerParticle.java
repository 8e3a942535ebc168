/*
 * Client particle that draws part of a player's skin texture as a square facing the camera. The
 * constructor reads an entity id from pXSpeed, resolves a GameProfile and, from it, a skin texture
 * location. m_5744_ then writes one textured quad with that texture into its own buffer instead of
 * the bufferBuilder it is given. Without a resolved skin, nothing is drawn.
 */
package com.Sytemex.spow_deposits.locator;

import com.Sytemex.spow_deposits.Spow_deposits;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class PlayerParticle extends TextureSheetParticle {

    /**
     * Stays null when no profile is found, which makes m_5744_ return at once.
     */
    private ResourceLocation playerSkin = null;
    protected PlayerParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
        super(pLevel, pX, pY, pZ, 0, 0, 0);
        this.f_172258_ = 0.0f;
        this.f_107225_ = 100;
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;

        this.m_6569_((float)pYSpeed);
        this.m_108337_(Minecraft.m_91087_().m_91291_().m_174264_(new ItemStack(Spow_deposits.LOCATOR.get()), f_107208_, null, 0).m_6160_());
        // pXSpeed holds the entity id that the locator packet sends for another locator holder.
        int entityId = (int) pXSpeed;
        GameProfile profile = null;
        Entity entity = f_107208_.m_6815_(entityId);
        // If the id is not a loaded Player, the fallback walks the connection's player list. It
        // keeps the profile of the last entry whose m_105312_ is non-null, without comparing it
        // with entityId.
        if (entity instanceof Player player)
            profile = player.m_36316_();
        else {
            ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
            if (connection != null){
                for (PlayerInfo info : connection.m_105142_()){
                    if (info.m_105312_() != null) profile = info.m_105312_();
                }
            }
        }
        if (profile != null) playerSkin = Minecraft.m_91087_().m_91109_().m_240306_(profile);
    }

    public void m_5744_(VertexConsumer bufferBuilder, Camera camera, float pPartialTicks) {
        if (playerSkin == null) return;
        VertexConsumer buffer = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(RenderType.m_110473_(playerSkin));
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        Vec3 cameraPos = camera.m_90583_();
        // Each coordinate blends the previous and current position by pPartialTicks and subtracts
        // the camera position, so the corners end up relative to the camera.
        float x = (float)(Mth.m_14139_(pPartialTicks, this.f_107209_, this.f_107212_) - cameraPos.m_7096_());
        float y = (float)(Mth.m_14139_(pPartialTicks, this.f_107210_, this.f_107213_) - cameraPos.m_7098_());
        float z = (float)(Mth.m_14139_(pPartialTicks, this.f_107211_, this.f_107214_) - cameraPos.m_7094_());
        Quaternionf quaternionF;
        // With no roll the camera's quaternion is used directly. Otherwise it is copied first,
        // because rotateZ changes the quaternion it is called on and would turn the camera's own
        // rotation.
        if (this.f_107231_ == 0.0F) {
            quaternionF = camera.m_253121_();
        } else {
            quaternionF = new Quaternionf(camera.m_253121_());
            float roll = Mth.m_14179_(pPartialTicks, this.f_107204_, this.f_107231_);
            quaternionF.rotateZ(roll);
        }

        // These are the corners of a 2x2 square around the particle, scaled by size after rotation.
        Vector3f[] corners = new Vector3f[]{new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
        float size = this.m_5902_(pPartialTicks);

        // With size 0.5, the corner (1, 1, 0) ends half a block from the particle along each
        // camera axis, giving a 1x1 square.
        for(int i = 0; i < 4; ++i) {
            Vector3f corner = corners[i];
            corner.rotate(quaternionF);
            corner.mul(size);
            corner.add(x, y, z);
        }
        // The UVs pick the square from 1/8 to 1/4 of the texture on both axes. The left corners
        // take maxU and the right ones minU, so the image is mirrored left to right across the
        // quad.
        float minU = 0.125F;
        float minV = 0.125F;
        float maxU = 0.25F;
        float maxV = 0.25F;
        int light = this.m_6355_(pPartialTicks);
        // Corners are written in the order (-1,-1), (-1,1), (1,1), (1,-1), each with the same
        // light, overlay and normal.
        buffer.m_5483_(corners[0].x(), corners[0].y(), corners[0].z()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_7421_(maxU, maxV).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        buffer.m_5483_(corners[1].x(), corners[1].y(), corners[1].z()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_7421_(maxU, minV).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        buffer.m_5483_(corners[2].x(), corners[2].y(), corners[2].z()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_7421_(minU, minV).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        buffer.m_5483_(corners[3].x(), corners[3].y(), corners[3].z()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_7421_(minU, maxV).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
        // After the four vertices, the skin's render type is passed to m_109912_ on the same
        // buffer source the vertices were taken from.
        bufferSource.m_109912_(RenderType.m_110473_(playerSkin));
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107433_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {

        /**
         * The SpriteSet is ignored; the texture is the resolved skin.
         */
        public Provider(SpriteSet spriteSet){}

        @Nullable
        @Override
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            return new PlayerParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
        }
    }
}
