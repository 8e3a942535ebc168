// Stand-in for Minecraft 1.20.1: a chat text; it keeps its own text and its parts.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return MutableComponent.m_237204_(new ComponentContents(text));
    }

    ComponentContents m_214077_();

    String getString();
}
