/*
 * Builds ore deposits as radius-by-radius spheres filled from a value budget, either spread over
 * server ticks for a command-driven run or written at once during world generation. onTick drives
 * a run: while the static toPlace queue is empty it calls generateDeposit, which gets a center
 * from DepositPlacer and fills the queue; later ticks pop data.rate entries each, recording every
 * replaced block in toReplace, and on the last entry register the deposit with DepositStorage. In
 * undo mode onUndoTick instead writes the recorded blocks back at the same rate. The queues, flags
 * and player are static and shared by every caller, while place and placeLavaDeposit use local
 * queues and write straight into a world-gen level inside a bounding box.
 */
package com.Sytemex.spow_deposits.deposits;

import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.ShapeTypes;
import com.Sytemex.spow_deposits.locator.DepositStorage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.event.TickEvent;

import org.apache.commons.lang3.tuple.Pair;

public class SpawnDepositHandler {
    /**
     * Queue length right after generateDeposit; both progress messages divide by it.
     */
    public static int firstSize = 0;
    public static boolean isActive = false;

    public static boolean undoMode = false;
    public static ServerPlayer player = null;
    /**
     * Seeds the shuffles in generateOresForSphere.
     */
    public static RandomSource source = RandomSource.m_216327_();
    /**
     * Set from the player's position while toPlace is empty, then replaced by the location
     * DepositPlacer finds.
     */
    public static BlockPos center;

    static ArrayDeque<Pair<BlockPos, Block>> toPlace = new ArrayDeque<>();
    /**
     * Holds the blocks that onTick overwrote, in placement order, for onUndoTick to restore from
     * the front.
     */
    static ArrayDeque<Pair<BlockPos, Block>> toReplace = new ArrayDeque<>();

    public static void onTick(TickEvent.ServerTickEvent event){
        if(!isActive){
            return;
        }
        if(player == null){
            return;
        }
        DepositCommandData data = DepositCommandData.get(event.getServer().m_129783_());
        if(toPlace.isEmpty()){
            center = player.m_20097_();
        }
        // Undo is checked before the value test, so an undo runs even when data.value is 0.
        if(undoMode){
            onUndoTick(event);
            return;
        }
        // A zero value leaves isActive set, so the handler returns here on every tick without
        // ending the run.
        if(data.value == 0){
            return;
        }
        if(toPlace.isEmpty()){
            generateDeposit(event.getServer().m_129783_());
            // Nothing was queued, including the case where the location search switched to undo
            // mode, so the run ends.
            if(toPlace.isEmpty()){
                isActive = false;
                return;
            }
        }
        if(!toPlace.isEmpty()){
            // Pops up to data.rate entries per tick; a rate of 0 places nothing and the run never
            // finishes.
            for(int i = 0; i < data.rate;i++){
                Pair<BlockPos, Block> pair = toPlace.pollFirst();
                if(pair != null){
                    Level level = event.getServer().m_129783_();
                    BlockPos pos = pair.getLeft();
                    BlockState pastState = level.m_8055_(pos);
                    // Positions failing either state check are skipped without a toReplace entry,
                    // so undo only touches blocks that were changed.
                    if(!pastState.m_60795_() && !pastState.m_278721_()){
                        BlockState block = pair.getRight().m_49966_();
                        // Only the Block is kept, so undo puts back its default state rather than
                        // the exact previous state.
                        toReplace.add(Pair.of(pos,pastState.m_60734_()));
                        level.m_7731_(pos,block,3);
                    }
                }
                // Checked after each pop so the deposit is registered with DepositStorage in the
                // same tick the last entry is used.
                if(toPlace.isEmpty()){
                    DepositStorage.addDeposit(data,DepositsData.get(event.getServer().m_129783_()));
                    isActive = false;
                    undoMode = false;
                    return;
                }
            }
            // With firstSize 1000 and 250 entries left, percentLeft is 25.0 and percentDone is 75.
            float percentLeft = ((float) toPlace.size() / firstSize) * 100;
            int percentDone = 100 - (int) percentLeft;
            player.m_240418_(Component.m_237113_("generating: " + percentDone + "%").m_130940_(ChatFormatting.AQUA),true);
        }
    }

