/*
 * Drives the /deposit command through the host's console via Game and checks several things: what
 * it prints, its permission level and argument bounds, the blocks that remain after a spawn or
 * undo (read with the host's count command), and the saved data file. The @BeforeEach method
 * starts a fresh game in each test's own temporary folder. Placement and undo happen over ticks,
 * so tests advance time with tick lines. stop is what writes the data files that are later read
 * back.
 */
package com.Sytemex.spow_deposits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The /deposit command and its saved data through the host's console. */
class CommandJobsTest {
    /**
     * Header printed before the five setting lines, both by info and after every setter.
     */
    private static final String SETTINGS = "[chat] current generator settings: \n";

    @TempDir
    Path folder;
    Game game;
    String started;

    @BeforeEach
    void start() {
        game = new Game(folder);
        started = game.start();
    }

    /**
     * Stopping first is what writes the file. The list is read with tag type 10, the NBT id for
     * compound tags, so each entry is one recorded deposit.
     */
    private ListTag recordedDeposits() throws Exception {
        game.run("stop");
        return NbtIo.readCompressed(folder.resolve("world/data/spow_created_deposits_data.dat")).m_128469_("data").m_128437_("DepositsList", 10);
    }

    @Test
    void startConstructsTheModAndFillsItsRegistries() {
        assertFalse(started.contains("[error]"), started);
        assertTrue(game.run("hold spow_deposits:locator_off", "hands").startsWith("[hands] main: spow_deposits:locator_off\n"));
    }

    @Test
    void depositAloneIsAFailureAndTheTreeNeedsLevelTwo() {
        // A bare /deposit prints its usage in red. At op level 1 the info subcommand is unknown,
        // while op 2 reaches it, so the whole subtree needs permission level 2.
        assertEquals("[chat] (red) Usage: /deposit spawn <value>\n", game.run("/deposit"));
        assertEquals("[error] Unknown or incomplete command, see below for error\n", game.run("op 1", "/deposit info"));
        assertTrue(game.run("op 2", "/deposit info").startsWith(SETTINGS));
    }

    @Test
    void settingsAreStoredEchoedAndBounded() {
        // Each setter echoes the new value and then prints the full settings block. Shape prints
        // as a number, with 0 for the default.
        assertEquals("[chat] set size to: 5\n" + SETTINGS + "[chat] rate: 1\n[chat] size: 5\n[chat] shape: 0\n[chat] rawOreBlocksPercent: 30\n[chat] type: IRON\n",
                game.run("/deposit size 5"));
        assertTrue(game.run("/deposit rate 40").contains("[chat] set rate to: 40\n" + SETTINGS));
        // The argument is spelled rawOreBlocksPresent, yet it sets the value printed as
        // rawOreBlocksPercent.
        assertTrue(game.run("/deposit rawOreBlocksPresent 20").contains("[chat] rawOreBlocksPercent: 20\n"));
        assertTrue(game.run("/deposit type GOLD").startsWith("[chat] type changed\n" + SETTINGS));
        assertTrue(game.run("/deposit shape CUBE").contains("[chat] shape: 1\n"));

        // Bounds come from the argument types: size allows at most 55, rate at least 1, and type
        // only enum constant names. The info check below shows that a rejected value leaves the
        // stored setting as it was.
        assertEquals("[error] Integer must not be more than 55, found 56\n", game.run("/deposit size 56"));
        assertEquals("[error] Integer must not be less than 1, found 0\n", game.run("/deposit rate 0"));
        assertTrue(game.run("/deposit type TITANIUM").startsWith("[error] Enum constant must be one of [EMPTY, IRON,"));
        assertEquals(SETTINGS + "[chat] rate: 40\n[chat] size: 5\n[chat] shape: 1\n[chat] rawOreBlocksPercent: 20\n[chat] type: GOLD\n",
                game.run("/deposit info"));
    }

    @Test
    void infoPrintsTheDefaultSettings() {
        assertEquals(SETTINGS + "[chat] rate: 1\n[chat] size: 33\n[chat] shape: 0\n[chat] rawOreBlocksPercent: 30\n[chat] type: IRON\n", game.run("/deposit info"));
    }

