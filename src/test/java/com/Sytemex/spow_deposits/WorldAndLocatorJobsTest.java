/*
 * Runs world generation, the locator item and its particles through the host's console via Game.
 * The tests count printed particle lines and read the deposit name from the green action-bar
 * message. The @BeforeEach method starts a fresh game in a temporary folder and puts a locator in
 * the main hand. Where a test uses the locator more than once, it first waits out the cooldown
 * with tick lines.
 */
package com.Sytemex.spow_deposits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** World generation, the locator and its particles through the host's console. */
class WorldAndLocatorJobsTest {
    /**
     * Captures the ore name from the found message. found() fails the test when no such message
     * was printed.
     */
    private static final Pattern FOUND = Pattern.compile("\\[actionbar] \\(green\\) you found (\\w+) deposit!");
    /**
     * Prefix of every trail step, so the trail length is the number of lines that start with it.
     */
    private static final String TRAIL = "[particle] spow_deposits:locator_particles ";

    @TempDir
    Path folder;
    Game game;
    String started;

    @BeforeEach
    void start() {
        game = new Game(folder);
        started = game.start();
        game.run("hold spow_deposits:locator");
    }

    private static long count(String printed, String prefix) {
        return printed.lines().filter(line -> line.startsWith(prefix)).count();
    }

    private static String found(String printed) {
        Matcher found = FOUND.matcher(printed);
        assertTrue(found.find(), printed);
        return found.group(1);
    }

    @Test
    void worldGenerationStartsADepositThatIsSavedWithItsChunk() {
        String generated = game.run("gen 0 0", "count");
        // The flat world's 104-block run passes the 81 needed; its middle is y -12.
        assertTrue(generated.startsWith("[gen] spow_deposits:deposit at 3 -12 3\n[count] minecraft:"), generated);
        // The ore chosen by generation varies, so the test reads it before the restart and expects
        // the same name after it, which shows the deposit is saved with its chunk.
        String ore = found(game.run("tp 8 40 8", "use"));
        game.run("stop");
        game.start();
        assertEquals(ore, found(game.run("tp 8 40 8", "hold spow_deposits:locator", "use")));
    }

    @Test
    void theLocatorPointsAtDepositsAndHoldersWithACooldown() {
        game.run("gen 0 0");
        // From x 100 the generated deposit is found by range rather than by chunk. One use prints
        // one icon particle, a trail of 7 steps and then a beacon sound.
        String used = game.run("tp 100 40 3", "use");
        assertEquals(1, count(used, "[particle] spow_deposits:item_icon_particles "));
        assertEquals(7, count(used, TRAIL));
        assertTrue(used.endsWith("[sound] minecraft:block.beacon.activate\n"), used);
        // A second use right away prints nothing, and so does one after 139 ticks. One more tick
        // makes 140 and the locator works again, so the cooldown is 140 ticks.
        assertEquals("", game.run("use", "tick 139", "use"));
        assertEquals(7, count(game.run("tick", "use"), TRAIL));

        // A spawned deposit lies 10 blocks west and north of where it was asked for, here in chunk (18, 18).
        game.run("tp 300 40 300", "/deposit size 5", "/deposit rate 40", "/deposit type GOLD", "/deposit spawn 200", "tick 40", "tick 140");
        // 296 >> 4 = 18, so standing at (296, 296) puts the player in chunk (18, 18), which holds
        // the gold deposit.
        assertEquals("gold", found(game.run("tp 296 40 296", "use")));

        // The 140 ticks clear the cooldown. Another player holding a locator is then marked with
        // one player particle and a 3-step trail.
        String holder = game.run("tick 140", "tp 8 40 8", "join Alex 200 40 0 spow_deposits:locator", "use");
        assertEquals(1, count(holder, "[particle] spow_deposits:player_particles "));
        assertEquals(3, count(holder, TRAIL));
    }

