// Stand-in for Minecraft 1.20.1: an NBT tag that holds others.
package net.minecraft.nbt;

public interface Tag {
}
