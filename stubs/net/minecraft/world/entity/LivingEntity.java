// Stand-in for Minecraft 1.20.1: an entity with two hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public abstract class LivingEntity extends Entity {
    private ItemStack mainHand = new ItemStack(Items.f_41852_);
    private ItemStack offHand = new ItemStack(Items.f_41852_);

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    public boolean m_21055_(Item item) {
        return mainHand.m_41720_() == item || offHand.m_41720_() == item;
    }

    public InteractionHand m_7655_() {
        // This is always the main hand here, where Minecraft returns the hand the entity is using
        // an item with.
        return InteractionHand.MAIN_HAND;
    }
}
