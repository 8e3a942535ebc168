// Stand-in for Forge 47: a creative tab's contents being built; it keeps what mods add.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<?> tabKey;
    public final List<Item> added = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<?> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<?> getTabKey() {
        return tabKey;
    }

    /**
     * A duplicate item is simply appended again in this stub, unlike Forge, which throws
     * IllegalStateException.
     */
    public void m_246326_(ItemLike item) {
        added.add(item.m_5456_());
    }

    public void accept(Supplier<? extends ItemLike> item) {
        m_246326_(item.get());
    }
}
