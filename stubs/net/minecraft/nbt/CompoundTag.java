// Stand-in for Minecraft 1.20.1: an NBT compound, a map of names to ints, longs, strings, int arrays, lists and compounds.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    final Map<String, Object> tags = new LinkedHashMap<>();

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }

    public void putIntArray(String key, int[] value) {
        tags.put(key, value);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public int m_128451_(String key) {
        // Only a stored Integer counts here; Minecraft's getInt also reads other numeric tags,
        // such as a long.
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Long value ? value : 0L;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public int[] getIntArray(String key) {
        return tags.get(key) instanceof int[] value ? value : new int[0];
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag value && (value.isEmpty() || NbtIo.typeOf(value.get(0)) == type) ? value : new ListTag();
    }
}
