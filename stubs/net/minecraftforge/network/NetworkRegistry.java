// Stand-in for Forge 47: makes a network channel; a name can be taken only once.
package net.minecraftforge.network;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Set<ResourceLocation> CHANNELS = new HashSet<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        if (!CHANNELS.add(name)) throw new IllegalArgumentException("Network channel {" + name + "} already registered.");
        // Version and predicates are ignored; Forge checks them when sides connect.
        return new SimpleChannel();
    }
}
