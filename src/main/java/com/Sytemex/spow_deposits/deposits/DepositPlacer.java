/*
 * Picks a Y level for a command-spawned deposit. It scans the built world around
 * SpawnDepositHandler.center for the tallest unbroken run of solid blocks, then fits the
 * configured shape into that run. Shape and size come from DepositCommandData; the player and
 * center come from static fields on SpawnDepositHandler, which must be set before the call. If no
 * run is tall enough, it tells the player, sets SpawnDepositHandler to active undo mode and
 * returns the unchanged center.
 */
package com.Sytemex.spow_deposits.deposits;

import com.Sytemex.spow_deposits.ShapeTypes;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DepositPlacer {



    static BlockPos findSpaceForDeposit(Level level) {
        DepositCommandData data = DepositCommandData.get(level);
        ServerPlayer player = SpawnDepositHandler.player;
        BlockPos center = SpawnDepositHandler.center;
        ShapeTypes shape = data.shape;
        int radius = data.size;

        // Size is treated as a radius. Example with size 33: the default shapes need 67 blocks, a
        // cylinder needs 66 and either cone needs 33.
        int requiredHeight = switch (shape) {
            case CONE, INVERTED_CONE -> radius;
            case CYLYNDER -> radius * 2;
            default -> radius * 2 + 1;
        };


        // These start at the bottom of the scanned range, -64, and keep those values if no run is
        // ever recorded.
        int bestSpaceHeight = 0;
        int bestStartY = -64;
        int bestEndY = -64;

        int bestX = 0;
        int bestZ = 0;


        // These track the run currently being counted; its length counts toward the best only once
        // a non-solid block ends it.
        int currentStartY = -64;
        int currentSpaceHeight = 0;
        boolean inSolidSequence = false;

        // look for the tallest run of solid blocks in the columns around the center
        for (int dx = -10; dx <= 10; dx++) {
            for (int dz = -10; dz <= 10; dz++) {
                for (int y = -64; y <= 320; y++) {
                    BlockPos pos = new BlockPos(center.m_123341_() + dx, y, center.m_123343_() + dz);
                    BlockState state = level.m_8055_(pos);

                    boolean isSolid = isSolidForDeposit(state);

                    if (isSolid) {
                        if (!inSolidSequence) {
                            currentStartY = y;
                            currentSpaceHeight = 0;
                            inSolidSequence = true;
                        }
                        currentSpaceHeight++;
                    } else {
                        if (inSolidSequence) {
                            // The comparison is strictly greater, so on a tie the first run found
                            // keeps its place.
                            if(currentSpaceHeight > bestSpaceHeight){
                                bestSpaceHeight = currentSpaceHeight;
                                bestStartY = currentStartY;
                                // The run ended at the block just below the first non-solid one.
                                bestEndY = y-1;

                                bestX = dx;
                                bestZ = dz;
                            }
                            inSolidSequence = false;
                        }
                    }
                }
            }
        }

        // A run that is still open after the last block was never ended by a non-solid block, so
        // it is closed here with 319 as its end.
        if (inSolidSequence && currentSpaceHeight > bestSpaceHeight) {
            bestSpaceHeight = currentSpaceHeight;
            bestStartY = currentStartY;
            bestEndY = 319;
        }



        // Falling short means nothing is placed; control passes to SpawnDepositHandler's undo mode
        // instead.
        if (bestSpaceHeight < requiredHeight) {
            if(player != null) player.m_213846_(Component.m_237113_("failed to find solid y, found: " + bestSpaceHeight + " of " + requiredHeight).m_130940_(ChatFormatting.RED));
            SpawnDepositHandler.isActive = true;
            SpawnDepositHandler.undoMode = true;
            return center;
        }





        // Example with a run from Y 0 to 99 (height 100): a cone goes at its bottom, Y 0; an
        // inverted cone at its top, Y 99; and a cylinder at the middle, Y 50.
        int bestY = switch (shape){
            case CONE -> bestStartY;
            case INVERTED_CONE -> bestEndY;
            case CYLYNDER -> bestStartY + bestSpaceHeight/2;
            default -> {
                // keep the sphere inside the solid run
                int tmpBestY = bestStartY + bestSpaceHeight/2;
                int maxY = tmpBestY + radius;
                int minY = tmpBestY - radius;
                if(maxY > bestEndY || minY < bestStartY) {
                    if(maxY > bestEndY)
                        tmpBestY = bestEndY - radius;
                    if(minY < bestStartY)
                        tmpBestY = bestStartY + radius;
                }

                yield tmpBestY;
            }
        };
        if(player != null) player.m_213846_(Component.m_237113_("Generating on Y=" + bestY).m_130940_(ChatFormatting.GREEN));

        return new BlockPos(center.m_123341_() + bestX, bestY, center.m_123343_() + bestZ);
    }

    /**
     * A state counts as solid here only if it passes both checks below and its block is none of
     * the eight listed constants.
     */
    private static boolean isSolidForDeposit(BlockState state) {
        if (state.m_60795_()) return false;
        if (!state.m_60819_().m_76178_()) return false;

        Block block = state.m_60734_();
        if (block == Blocks.f_50034_ ||
                block == Blocks.f_50359_ ||
                block == Blocks.f_50035_ ||
                block == Blocks.f_50360_ ||
                block == Blocks.f_50036_ ||
                block == Blocks.f_50191_ ||
                block == Blocks.f_50125_ ||
                block == Blocks.f_49990_
                ) {
            return false;
        }

        return true;
    }


}
