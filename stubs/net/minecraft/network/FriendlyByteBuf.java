// Stand-in for Minecraft 1.20.1: a message's bytes.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    /**
     * Returns void, whereas Netty's returns the buffer.
     */
    public void writeBoolean(boolean value) {
        written.write(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return written.toByteArray()[readIndex++] != 0;
    }
}
