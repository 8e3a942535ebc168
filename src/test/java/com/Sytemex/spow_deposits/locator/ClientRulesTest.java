/*
 * Tests the client side: the locator's selected property, the quad a player particle draws with
 * another player's skin, and the oil icon particle's sprite. Each test gets a server level in a
 * fresh temporary folder and, where needed, a Minecraft without resource packs over it.
 */
package com.Sytemex.spow_deposits.locator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Sytemex.spow_deposits.Game;
import com.Sytemex.spow_deposits.OreTypes;
import com.Sytemex.spow_deposits.Registered;
import com.Sytemex.spow_deposits.Spow_deposits;
import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientRulesTest {
    /**
     * JUnit makes a new folder for each test method.
     */
    @TempDir
    Path folder;

    @BeforeAll
    static void register() {
        Registered.mod();
    }

    @Test
    void selectedIsOneOnlyForTheVeryStackInAHand() throws Exception {
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        Spow_deposits.ClientModEvents.clientSetup(setup);
        // Work that clientSetup queues on the event runs only when the queue is run, so it is
        // drained before the property is looked up.
        setup.queuedWork.forEach(Runnable::run);
        ClampedItemPropertyFunction selected = ItemProperties.PROPERTIES.get(Spow_deposits.LOCATOR.get()).get(new ResourceLocation("spow_deposits", "selected"));
        ServerPlayer player = new ServerPlayer(new ServerLevel(folder), new GameProfile("Dev"));
        ItemStack held = new ItemStack(Spow_deposits.LOCATOR.get());
        // The stack goes in the off hand, so a match there must count, not only one in the main
        // hand.
        player.m_21008_(InteractionHand.OFF_HAND, held);
        assertEquals(1.0F, selected.unclampedCall(held, null, player, 0));
        // A second stack of the same item is not the held one, so it gives 0.
        assertEquals(0.0F, selected.unclampedCall(new ItemStack(Spow_deposits.LOCATOR.get()), null, player, 0));
        assertEquals(0.0F, selected.unclampedCall(held, null, null, 0));
    }

    @Test
    void aPlayerParticleDrawsTheOtherPlayersFace() throws Exception {
        ServerLevel level = new ServerLevel(folder);
        ServerPlayer alex = new ServerPlayer(level, new GameProfile("Alex"));
        level.m_6907_().add(alex);
        Minecraft minecraft = new Minecraft(new PackRepository(List.of()));
        minecraft.f_91073_ = new ClientLevel(level);
        // Alex's entity id travels in the first speed argument, with the particle at x, y, z = 1,
        // 2, 3.
        PlayerParticle particle = (PlayerParticle) new PlayerParticle.Provider(null).m_6966_(null, minecraft.f_91073_, 1, 2, 3, alex.m_19879_(), 3, 0);
        // The stub camera sits at the origin with no rotation, so the drawn corners are plain
        // world coordinates.
        particle.m_5744_(null, new Camera(), 0);

        // Each vertex is recorded as {x, y, z, u, v} under the render type for the alex skin.
        List<float[]> face = minecraft.m_91269_().m_110104_().drawn.get(RenderType.m_110473_(new ResourceLocation("skins/alex")));
        float half = particle.m_5902_(0);
        // A square around the particle, the head's front (8 to 16 of 64 pixels) upright on it.
        assertArrayEquals(new float[]{1 - half, 2 - half, 3, 0.25F, 0.25F}, face.get(0), 1e-5F);
        // In pixels, u and v are 16/64 = 0.25 or 8/64 = 0.125; the lower corners take v 0.25 and
        // the upper ones 0.125, so pixel row 8 is on top.
        assertArrayEquals(new float[]{1 - half, 2 + half, 3, 0.25F, 0.125F}, face.get(1), 1e-5F);
        assertArrayEquals(new float[]{1 + half, 2 + half, 3, 0.125F, 0.125F}, face.get(2), 1e-5F);
        assertArrayEquals(new float[]{1 + half, 2 - half, 3, 0.125F, 0.25F}, face.get(3), 1e-5F);
        assertEquals(4, face.size());
    }

    @Test
    void anOilIconHasASpriteWithoutTheOilBucket() throws Exception {
        Minecraft minecraft = new Minecraft(new PackRepository(List.of()));
        minecraft.f_91073_ = new ClientLevel(new ServerLevel(folder));
        Spow_deposits.ClientModEvents.registerParticleProvider(new RegisterParticleProvidersEvent(minecraft.f_91061_));
        String icon = Game.capture(() -> minecraft.f_91061_.m_107370_(Spow_deposits.ITEM_PARTICLES.get(), 0, 0, 0, OreTypes.OIL.ordinal(), 3, 0));
        assertTrue(icon.startsWith("[particle] spow_deposits:item_icon_particles ") && !icon.endsWith(" none\n"), icon);
    }
}
