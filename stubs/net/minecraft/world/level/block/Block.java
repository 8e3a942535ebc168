// Stand-in for Minecraft 1.20.1: a block with its single state; liquids hold a fluid.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private final BlockState defaultState;

    public Block(boolean liquid) {
        this.defaultState = new BlockState(this, liquid);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    @Override
    public Item m_5456_() {
        return Items.forBlock(this);
    }
}
