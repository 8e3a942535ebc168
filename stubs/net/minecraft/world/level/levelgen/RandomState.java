// Stand-in for Minecraft 1.20.1: the generator's noise state; the flat generator needs none.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
