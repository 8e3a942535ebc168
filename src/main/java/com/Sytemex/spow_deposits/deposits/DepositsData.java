/*
 * Keeps a map from chunk positions to deposit tag data as world saved data, so recorded deposits
 * survive a save and reload. load rebuilds the map from a "DepositsList" list in which each entry
 * holds the chunk position packed into one long plus a "Data" compound, and m_7176_ writes the
 * same layout back. get fetches the one instance kept under the key "spow_created_deposits_data"
 * in the server level's data storage, passing load and the constructor for reading or creating it,
 * and throws on a client-side level.
 */
package com.Sytemex.spow_deposits.deposits;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class DepositsData extends SavedData {

    /**
     * Keyed by chunk, so a second deposit put for the same chunk replaces the first one's tag.
     */
    public Map<ChunkPos,CompoundTag> deposits = new HashMap<>();

    public static DepositsData load(CompoundTag tag){
        DepositsData data = new DepositsData();
        // Type 10 is the NBT compound tag id, so only compound entries are read from the list.
        ListTag list = tag.m_128437_("DepositsList", 10);
        for(int i=0; i < list.size(); i++){
            CompoundTag entry = list.m_128728_(i);
            ChunkPos pos = new ChunkPos(entry.m_128454_("ChunkPos"));
            CompoundTag depositData = entry.m_128469_("Data");
            data.deposits.put(pos,depositData);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag compoundTag) {
        ListTag list = new ListTag();
        for(Map.Entry<ChunkPos,CompoundTag> entry : deposits.entrySet()){
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128356_("ChunkPos",entry.getKey().m_45588_());
            entryTag.m_128365_("Data",entry.getValue());
            list.add(entryTag);
        }
        compoundTag.m_128365_("DepositsList",list);
        return compoundTag;
    }

    /**
     * The guard throws before the cast, so a client-side level never reaches the ServerLevel cast.
     */
    public static DepositsData get(Level level){
        if(level.m_5776_()){
            throw new RuntimeException("Don't access this on the client!");
        }
        ServerLevel serverLevel = (ServerLevel) level;
        DimensionDataStorage storage = serverLevel.m_8895_();

        return storage.m_164861_(DepositsData::load,DepositsData::new,"spow_created_deposits_data");

    }
}
