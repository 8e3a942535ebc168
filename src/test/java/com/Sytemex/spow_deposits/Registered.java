package com.Sytemex.spow_deposits;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;

/** Loads the vanilla entries and fills the mod's deferred registers as the host does, once, for the tests that run without the host. */
public final class Registered {
    private static boolean filled;

    public static synchronized void mod() {
        if (filled) return;
        Items.forBlock(Blocks.f_50016_);
        IEventBus bus = new EventBus();
        Spow_deposits.STRUCTURE_TYPES.register(bus);
        Spow_deposits.PIECE_TYPES.register(bus);
        Spow_deposits.ITEMS.register(bus);
        Spow_deposits.PARTICLE_TYPES.register(bus);
        for (ResourceKey<?> registry : List.copyOf(Registry.REGISTRIES.keySet())) bus.post(new RegisterEvent(registry));
        filled = true;
    }
}
