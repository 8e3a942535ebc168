// Stand-in for Minecraft 1.20.1: the server's flat overworld; its changed blocks, saved data and structure starts live in its folder.
package net.minecraft.server.level;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private final Path folder;
    private final DimensionDataStorage dataStorage;
    private final StructureManager structureManager;

    public ServerLevel(Path folder) throws IOException {
        this.folder = folder;
        this.dataStorage = new DimensionDataStorage(folder.resolve("data"));
        this.structureManager = new StructureManager(folder.resolve("structures.dat"));
        Path file = folder.resolve("blocks.dat");
        if (Files.exists(file)) {
            for (Tag tag : NbtIo.readCompressed(file).m_128437_("Blocks", 10)) {
                int[] pos = ((CompoundTag) tag).getIntArray("Pos");
                blocks.put(new BlockPos(pos[0], pos[1], pos[2]), BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(((CompoundTag) tag).m_128461_("Block"))).m_49966_());
            }
        }
    }

    public void save() throws IOException {
        ListTag list = new ListTag();
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            CompoundTag tag = new CompoundTag();
            tag.putIntArray("Pos", new int[]{entry.getKey().m_123341_(), entry.getKey().m_123342_(), entry.getKey().m_123343_()});
            tag.m_128359_("Block", BuiltInRegistries.f_256975_.m_7981_(entry.getValue().m_60734_()).toString());
            list.add(tag);
        }
        CompoundTag root = new CompoundTag();
        root.m_128365_("Blocks", list);
        NbtIo.writeCompressed(root, folder.resolve("blocks.dat"));
        structureManager.save();
        dataStorage.save();
    }

    public Map<BlockPos, BlockState> changedBlocks() {
        return blocks;
    }

    @Override
    public boolean m_5776_() {
        return false;
    }

    @Override
    public long m_7328_() {
        // The seed is always 0 in this stub, where Minecraft returns the world's seed.
        return 0L;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public RegistryAccess m_9598_() {
        return new RegistryAccess();
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    /** With a count of 0, as the mod sends it, one particle goes to the client with the offsets times speed as its motion. */
    public int m_8767_(ParticleType<?> type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        // This goes straight into the local client's particle engine and always returns 1, where
        // Minecraft sends a packet to each player in range and returns how many received it.
        Minecraft.m_91087_().f_91061_.m_107370_(type, x, y, z, xOffset * speed, yOffset * speed, zOffset * speed);
        return 1;
    }
}
