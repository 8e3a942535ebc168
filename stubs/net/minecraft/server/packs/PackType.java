// Stand-in for Minecraft 1.20.1: the kind of a pack's files, by their folder.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES("assets");

    final String directory;

    PackType(String directory) {
        this.directory = directory;
    }
}
