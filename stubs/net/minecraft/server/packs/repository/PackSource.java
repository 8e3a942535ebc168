// Stand-in for Minecraft 1.20.1: where a pack comes from (default, built in).
package net.minecraft.server.packs.repository;

public enum PackSource {
    f_10527_,
    f_10528_
}
