// Stand-in for Minecraft 1.20.1: what an item's use hands back.
package net.minecraft.world;

public record InteractionResultHolder<T>(T object) {
}
