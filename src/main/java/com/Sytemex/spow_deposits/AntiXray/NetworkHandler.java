/*
 * Owns the mod's single network channel and registers its three message types. Client and server
 * accept each other only when the other's protocol string equals "1". register must run before any
 * message is sent. Each registerMessage takes the next id from the counter, so ids 0, 1 and 2
 * follow the order of the calls below, and that order must match on both sides.
 */
package com.Sytemex.spow_deposits.AntiXray;

import com.Sytemex.spow_deposits.locator.LocatorToServerPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("spow_deposits", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * The counter is never reset, so the ids depend on register running exactly once.
     */
    private static int id = 0;

    private static int nextId(){
        return id++;
    }

    public static void register() {
        INSTANCE.registerMessage(nextId(),
                RunXrayCheckPacket.class,
                RunXrayCheckPacket::encode,
                RunXrayCheckPacket::decode,
                RunXrayCheckPacket::handle);

        INSTANCE.registerMessage(nextId(),
                CheckResultPacket.class,
                CheckResultPacket::encode,
                CheckResultPacket::decode,
                CheckResultPacket::handle);

        INSTANCE.registerMessage(nextId(),
                LocatorToServerPacket.class,
                LocatorToServerPacket::encode,
                LocatorToServerPacket::decode,
                LocatorToServerPacket::handle);
    }
}