    public static void place(WorldGenLevel level, BlockPos center, BoundingBox box, RandomSource random, OreTypes type){
        // With both multipliers at 1, value is 6000 and size 40, giving 40 spheres of radius 1 to
        // 40 and 150 value per sphere.
        int  value = (int) (6000 * Math.pow(type.sizeMultiplier,3) * type.densityMultiplier);
        int  size = (int) (40 * type.sizeMultiplier);
        ArrayDeque<Pair<BlockPos,Block>> toPlace = new ArrayDeque<>();
        int fullBlocksPercent = 50;
        // Unlike generateDeposit, positions repeated across radii are not removed here.
        List<List<BlockPos>> spheres = new ArrayList<>();
        for(int i = 1; i <= size; i++){
            List<BlockPos> curSphere = ShapeTypes.generateForWorldGen(box).apply(new GeneratorData(center,i));
            spheres.add(curSphere);
        }
        int valuePerSphere = value/spheres.size();
        for(int i = 0; i < spheres.size(); i++){
            // The integer factor makes inner spheres richer: for 40 spheres, i=0 gives 50*40=2000
            // and i=39 gives 50; above 100 percent the regular ore count goes negative and that
            // sphere gets only full blocks.
            toPlace.addAll(generateOresForWorldGen(spheres.get(i),valuePerSphere,fullBlocksPercent*(spheres.size()/(i+1)),random,type));
        }
        if(!toPlace.isEmpty()) {
            int count = toPlace.size();
            for (int i = 0; i < count; i++) {
                Pair<BlockPos, Block> pair = toPlace.pollFirst();
                if (pair != null) {
                    BlockPos pos = pair.getLeft();
                    // Writes outside the given box are dropped, and flag 2 sends the change to
                    // clients without neighbour updates.
                    if(box.m_71051_(pos)){
                        BlockState block = pair.getRight().m_49966_();
                        level.m_7731_(pos, block, 2);
                    }
                }
            }
        }
    }

    /**
     * The size always comes from OreTypes.LAVA, whatever type is passed.
     */
    public static void placeLavaDeposit(WorldGenLevel level, BlockPos center, BoundingBox box, OreTypes type){
        int  size = (int) (40 * OreTypes.LAVA.sizeMultiplier);
        ArrayDeque<Pair<BlockPos,Block>> toPlace = new ArrayDeque<>();
        // With a multiplier of 1 the filled core has radius 30 and the outer shell radius 31.
        ArrayList<BlockPos> fillerSphere = ShapeTypes.generateFilledSphereForWorldGenOptimized(box).apply(new GeneratorData(center,size-10));
        List<BlockPos> sphere = ShapeTypes.generateForWorldGen(box).apply(new GeneratorData(center,size-9));

        for(BlockPos pos : fillerSphere){
            toPlace.add(Pair.of(pos,type.fullBlock));
        }
        // The shell is queued after the core, so on any shared position the base block is written
        // last and wins.
        for(BlockPos pos : sphere){
            toPlace.add(Pair.of(pos,type.baseBlock));
        }

        if(!toPlace.isEmpty()) {
            for (Pair<BlockPos, Block> pair : toPlace) {
                if (pair != null) {
                    BlockPos pos = pair.getLeft();
                    if(box.m_71051_(pos)){
                        BlockState block = pair.getRight().m_49966_();
                        level.m_7731_(pos, block, 2);
                    }
                }
            }
        }
    }

    /**
     * Writes recorded blocks back at data.rate per tick with flag 3, and ends the run as soon as
     * the queue runs out or is already empty.
     */
    public static void onUndoTick(TickEvent.ServerTickEvent event){
        DepositCommandData data = DepositCommandData.get(event.getServer().m_129783_());
        if(!toReplace.isEmpty()) {
            for (int i = 0; i < data.rate; i++) {
                Pair<BlockPos, Block> pair = toReplace.pollFirst();
                if (pair != null) {
                    Level level = event.getServer().m_129783_();
                    BlockPos pos = pair.getLeft();
                    BlockState block = pair.getRight().m_49966_();
                    level.m_7731_(pos, block, 3);
                }
                if (toReplace.isEmpty()) {
                    isActive = false;
                    undoMode = false;
                    return;
                }
            }
            float percentLeft = ((float) toReplace.size() / firstSize) * 100;
            int percentDone = 100 - (int) percentLeft;
            player.m_240418_(Component.m_237113_("undoing: " + percentDone + "%").m_130940_(ChatFormatting.AQUA),true);
        }else{
            isActive = false;
            undoMode = false;
        }
    }

    static void generateDeposit(Level level){
        DepositCommandData data = DepositCommandData.get(level);
        // Starts a fresh undo history, so blocks recorded by an earlier run can no longer be
        // restored.
        toReplace = new ArrayDeque<>();
        center = DepositPlacer.findSpaceForDeposit(level);
        // A failed search has put the run in undo mode: nothing is queued for it.
        if(undoMode) return;
        List<List<BlockPos>> spheres = new ArrayList<>();
        Set<BlockPos> occupiedPositions = new HashSet<>();
        // Each radius drops positions already taken by smaller radii, leaving disjoint shells; the
        // shape function must return a mutable list for removeAll.
        for(int i = 1; i <= data.size; i++){
            List<BlockPos> curSphere = data.shape.func.apply(new GeneratorData(center,i));
            curSphere.removeAll(occupiedPositions);
            spheres.add(curSphere);
            occupiedPositions.addAll(curSphere);
        }
        // The remainder is dropped: a value of 1000 over 3 spheres gives 333 each.
        int valuePerSphere = data.value/spheres.size();
        for(int i = 0; i < spheres.size(); i++){
            generateOresForSphere(spheres.get(i),valuePerSphere,data.fullBlocksPercent*(spheres.size()/(i+1)), data.type);
        }
        firstSize = toPlace.size();
    }