    @Test
    void spawnBuildsTheDepositOverTheTicksAndRecordsIt() throws Exception {
        // All settings are applied before spawn 200. The 40 ticks that follow finish this size-5
        // deposit, and count then lists the blocks placed.
        String spawned = game.run("/deposit size 5", "/deposit rate 40", "/deposit type GOLD", "/deposit spawn 200", "tick 40", "count");
        assertTrue(spawned.contains("[chat] spawning deposit\n[chat] (green) Generating on Y=-12\n[actionbar] (aqua) generating: 37%\n"), spawned);
        // A value of 200 with 30 percent in full blocks ends as 11 raw gold blocks and 100 gold
        // ore.
        assertTrue(spawned.endsWith("[count] minecraft:gold_ore 100\n[count] minecraft:raw_gold_block 11\n"), spawned);
        CompoundTag recorded = recordedDeposits().m_128728_(0);
        // The deposit's center is the first of the columns scanned, 10 blocks west and north of Dev.
        assertEquals(new ChunkPos(-1, -1), new ChunkPos(recorded.m_128454_("ChunkPos")));
        // The record keeps the ore type under Data as a lowercase name.
        assertEquals("gold", recorded.m_128469_("Data").m_128461_("type"));
        // A value whose full-block share overflows int still places the deposit.
        String large = game.run("/deposit size 33", "/deposit spawn 2000000000", "tick 400", "count");
        assertFalse(large.contains("[error]"), large);
        // The shuffle differs on each run, so its overlap with the first deposit may shift a block or two.
        assertTrue(large.matches("(?s).*\\[count] minecraft:gold_ore 311\\d\\d\n\\[count] minecraft:raw_gold_block 83\\d\n"), large);
    }

    @Test
    void spawnFailsWhereTheSolidRunIsTooShort() {
        // Size 55 needs a solid run of 2 * 55 + 1 = 111 blocks, but the flat world's columns give
        // 104, so the spawn fails in red and count finds nothing.
        String spawned = game.run("/deposit size 55", "/deposit spawn 20000", "tick 5", "count");
        assertTrue(spawned.contains("[chat] (red) failed to find solid y, found: 104 of 111\n[count] none\n"), spawned);
        // Nothing of the failed run is left queued for the next spawn.
        assertTrue(game.run("/deposit size 5", "/deposit spawn 200", "tick").contains("Generating on Y=-12"));
    }

    @Test
    void spawnIsRefusedForATypeWithoutBlocks() {
        // No mod here gives OIL its blocks.
        String spawned = game.run("/deposit type OIL", "/deposit spawn 200", "tick 5", "count");
        // The type is still stored and echoed; only the spawn is refused.
        assertTrue(spawned.endsWith("[chat] type: OIL\n[chat] (red) type OIL is not available\n[count] none\n"), spawned);
    }

    @Test
    void undoRestoresTheBlocksAndDropsTheRecord() throws Exception {
        // A deposit is placed first so that undo has blocks to restore.
        game.run("/deposit size 5", "/deposit rate 40", "/deposit spawn 200", "tick 40");
        String undone = game.run("/deposit undo", "tick 40", "count");
        // Undo reports progress in the action bar just as a spawn does, and after 40 ticks no ore
        // blocks remain.
        assertTrue(undone.startsWith("[chat] undoing\n[actionbar] (aqua) undoing: 37%\n"), undone);
        assertTrue(undone.endsWith("[count] none\n"), undone);
        assertEquals(0, recordedDeposits().size());
    }

    @Test
    void settingsAndDepositsSurviveARestart() {
        // stop saves both the settings and the deposits. start then loads the mod in a fresh class
        // loader on the same folder, so only what was saved comes back.
        game.run("/deposit size 5", "/deposit rate 40", "/deposit type GOLD", "/deposit spawn 200", "tick 40", "stop");
        game.start();
        assertTrue(game.run("/deposit info").contains("[chat] size: 5\n[chat] shape: 0\n[chat] rawOreBlocksPercent: 30\n[chat] type: GOLD\n"));
        // Standing in the deposit's chunk, the locator finds it in the saved data.
        assertTrue(game.run("tp -8 40 -8", "hold spow_deposits:locator", "use").contains("[actionbar] (green) you found gold deposit!"));
    }
}
