/*
 * Sends LocatorToServerPacket from player Dev and captures what it prints: nothing while no
 * locator is held, the actionbar radius once one is, and nothing again under cooldown.
 */
package com.Sytemex.spow_deposits.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Sytemex.spow_deposits.Game;
import com.Sytemex.spow_deposits.Registered;
import com.Sytemex.spow_deposits.Spow_deposits;
import com.mojang.authlib.GameProfile;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LocatorToServerPacketTest {
    @TempDir
    Path folder;

    @Test
    void onlyAPlayerHoldingALocatorOffCooldownGetsASearch() throws Exception {
        Registered.mod();
        ServerPlayer player = new ServerPlayer(new ServerLevel(folder), new GameProfile("Dev"));
        // handle takes a supplier of this context, which carries Dev as the sender.
        NetworkEvent.Context context = new NetworkEvent.Context(player);
        // The lightning rod makes a search say its radius.
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_151041_));
        // An empty capture means no search ran.
        assertEquals("", Game.capture(() -> new LocatorToServerPacket().handle(() -> context)));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Spow_deposits.LOCATOR.get()));
        // startsWith leaves room for whatever the line says after the radius.
        assertTrue(Game.capture(() -> new LocatorToServerPacket().handle(() -> context)).startsWith("[actionbar] (green) Search radius: 240 blocks"));
        // A 140-tick cooldown, 7 seconds at 20 ticks a second, on the locator item.
        player.m_36335_().m_41524_(Spow_deposits.LOCATOR.get(), 140);
        assertEquals("", Game.capture(() -> new LocatorToServerPacket().handle(() -> context)));
    }
}
