/*
 * Hand-held item that, on use, asks the server for a deposit search, puts itself on a cooldown of
 * 140 for the player and plays a sound. Its tooltip lists the search ranges as fixed text.
 */
package com.Sytemex.spow_deposits.locator;

import com.Sytemex.spow_deposits.AntiXray.NetworkHandler;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class LocatorItem extends Item {

    public LocatorItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Only the client-side branch sends the empty LocatorToServerPacket; the cooldown and the
        // sound run on both sides.
        if (pLevel.m_5776_()){
            NetworkHandler.INSTANCE.sendToServer(new LocatorToServerPacket());
        }
        pPlayer.m_36335_().m_41524_(this, 140);
        pLevel.m_5594_(pPlayer, pPlayer.m_20097_(), SoundEvents.f_11736_, SoundSource.AMBIENT, 0.2f, 1f);
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // These ranges are fixed text. The radius actually used is picked from weather checks and
        // the off-hand item in LocatorToServerPacket.handle. Each part ends in a newline and is
        // appended to the first component.
        pTooltipComponents.add(
                Component.m_237113_("Tool for searching large ore clusters that contain up to 20k ingots \n").m_130940_(ChatFormatting.GRAY)
                        .m_7220_(Component.m_237113_("Base range: 10 chunks\n").m_130940_(ChatFormatting.DARK_GRAY))
                        .m_7220_(Component.m_237113_("rain decreases to 8 chunks\n").m_130940_(ChatFormatting.DARK_GRAY))
                        .m_7220_(Component.m_237113_("thunder decreases to 7 chunks\n").m_130940_(ChatFormatting.DARK_GRAY))
                        .m_7220_(Component.m_237113_("lightning rod in other hand increases to 15 chunks\n").m_130940_(ChatFormatting.DARK_GRAY))
        );
    }
}
