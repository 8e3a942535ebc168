// Stand-in for Minecraft 1.20.1: a component's own (literal) text.
package net.minecraft.network.chat;

public record ComponentContents(String text) {
}
