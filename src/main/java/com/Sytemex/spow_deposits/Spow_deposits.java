/*
 * Wires the deposit mod into Forge when it loads. Static deferred registers hold a structure piece
 * type, a structure type, two locator items and three particle types, and the constructor attaches
 * them to the mod event bus. The constructor also sets up networking, the creative tab listener
 * and the common config. The instance itself goes on the Forge bus, so its subscribed methods
 * handle command registration, server ticks, server start and the spyglass overlay. Client-only
 * nested handlers bind particle providers and give the locator a "selected" property. On server
 * start, both saved-data objects are created or loaded ahead of first use.
 */
package com.Sytemex.spow_deposits;

import com.Sytemex.spow_deposits.AntiXray.NetworkHandler;
import com.Sytemex.spow_deposits.deposits.DepositCommandData;
import com.Sytemex.spow_deposits.deposits.DepositPiece;
import com.Sytemex.spow_deposits.deposits.DepositVeinStructure;
import com.Sytemex.spow_deposits.deposits.DepositsData;
import com.Sytemex.spow_deposits.deposits.SpawnDepositHandler;
import com.Sytemex.spow_deposits.locator.ItemIconParticle;
import com.Sytemex.spow_deposits.locator.LocatorGuiHandler;
import com.Sytemex.spow_deposits.locator.LocatorItem;
import com.Sytemex.spow_deposits.locator.LocatorOffItem;
import com.Sytemex.spow_deposits.locator.LocatorParticle;
import com.Sytemex.spow_deposits.locator.PlayerParticle;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(Spow_deposits.MODID)
public class Spow_deposits {
    public static final String MODID = "spow_deposits";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Entries are created lazily from their suppliers only after the register is attached to the
     * mod bus in the constructor, so RegistryObject.get() works only after registration has run.
     */
    public static final DeferredRegister<StructurePieceType> PIECE_TYPES =
            DeferredRegister.create(Registries.f_256786_, MODID);

