/*
 * Item for the inactive locator that replaces itself with the active one when held. On each
 * inventory tick it returns early in slot 40, or when the offhand already holds either locator.
 * Otherwise, if its slot is the selected one, it puts a new LOCATOR stack in the main hand. The
 * tooltip describes the search range and what changes it.
 */
package com.Sytemex.spow_deposits.locator;

import com.Sytemex.spow_deposits.Spow_deposits;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class LocatorOffItem extends Item {
    public LocatorOffItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotIndex, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotIndex, isSelected);

        // Slot 40 is the offhand slot
        if (slotIndex == 40)
            return;

        // Either locator in the offhand causes an early return, so a locator in the main hand is
        // not switched while the offhand holds one.
        if (entity instanceof Player player) {
            if (player.m_21120_(InteractionHand.OFF_HAND).m_41720_() == Spow_deposits.LOCATOR_OFF.get())
                return;
            if (player.m_21120_(InteractionHand.OFF_HAND).m_41720_() == Spow_deposits.LOCATOR.get())
                return;
            // The main-hand item is replaced by a fresh stack of one. For example, a main-hand
            // stack of 3 of this item becomes a single LOCATOR, and the old stack's tag data is
            // not copied.
            if (isSelected)
                player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Spow_deposits.LOCATOR.get()));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        // The ranges are fixed text in this method. All five parts are appended to one component,
        // so they are added as a single tooltip entry.
        tooltipComponents.add(Component.m_237113_("Tool for searching large ore clusters \n")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("Base range: 10 chunks" + "\n").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("rain decreases to 8 chunks" + "\n").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("thunder decreases to 7 chunks" + "\n").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("lightning rod in other hand increases to 15 chunks" + "\n").m_130940_(ChatFormatting.DARK_GRAY)));
    }
}
