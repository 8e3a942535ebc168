// Stand-in for Minecraft 1.20.1: reads and writes a compound as gzipped NBT.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        // Parent folders are created here; Minecraft's writeCompressed does not create them.
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            out.writeByte(10);
            out.writeUTF("");
            write(out, tag);
        }
    }

    public static CompoundTag readCompressed(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
            // The root's type byte and name are skipped unchecked; Minecraft rejects a root that
            // is not a compound.
            in.readByte();
            in.readUTF();
            return (CompoundTag) read(in, 10);
        }
    }

    static int typeOf(Object value) {
        return value instanceof Integer ? 3 : value instanceof Long ? 4 : value instanceof String ? 8
                : value instanceof ListTag ? 9 : value instanceof int[] ? 11 : 10;
    }

    private static void write(DataOutput out, Object value) throws IOException {
        if (value instanceof Integer i) out.writeInt(i);
        else if (value instanceof Long l) out.writeLong(l);
        else if (value instanceof String s) out.writeUTF(s);
        else if (value instanceof int[] array) {
            out.writeInt(array.length);
            for (int i : array) out.writeInt(i);
        } else if (value instanceof ListTag list) {
            out.writeByte(list.isEmpty() ? 0 : typeOf(list.get(0)));
            out.writeInt(list.size());
            for (Tag tag : list) write(out, tag);
        } else {
            for (Map.Entry<String, Object> entry : ((CompoundTag) value).tags.entrySet()) {
                out.writeByte(typeOf(entry.getValue()));
                out.writeUTF(entry.getKey());
                write(out, entry.getValue());
            }
            out.writeByte(0);
        }
    }

    private static Object read(DataInput in, int type) throws IOException {
        switch (type) {
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 8: return in.readUTF();
            case 11: {
                int[] array = new int[in.readInt()];
                for (int i = 0; i < array.length; i++) array[i] = in.readInt();
                return array;
            }
            case 9: {
                ListTag list = new ListTag();
                int elementType = in.readByte();
                for (int i = in.readInt(); i > 0; i--) list.add((Tag) read(in, elementType));
                return list;
            }
            case 10: {
                CompoundTag tag = new CompoundTag();
                for (int t = in.readByte(); t != 0; t = in.readByte()) tag.tags.put(in.readUTF(), read(in, t));
                return tag;
            }
            // Byte, short, float, double, byte-array and long-array tags, which Minecraft reads,
            // end up here as unknown.
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
