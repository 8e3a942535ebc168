// Stand-in for Forge 47: a channel that encodes a message, decodes it and hands it straight to the other side's handler.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final Map<Class<?>, BiConsumer<Object, NetworkEvent.Context>> messages = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored here; Forge writes it before each message so the receiving side
        // picks the right decoder.
        messages.put(type, (message, context) -> {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            encoder.accept((M) message, buffer);
            handler.accept(decoder.apply(buffer), () -> context);
        });
    }

    public void sendToServer(Object message) {
        BiConsumer<Object, NetworkEvent.Context> send = messages.get(message.getClass());
        if (send == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        send.accept(message, new NetworkEvent.Context((ServerPlayer) Minecraft.m_91087_().f_91074_));
    }
}