    /**
     * The piece type is the DepositPiece constructor that takes a serialization context and a tag,
     * so saved pieces are rebuilt through DepositPiece(context, nbt).
     */
    public static final RegistryObject<StructurePieceType> DEPOSIT_PIECE =
            PIECE_TYPES.register("my_vein_piece",
                    () -> DepositPiece::new);

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, MODID);

    /**
     * The outer lambda is the registry supplier; the inner one is the StructureType itself, whose
     * only job is to hand back DepositVeinStructure.CODEC.
     */
    public static final RegistryObject<StructureType<DepositVeinStructure>> DEPOSIT_STRUCTURE_TYPE =
            STRUCTURE_TYPES.register("deposit_structure",
                    () -> () -> DepositVeinStructure.CODEC);

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);


    public static final RegistryObject<Item> LOCATOR = ITEMS.register("locator", () -> new LocatorItem(
            new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.UNCOMMON)
                    .m_41486_()
    ));

    public static final RegistryObject<Item> LOCATOR_OFF = ITEMS.register("locator_off", () -> new LocatorOffItem(
            new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.UNCOMMON)
                    .m_41486_()
    ));

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
             DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MODID);

    /**
     * Each of these three particle types is given a sprite-set provider in
     * ClientModEvents.registerParticleProvider; a type added here needs a matching provider there
     * to render on the client.
     */
    public static final RegistryObject<SimpleParticleType> LOCATOR_PARTICLES =
            PARTICLE_TYPES.register("locator_particles", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> ITEM_PARTICLES =
            PARTICLE_TYPES.register("item_icon_particles", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> PLAYER_PARTICLES =
            PARTICLE_TYPES.register("player_particles", () -> new SimpleParticleType(true));


    public Spow_deposits(){
        // The registers must be attached here, before any of the later events that call get() on
        // their entries, such as the creative tab and client setup events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        STRUCTURE_TYPES.register(modEventBus);
        PIECE_TYPES.register(modEventBus);
        NetworkHandler.register();
        ITEMS.register(modEventBus);
        PARTICLE_TYPES.register(modEventBus);
        modEventBus.addListener(this::addCreative);


        // This puts the instance methods marked @SubscribeEvent (commands, tick, server start, the
        // locator overlay) on the Forge bus.
        MinecraftForge.EVENT_BUS.register(this);


        // COMMON config is loaded on both client and server, so Config.SPEC values are available
        // to the shared deposit code.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    public void addCreative(BuildCreativeModeTabContentsEvent event) {
        if(event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(LOCATOR.get());
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The whole command tree comes from Command.command and is added to the dispatcher each
        // time the event fires.
        dispatcher.register(Command.command);
    }

    @SubscribeEvent
    public void onTick(TickEvent.ServerTickEvent event){
        // Every server tick event is passed on unfiltered, including both tick phases, so
        // SpawnDepositHandler.onTick must pick the phase it needs.
        SpawnDepositHandler.onTick(event);
    }


    @SubscribeEvent
    public void onServerStarting(ServerAboutToStartEvent event) {
        ServerLevel level = event.getServer().m_129783_();
        // With no level, nothing is created here; DepositCommandData.get will still create its
        // data on first access.
        if (level == null) return;

        DimensionDataStorage storage = level.m_8895_();
        // This loads the stored settings, or makes a fresh instance if none is stored. The name
        // must match the one in DepositCommandData.get, or the two would refer to separate saved
        // entries.
        storage.m_164861_(
                DepositCommandData::load,
                DepositCommandData::new,
                "spow_deposits_data"
        );
        // The record of created deposits is handled the same way, under a name of its own.
        storage.m_164861_(
                DepositsData::load,
                DepositsData::new,
                "spow_created_deposits_data"
        );
    }


    /**
     * This class is registered on the mod bus for the client only, so the particle classes it
     * refers to are only loaded there.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void registerParticleProvider(RegisterParticleProvidersEvent event) {
            event.registerSpriteSet(Spow_deposits.LOCATOR_PARTICLES.get(), LocatorParticle.Provider::new);
            event.registerSpriteSet(Spow_deposits.ITEM_PARTICLES.get(), ItemIconParticle.Provider::new);
            event.registerSpriteSet(Spow_deposits.PLAYER_PARTICLES.get(), PlayerParticle.Provider::new);
        }

        @SubscribeEvent
        public static void clientSetup(FMLClientSetupEvent event) {
            // enqueueWork delays the property registration so it runs on the main thread rather
            // than in the setup event's own thread.
            event.enqueueWork(() -> {
                ItemProperties.register(LOCATOR.get(),
                        new ResourceLocation(MODID, "selected"),
                        (stack, level, entity, seed) -> {
                            // A stack with no holding entity always reports 0.
                            if (entity == null) return 0.0F;

                            // This is an identity check, not an equality check. Only this exact
                            // stack object in the main hand or off hand gives 1; an equal stack
                            // lying in another slot gives 0.
                            boolean mainHand = entity.m_21205_() == stack;
                            boolean offHand = entity.m_21206_() == stack;

                            return (mainHand || offHand) ? 1.0F : 0.0F;
                        });
            });
        }
    }

    /**
     * This class is found through the annotation scan on the mod bus, not through the constructor.
     * It passes the registry object itself to accept.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public class CreativeTabHandler {

        @SubscribeEvent
        public static void addItemsToTab(BuildCreativeModeTabContentsEvent event) {
            if (event.getTabKey() == CreativeModeTabs.f_257028_) {
                event.accept(LOCATOR);
            }
        }

    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        // The locator HUD is drawn only at the Pre stage of the spyglass overlay; every other
        // overlay event is ignored.
        if (event.getOverlay().id().equals(VanillaGuiOverlay.SPYGLASS.id())) {
            LocatorGuiHandler.onRenderOverlay(event);
        }
    }

}
