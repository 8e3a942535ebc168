/*
 * Creates the mod's single network channel and registers the one message it carries,
 * LocatorToServerPacket, with its encode, decode and handle methods.
 */
package com.Sytemex.spow_deposits;

import com.Sytemex.spow_deposits.locator.LocatorToServerPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The two sides accept each other only when both report the same version string.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("spow_deposits", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    private static int id = 0;
    /**
     * Post-increment, so the first registered message gets id 0.
     */
    private static int nextId() {
        return id++;
    }

    public static void register() {
        INSTANCE.registerMessage(
                nextId(),
                LocatorToServerPacket.class,
                LocatorToServerPacket::encode,
                LocatorToServerPacket::decode,
                LocatorToServerPacket::handle
        );
    }
}