    /**
     * Appends full blocks and base blocks for one shell to the shared toPlace queue, weighing a
     * full block as 9 value units and a base block as 1.
     */
    private static void generateOresForSphere(List<BlockPos> sphere, int value, int fullBlocksPercent, OreTypes type) {
        if(sphere.isEmpty()) return;

        final int ironOreValue = 1;
        final int rawIronBlockValue = 9;
        // With value 150 and 50 percent, 75 units go to full blocks (8 of them, 75/9) and 75 to
        // base blocks, 83 blocks in all.
        final int fullBlocksValue = value * fullBlocksPercent / 100;
        final int regularOresValue = value - fullBlocksValue;


        int fullBlocksCount = fullBlocksValue / rawIronBlockValue;
        int regularOresCount = regularOresValue / ironOreValue;
        int totalBlocks = fullBlocksCount + regularOresCount;

        // scale the counts down so they fit into the sphere
        if (totalBlocks > sphere.size()) {
            // For a 50-position shell and 83 blocks the ratio is about 0.602, giving 4 full and 45
            // base blocks, 49 in all.
            final double ratio = (double) sphere.size() / totalBlocks;
            fullBlocksCount = (int) (fullBlocksCount * ratio);
            regularOresCount = (int) (regularOresCount * ratio);

            totalBlocks = fullBlocksCount + regularOresCount;
            // Rounding can still leave too many; full blocks are removed first since each carries
            // more value.
            while (totalBlocks > sphere.size() && (fullBlocksCount > 0 || regularOresCount > 0)) {
                if (fullBlocksCount > 0) fullBlocksCount--;
                else regularOresCount--;
                totalBlocks = fullBlocksCount + regularOresCount;
            }
        }

        List<BlockPos> shuffledSphere = new ArrayList<>(sphere);
        // Shuffling before taking a prefix picks random positions; the first fullBlocksCount get
        // the full block, the next regularOresCount the base block, and the rest stay untouched.
        Collections.shuffle(shuffledSphere, new Random(source.m_188505_()));

        for (int i = 0; i < fullBlocksCount && i < shuffledSphere.size(); i++) {
            final int pos = i;
            if (pos >= 0) {
                toPlace.add(Pair.of(shuffledSphere.get(pos), type.fullBlock));
            }
        }

        for (int i = fullBlocksCount; i < fullBlocksCount + regularOresCount && i < shuffledSphere.size(); i++) {
            final int pos = i;
            if (pos >= 0) {
                toPlace.add(Pair.of(shuffledSphere.get(pos), type.baseBlock));
            }
        }
    }

    /**
     * Same budget and scaling as generateOresForSphere, but shuffled from the caller's random
     * source and returned as a new queue instead of added to the static one.
     */
    private static ArrayDeque<Pair<BlockPos,Block>> generateOresForWorldGen(List<BlockPos> sphere, int value, int fullBlocksPercent, RandomSource random, OreTypes type  ) {
        ArrayDeque<Pair<BlockPos,Block>> toPlace = new ArrayDeque<>();
        if(sphere.isEmpty()) return toPlace;

        final int ironOreValue = 1;
        final int rawIronBlockValue = 9;
        final int fullBlocksValue = value * fullBlocksPercent / 100;
        final int regularOresValue = value - fullBlocksValue;


        int fullBlocksCount = fullBlocksValue / rawIronBlockValue;
        int regularOresCount = regularOresValue / ironOreValue;
        int totalBlocks = fullBlocksCount + regularOresCount;

        // scale the counts down so they fit into the sphere
        if (totalBlocks > sphere.size()) {
            final double ratio = (double) sphere.size() / totalBlocks;
            fullBlocksCount = (int) (fullBlocksCount * ratio);
            regularOresCount = (int) (regularOresCount * ratio);

            totalBlocks = fullBlocksCount + regularOresCount;
            while (totalBlocks > sphere.size() && (fullBlocksCount > 0 || regularOresCount > 0)) {
                if (fullBlocksCount > 0) fullBlocksCount--;
                else regularOresCount--;
                totalBlocks = fullBlocksCount + regularOresCount;
            }
        }

        List<BlockPos> shuffledSphere = new ArrayList<>(sphere);
        Collections.shuffle(shuffledSphere, new Random(random.m_188505_()));

        for (int i = 0; i < fullBlocksCount && i < shuffledSphere.size(); i++) {
            final int pos = i;
            if (pos >= 0) {
                toPlace.add(Pair.of(shuffledSphere.get(pos), type.fullBlock));
            }
        }

        for (int i = fullBlocksCount; i < fullBlocksCount + regularOresCount && i < shuffledSphere.size(); i++) {
            final int pos = i;
            if (pos >= 0) {
                toPlace.add(Pair.of(shuffledSphere.get(pos), type.baseBlock));
            }
        }
        return toPlace;
    }
}
