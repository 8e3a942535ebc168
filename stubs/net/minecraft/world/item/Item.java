// Stand-in for Minecraft 1.20.1: an item; its use, tooltip and inventory tick do nothing unless overridden.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    /**
     * The properties are ignored in this stub, so stack size, rarity and fire resistance set on
     * them have no effect, unlike Minecraft.
     */
    public Item(Properties properties) {
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(player.m_21120_(hand));
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public static class Properties {
        public Properties m_41487_(int maxStackSize) {
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            return this;
        }

        public Properties m_41486_() {
            return this;
        }
    }
}
