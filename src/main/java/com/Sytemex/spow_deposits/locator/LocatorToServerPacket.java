/*
 * Empty client-to-server message whose handler runs a locator search for the sender. handle queues
 * work that first checks the sender holds a locator that is off cooldown. It then picks a search
 * radius and calls DepositStorage.locate. For each deposit it either reports that the deposit is
 * close or spawns a particle trail toward it, and it finally points toward other players holding a
 * locator. encode writes nothing and decode builds a fresh instance, so the packet carries no
 * data.
 */
package com.Sytemex.spow_deposits.locator;

import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.Spow_deposits;

import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class LocatorToServerPacket {

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer player = contextSupplier.get().getSender();
            ServerLevel level = player.m_284548_();
            // Only a player holding a locator that is not on cooldown gets a search; the
            // server-side use of the item starts the cooldown.
            if (!player.m_21055_(Spow_deposits.LOCATOR.get()) || player.m_36335_().m_41519_(Spow_deposits.LOCATOR.get())) return;
            // Each later check overwrites the earlier ones, so the last check that holds decides.
            // The off-hand item the message calls a lightning rod gives 15 whatever the weather
            // checks set.
            int searchRadius = 10;
            if (level.m_46461_()) searchRadius = 9;
            if (level.m_46471_()) searchRadius = 8;
            if (level.m_46470_()) searchRadius = 7;
            if (player.m_21120_(InteractionHand.OFF_HAND).m_41720_() == Items.f_151041_) searchRadius = 15;
            // The radius is in chunks, so multiplying by 16 gives blocks: 15 shows "Search radius:
            // 240 blocks". Only radii 8, 7 and 15 send this message.
            MutableComponent component = Component.m_237113_("Search radius: " + searchRadius * 16 + " blocks ");
            if (searchRadius == 8) {component.m_130946_("(lowered bc it's raining)"); component.m_130940_(ChatFormatting.YELLOW); player.m_240418_(component, true);}
            if (searchRadius == 7) {component.m_130946_("(lowered bc it's thunder)"); component.m_130940_(ChatFormatting.YELLOW); player.m_240418_(component, true);}
            if (searchRadius == 15) {component.m_130946_("(increased bc you are holding lightning rod)"); component.m_130940_(ChatFormatting.GREEN); player.m_240418_(component, true);}
            if (player != null && level != null) {
                Vec3 eyePos = player.m_146892_();

                HashMap<ChunkPos, OreTypes> found = DepositStorage.locate(level, player.m_20097_(), searchRadius);
                for (ChunkPos chunkPos : found.keySet()) {
                    OreTypes oreType = found.get(chunkPos);

                    // Shifting a chunk coordinate left by 4 multiplies it by 16, and adding 8
                    // gives the middle block: chunk -3 gives -48 + 8 = -40. Using the eye's Y
                    // keeps the direction level.
                    double targetX = (chunkPos.f_45578_ << 4) + 8;
                    double targetZ = (chunkPos.f_45579_ << 4) + 8;
                    Vec3 targetPos = new Vec3(targetX, eyePos.f_82480_, targetZ);

                    Vec3 toTarget = targetPos.m_82546_(eyePos);

                    // Within 40 times the type's sizeMultiplier, the player is told the deposit
                    // is found and no trail is drawn for it.
                    if (toTarget.m_82553_() <= 40f * oreType.sizeMultiplier){
                        player.m_240418_(Component.m_237113_("you found " + oreType.name + " deposit!").m_130940_(ChatFormatting.GREEN), true);
                        continue;
                    }


                    // The unit direction scaled by 2 is a 2-block step. The icon sits two steps, 4
                    // blocks, from the eye, and the loop places 7 trail particles at 4, 6, ... 16
                    // blocks.
                    Vec3 dirToTarget = toTarget.m_82541_();


                    Vec3 lookVec = dirToTarget.m_82490_(2.0);

                    Vec3 p = eyePos.m_82549_(lookVec.m_82490_(2.0));

                    // The ore ordinal and 3 go in the slots that ItemIconParticle reads as pXSpeed
                    // and pYSpeed.
                    level.m_8767_(Spow_deposits.ITEM_PARTICLES.get(), p.f_82479_, p.f_82480_, p.f_82481_, 0, oreType.ordinal(), 3, 0,1);

                    for (int i = 2; i < 9; i++) {
                        Vec3 pos = eyePos.m_82549_(lookVec.m_82490_(i));
                        level.m_8767_(Spow_deposits.LOCATOR_PARTICLES.get(), pos.f_82479_ + 0.5f , pos.f_82480_ + 1.f, pos.f_82481_ + 0.5f, 0, lookVec.f_82479_, 6f, lookVec.f_82481_, 1);
                    }
                }

                List<ServerPlayer> players = level.m_6907_();
                for (ServerPlayer other : players){
                    // Only the hand returned by m_7655_ is checked, so a locator in the other hand
                    // does not count.
                    Item inHand = other.m_21120_(other.m_7655_()).m_41720_();
                    if (inHand == Spow_deposits.LOCATOR.get()){
                        ChunkPos chunkPos = new ChunkPos(other.m_20097_());
                        //center of the other player's chunk in block coordinates
                        double targetX = (chunkPos.f_45578_ << 4) + 8;
                        double targetZ = (chunkPos.f_45579_ << 4) + 8;
                        Vec3 targetPos = new Vec3(targetX, eyePos.f_82480_, targetZ);

                        //calculate direction to target
                        Vec3 toTarget = targetPos.m_82546_(eyePos);
                        // The sender is excluded by entity id, and so are holders whose squared
                        // distance is 32.0 or less.
                        if (other.m_19879_() != player.m_19879_() && toTarget.m_82556_() > 32.0){
                            Vec3 dirToTarget = toTarget.m_82541_();

                            Vec3 lookVec = dirToTarget.m_82490_(2.0);

                            Vec3 p = eyePos.m_82549_(lookVec.m_82490_(2.0));

                            // The other player's entity id goes in the slot PlayerParticle reads
                            // as an entity id, so the icon can show that player's skin. The
                            // shorter loop below places 3 trail particles, at 4, 6 and 8 blocks.
                            level.m_8767_(Spow_deposits.PLAYER_PARTICLES.get(), p.f_82479_, p.f_82480_, p.f_82481_, 0, other.m_19879_(), 3, 0,1);

                            for (int i = 2; i < 5; i++) {
                                Vec3 pos = eyePos.m_82549_(lookVec.m_82490_(i));
                                level.m_8767_(Spow_deposits.LOCATOR_PARTICLES.get(), pos.f_82479_ + 0.5f , pos.f_82480_ + 1.f, pos.f_82481_ + 0.5f, 0, lookVec.f_82479_, 6f, lookVec.f_82481_, 1);
                            }
                        }
                    }
                }


            }
        });
        // The packet is marked handled right after the work is queued, before the queued search
        // runs.
        contextSupplier.get().setPacketHandled(true);
    }


    public static LocatorToServerPacket decode(FriendlyByteBuf buf) {
        return new LocatorToServerPacket();
    }

    public void encode(FriendlyByteBuf buf){

    }
}