    @Test
    void theSearchRadiusFollowsTimeWeatherAndALightningRod() {
        // A deposit spawned in chunk (0, 10), 10 chunks away, is in range only at night or with a lightning rod.
        game.run("/deposit size 5", "/deposit rate 40", "tp 18 40 178", "/deposit spawn 200", "tick 40", "tp 8 40 8");
        // Each use is followed by 140 ticks, so the cooldown has passed before the next use.
        assertEquals(0, count(game.run("use", "tick 140"), TRAIL));
        assertEquals(7, count(game.run("time night", "use", "tick 140"), TRAIL));
        String rain = game.run("weather rain", "use", "tick 140");
        // The rain radius of 128 blocks is 8 chunks of 16, and nothing is found at this distance.
        assertTrue(rain.startsWith("[actionbar] (yellow) Search radius: 128 blocks (lowered bc it's raining)\n"), rain);
        assertEquals(0, count(rain, TRAIL));
        assertTrue(game.run("weather thunder", "use", "tick 140").startsWith("[actionbar] (yellow) Search radius: 112 blocks (lowered bc it's thunder)\n"));
        // A lightning rod in the off hand raises the radius to 240 blocks, 15 chunks, and the
        // trail of 7 returns.
        String rod = game.run("hold minecraft:lightning_rod offhand", "use");
        assertTrue(rod.startsWith("[actionbar] (green) Search radius: 240 blocks (increased bc you are holding lightning rod)\n"), rod);
        assertEquals(7, count(rod, TRAIL));
    }

    @Test
    void tooltipsDescribeTheRanges() {
        // The chunk ranges here match the block radii printed on use: 8, 7 and 15 chunks of 16
        // blocks are 128, 112 and 240.
        assertEquals("[tooltip] Locator\n[tooltip] (gray) Tool for searching large ore clusters that contain up to 20k ingots \n"
                + "[tooltip] Base range: 10 chunks\n[tooltip] rain decreases to 8 chunks\n[tooltip] thunder decreases to 7 chunks\n"
                + "[tooltip] lightning rod in other hand increases to 15 chunks\n", game.run("tooltip"));
        // The off locator has its own name and a shorter description.
        assertTrue(game.run("hold spow_deposits:locator_off", "tooltip").startsWith("[tooltip] Locator (off)\n[tooltip] (gray) Tool for searching large ore clusters \n"));
    }

    @Test
    void selectedIsOneForALocatorInEitherHand() {
        // The spow_deposits:selected property reads 1.0 whichever hand holds the locator.
        assertEquals("[hands] main: spow_deposits:locator spow_deposits:selected=1.0\n[hands] off: minecraft:air\n", game.run("hands"));
        assertTrue(game.run("hold minecraft:air", "hold spow_deposits:locator offhand", "hands").endsWith("[hands] off: spow_deposits:locator spow_deposits:selected=1.0\n"));
    }

    @Test
    void locatorOffTurnsOnInTheMainHandUnlessALocatorIsInTheOffHand() {
        // After one tick a locator_off in the main hand turns into a locator. It stays off when
        // the off hand already holds a locator.
        assertTrue(game.run("hold spow_deposits:locator_off", "tick", "hands").startsWith("[hands] main: spow_deposits:locator "));
        assertTrue(game.run("hold spow_deposits:locator_off", "hold spow_deposits:locator offhand", "tick", "hands").startsWith("[hands] main: spow_deposits:locator_off\n"));
    }

    @Test
    void theLocatorIsInBothCreativeTabs() {
        // The start output lists the creative tab contents, and the locator appears under both
        // tabs.
        assertTrue(started.contains("[creative] minecraft:tools_and_utilities: spow_deposits:locator\n"), started);
        assertTrue(started.contains("[creative] minecraft:redstone_blocks: spow_deposits:locator\n"), started);
    }

    @Test
    void theProvidersMakeTheIconTrailAndFaceParticles() {
        // A LAVA deposit is spawned and the cooldown waited out. One use from x 60 then prints
        // particles for both the deposit and Alex, each with its own sprite.
        game.run("/deposit size 5", "/deposit rate 40", "/deposit type LAVA", "/deposit spawn 200", "tick 40", "tick 140");
        String used = game.run("tp 60 40 0", "join Alex 200 40 0 spow_deposits:locator", "use");
        assertTrue(used.matches("(?s)\\[particle] spow_deposits:item_icon_particles [-.\\d ]+ minecraft:item/lava_bucket\n.*"), used);
        assertTrue(used.contains(" spow_deposits:particle/locator_particles\n"), used);
        assertTrue(used.matches("(?s).*\\[particle] spow_deposits:player_particles [-.\\d ]+ spow_deposits:item/locator\n.*"), used);
    }
}
