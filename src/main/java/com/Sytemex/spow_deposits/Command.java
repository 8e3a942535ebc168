/*
 * Builds the /deposit command tree, which edits the generator settings held in DepositCommandData
 * and requests spawns or undos. Each setter subcommand fetches the settings for the source, writes
 * one field, echoes it, prints all settings through printData and then calls data.m_77762_(). The
 * spawn and undo branches place and remove no blocks themselves. They fill SpawnDepositHandler's
 * static isActive, player and undoMode fields, which every request shares, so a later request
 * overwrites what an earlier one set.
 */
package com.Sytemex.spow_deposits;

import com.Sytemex.spow_deposits.deposits.DepositCommandData;
import com.Sytemex.spow_deposits.deposits.DepositsData;
import com.Sytemex.spow_deposits.deposits.SpawnDepositHandler;
import com.Sytemex.spow_deposits.locator.DepositStorage;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.server.command.EnumArgument;

public class Command
{
    /**
     * Every subcommand hangs under the "deposit" node, so this single requires predicate on the
     * source gates all of them, and a source that fails it can run no branch.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("deposit").requires((source) -> {
                                                                                        return source.m_6761_(2);
                                                                                    }).then(Commands.m_82127_("spawn").then(Commands.m_82129_("value", IntegerArgumentType.integer(1, Integer.MAX_VALUE)).executes((context) -> {
                                        // The argument is bounded to 1..Integer.MAX_VALUE, so value is
                                        // always positive here.
                                        int value = IntegerArgumentType.getInteger(context, "value");
                                        DepositCommandData data = DepositCommandData.get(context.getSource().m_81372_());
                                        // A type whose mod is not loaded, or EMPTY, has no blocks to
                                        // place.
                                        if (data.type.baseBlock == null) {
                                            // Returning 0 reports a failed run, and neither the
                                            // settings nor SpawnDepositHandler has been touched
                                            // yet.
                                            context.getSource().m_81352_(Component.m_237113_("type " + data.type + " is not available"));
                                            return 0;
                                        }
                                        // The request is only recorded in shared static fields.
                                        // undoMode must be reset to false here because a previous
                                        // undo leaves it true.
                                        SpawnDepositHandler.isActive = true;
                                        // The requested amount is kept in the settings as
                                        // data.value alongside rate, size and the rest, rather
                                        // than being passed along directly.
                                        data.value = value;
                                        SpawnDepositHandler.player = context.getSource().m_230896_();
                                        SpawnDepositHandler.undoMode = false;
                                        context.getSource().m_288197_(() -> Component.m_237113_("spawning deposit"), false);
                                        data.m_77762_();
                                        // The run returns the requested value, so /deposit spawn
                                        // 40 reports 40 back to whatever issued the command.
                                        return value;
                                    }))).then(Commands.m_82127_("rate").then(Commands.m_82129_("rate", IntegerArgumentType.integer(1, Integer.MAX_VALUE)).executes((context) -> {
                                                DepositCommandData data = DepositCommandData.get(context.getSource().m_81372_());
                                                int value = IntegerArgumentType.getInteger(context, "rate");
                                                // Any value from 1 to Integer.MAX_VALUE is accepted,
                                                // and it is stored before printData runs so the
                                                // printout already shows the new rate.
                                                data.rate = value;
                                                context.getSource().m_288197_(() -> Component.m_237113_("set rate to: " + value), false);
                                                printData(context.getSource(), data);
                                                data.m_77762_();
                                                return value;
                                            }))).then(Commands.m_82127_("size").then(Commands.m_82129_("size", IntegerArgumentType.integer(1, 55)).executes((context) -> {
                                                DepositCommandData data = DepositCommandData.get(context.getSource().m_81372_());
                                                int value = IntegerArgumentType.getInteger(context, "size");
                                                // Size is the only numeric setting capped at 55. The
                                                // argument parser rejects /deposit size 56 before
                                                // this lambda ever runs.
                                                data.size = value;
                                                context.getSource().m_288197_(() -> Component.m_237113_("set size to: " + value), false);
                                                printData(context.getSource(), data);
                                                data.m_77762_();
                                                return value;
                                            }))).then(Commands.m_82127_("undo").executes((context) -> {
                                                // Undo takes no argument and reuses the spawn
                                                // hand-off with undoMode set to true, so player
                                                // becomes whoever asked for the undo.
                                                SpawnDepositHandler.isActive = true;
                                                SpawnDepositHandler.player = context.getSource().m_230896_();
                                                SpawnDepositHandler.undoMode = true;
                                                // Unlike spawn, undo acts at once:
                                                // DepositStorage.removeDeposit receives the
                                                // DepositsData for the source, while
                                                // DepositCommandData is neither read nor changed.
                                                DepositStorage.removeDeposit(DepositsData.get(context.getSource().m_81372_()));
                                                context.getSource().m_288197_(() -> Component.m_237113_("undoing"), false);
                                                return 0;
                                            })).then(Commands.m_82127_("rawOreBlocksPresent").then(Commands.m_82129_("rawOreBlocksPresent", IntegerArgumentType.integer(1, 100)).executes((context) -> {
                                                DepositCommandData data = DepositCommandData.get(context.getSource().m_81372_());
                                                int value = IntegerArgumentType.getInteger(context, "rawOreBlocksPresent");
                                                // The percentage, always 1..100, is stored in
                                                // fullBlocksPercent and printed as rawOreBlocksPercent.
                                                data.fullBlocksPercent = value;
                                                context.getSource().m_288197_(() -> Component.m_237113_("set rawOreBlocksPresent to: " + value), false);
                                                printData(context.getSource(), data);
                                                data.m_77762_();
                                                return value;
                                            }))).then(Commands.m_82127_("type").then(Commands.m_82129_("type", EnumArgument.<OreTypes>enumArgument(OreTypes.class)).executes((context) -> {
                                                DepositCommandData data = DepositCommandData.get(context.getSource().m_81372_());
                                                // EnumArgument accepts every OreTypes constant,
                                                // including EMPTY and the kinds whose mod blocks
                                                // were not found. Those can be selected here and are
                                                // refused only later, by spawn.
                                                OreTypes value = context.getArgument("type", OreTypes.class);
                                                data.type = value;
                                                context.getSource().m_288197_(() -> Component.m_237113_("type changed"), false);
                                                printData(context.getSource(), data);
                                                data.m_77762_();
                                                return 0;
                                            }))).then(Commands.m_82127_("shape").then(Commands.m_82129_("shape", EnumArgument.<ShapeTypes>enumArgument(ShapeTypes.class)).executes((context) -> {
                                                DepositCommandData data = DepositCommandData.get(context.getSource().m_81372_());
                                                ShapeTypes value = context.getArgument("shape", ShapeTypes.class);
                                                // The shape is stored as the enum constant itself,
                                                // but printData shows it as its ordinal.
                                                data.shape = value;
                                                context.getSource().m_288197_(() -> Component.m_237113_("shape changed"), false);
                                                printData(context.getSource(), data);
                                                data.m_77762_();
                                                return 0;
                                            }))).then(Commands.m_82127_("info").executes((context) -> {
                                                DepositCommandData data = DepositCommandData.get(context.getSource().m_81372_());
                                                // Info only reads the settings, so it skips
                                                // data.m_77762_().
                                                printData(context.getSource(), data);
                                                return 0;
                                            })).executes((context) -> {
                                                // Reached when /deposit is run with no subcommand.
                                                // Only the spawn syntax is shown, and returning 0
                                                // signals failure.
                                                context.getSource().m_81352_(Component.m_237113_("Usage: /deposit spawn <value>"));
                                                return 0;
                                            });

    /**
     * Sends the current settings to the command's source, a player, the console or a command block,
     * one chat line per field.
     */
    public static void printData(CommandSourceStack source, DepositCommandData data) {
        source.m_288197_(() -> Component.m_237113_("current generator settings: "), false);
        source.m_288197_(() -> Component.m_237113_("rate: " + data.rate), false);
        source.m_288197_(() -> Component.m_237113_("size: " + data.size), false);
        // The shape is printed by ordinal, not by name: CUBE shows as 1 and INVERTED_CONE as 4, so
        // readers must map the numbers back to the declaration order of ShapeTypes.
        source.m_288197_(() -> Component.m_237113_("shape: " + data.shape.ordinal()), false);
        source.m_288197_(() -> Component.m_237113_("rawOreBlocksPercent: " + data.fullBlocksPercent), false);
        source.m_288197_(() -> Component.m_237113_("type: " + data.type), false);
    }
}
