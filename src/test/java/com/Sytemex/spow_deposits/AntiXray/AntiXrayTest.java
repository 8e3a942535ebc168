/*
 * Exercises the anti-xray check in two ways. The first three tests go through Game, which starts
 * the host on a temporary folder and captures its console. They seed that folder with either an
 * xray resource pack or a jar that declares a mod id, then match the end of the printed output.
 * The last test builds the level, player, mod list, network registration and server without the
 * host. Because the server it sets is static, it must clear it again at the end.
 */
package com.Sytemex.spow_deposits.AntiXray;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Sytemex.spow_deposits.Game;
import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The anti-xray check through the host's console, then its rules without the host. */
class AntiXrayTest {
    /**
     * Expected tail of the output when the check finds something: a red chat line, a break sound,
     * a broadcast, then a disconnect, in that order. Tests use endsWith, so whatever the start
     * printed earlier does not matter.
     */
    private static final String DETECTED = "[chat] (red) Xray was detected\n[sound] minecraft:entity.item.break\n"
            + "[broadcast] (red) Server: Dev kicked from the server because of Xray usage\n[disconnect] (yellow) XRay detected, you still can rejoin\n";
    /**
     * The single line printed when a check runs and finds nothing.
     */
    private static final String CLEAN = "[broadcast] (green) Server: Dev is not using Xray\n";

    @TempDir
    Path folder;

    /**
     * Writes a stone block model whose texture points into an xray namespace under the given name.
     * It returns that name's folder, which is the pack root.
     */
    private Path xrayPack(String name) throws Exception {
        Path model = folder.resolve(name + "/assets/minecraft/models/block/stone.json");
        Files.createDirectories(model.getParent());
        Files.writeString(model, "{\"parent\": \"block/cube_all\", \"textures\": {\"all\": \"xray:block/clear\"}}");
        return folder.resolve(name);
    }

    @Test
    void anXrayPackIsDetectedAtLoginAndThePlayerKicked() throws Exception {
        // The game folder here is run, so the pack lands in run/resourcepacks, where the login
        // check sees it.
        xrayPack("run/resourcepacks/see-through");
        assertTrue(new Game(folder.resolve("run")).start().endsWith(DETECTED));
    }

    @Test
    void aCleanCheckIsReportedAndCreativeIsNotChecked() {
        Game game = new Game(folder);
        assertTrue(game.start().endsWith(CLEAN));
        // In creative the reload prints nothing, so no check ran. Back in survival the same reload
        // runs it and reports clean.
        assertEquals("", game.run("gamemode creative", "reload"));
        assertEquals(CLEAN, game.run("gamemode survival", "reload"));
    }

    @Test
    void anXrayModIsDetectedByItsId() throws Exception {
        Files.createDirectories(folder.resolve("mods"));
        // The jar holds only a mods.toml naming the id, so detection rests on that id alone.
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(folder.resolve("mods/glow.jar")))) {
            jar.putNextEntry(new JarEntry("META-INF/mods.toml"));
            jar.write("[[mods]]\nmodId=\"edgeglow\"\n".getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(new Game(folder).start().endsWith(DETECTED));
    }

    @Test
    void builtInPacksAreSkippedAndAServerCanAskForACheck() throws Exception {
        ServerLevel level = new ServerLevel(folder.resolve("world"));
        ServerPlayer dev = new ServerPlayer(level, new GameProfile("Dev"));
        level.m_6907_().add(dev);
        new ModList(Set.of());
        NetworkHandler.register();
        // currentServer is static state shared by every test, which is why the finally block
        // resets it to null.
        ServerLifecycleHooks.currentServer = new MinecraftServer(level);
        try {
            // The pack is the same xray model, but it comes from the built-in source. The packet
            // handler still announces the check and then reports clean.
            new Minecraft(new PackRepository(List.of(new Pack(PackSource.f_10528_, xrayPack("built-in"))))).f_91074_ = dev;
            assertEquals("[chat] (yellow) Checking for XRay\n" + CLEAN,
                    Game.capture(() -> new RunXrayCheckPacket().handle(() -> new NetworkEvent.Context(null))));

            // The same model, coming from another pack source, is caught when the brute-force
            // check is called directly.
            new Minecraft(new PackRepository(List.of(new Pack(PackSource.f_10527_, xrayPack("default"))))).f_91074_ = dev;
            assertEquals(DETECTED, Game.capture(XRayDetector::detectXrayByBruteForce));
        } finally {
            ServerLifecycleHooks.currentServer = null;
        }
    }
}
