/*
 * Client particle that shows an ore type's icon, taken from an item model rather than a sprite
 * sheet. The ore is picked by pXSpeed, which the locator packet fills with oreType.ordinal(), and
 * pYSpeed goes to m_6569_ at the end.
 */
package com.Sytemex.spow_deposits.locator;

import com.Sytemex.spow_deposits.OreTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

public class ItemIconParticle extends TextureSheetParticle {

    protected ItemIconParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
        // The vertical speed given to the superclass is 0, because pYSpeed carries the value
        // passed to m_6569_ below.
        super(pLevel, pX, pY, pZ, pXSpeed, 0, pZSpeed);
        // pXSpeed is truncated to an int and used as an index into OreTypes.values(), so a value
        // outside 0 to length - 1 throws.
        Block block = OreTypes.values()[(int) pXSpeed].fullBlock;
        this.f_172258_ = 0.0f;
        this.f_107225_ = 100;
        // One block constant is shown with a fixed item's icon instead of its own. Every block
        // other than that one and OIL's uses an ItemStack of the block itself.
        if (block == Blocks.f_49991_){
            this.m_108337_(Minecraft.m_91087_().m_91291_().m_174264_(new ItemStack(Items.f_42448_), f_107208_, null, 0).m_6160_());
        }

        // OIL takes its icon from a "tfmg" registry item looked up by name. If that item is not
        // registered, the lookup gives air, whose model shows the missing texture.
        else if (block == OreTypes.OIL.fullBlock) {
            Item oilBucket = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("tfmg:crude_oil_bucket"));
            if (oilBucket != null){
                this.m_108337_(Minecraft.m_91087_().m_91291_().m_174264_(new ItemStack(oilBucket), f_107208_, null, 0).m_6160_());
            }
        }
        else this.m_108337_(Minecraft.m_91087_().m_91291_().m_174264_(new ItemStack(block), f_107208_, null, 0).m_6160_());
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;

        this.m_6569_((float)pYSpeed);
    }


    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107429_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {

        /**
         * The SpriteSet is ignored because the icon comes from an item model.
         */
        public Provider(SpriteSet spriteSet){}

        @Nullable
        @Override
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            return new ItemIconParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
        }
    }
}
