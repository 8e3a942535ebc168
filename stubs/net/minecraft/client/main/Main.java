// Stand-in for Minecraft 1.20.1's client entry point: the host that loads the mods as Forge does, plays the game's part, and runs console lines.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Main {
    /**
     * mods.toml is read by matching modId lines with this pattern, not parsed as TOML as Forge
     * does.
     */
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern STRUCTURE = Pattern.compile("data/([^/]+)/worldgen/structure/([^/]+)\\.json");
    private static final String[] GAME_PACKAGES = {"net/minecraft/", "net/minecraftforge/", "com/mojang/"};
    private final Map<String, IEventBus> modBuses = new LinkedHashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Minecraft minecraft;
    private final ServerLevel level;
    private final MinecraftServer server;
    private final ServerPlayer player;

    /** Starts the game in the given game folder: the mods, the registries, the client, then the server and the player Dev. */
    public Main(Path gameFolder) throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        Set<String> modIds = new LinkedHashSet<>();
        List<Path> modRoots = new ArrayList<>();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            modIds.addAll(modIds(modsToml.openStream()));
            URI uri = modsToml.toURI();
            modRoots.add(uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).resolve("../..").normalize());
        }
        // Jars in the mods folder only add their ids to the ModList; unlike Forge, their classes
        // are never loaded or constructed.
        if (Files.isDirectory(gameFolder.resolve("mods"))) {
            for (Path jar : list(gameFolder.resolve("mods"))) {
                if (!jar.toString().endsWith(".jar")) continue;
                try (JarFile file = new JarFile(jar.toFile())) {
                    if (file.getEntry("META-INF/mods.toml") != null) modIds.addAll(modIds(file.getInputStream(file.getEntry("META-INF/mods.toml"))));
                }
            }
        }
        new ModList(modIds);

        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        List<Path> structures = new ArrayList<>();
        for (Path root : modRoots) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(Files::isRegularFile).toList()) {
                    String name = root.relativize(file).toString().replace('\\', '/');
                    if (STRUCTURE.matcher(name).matches()) structures.add(file);
                    // Mod and subscriber classes are found by walking each mod root's class files
                    // and skipping the game's packages, where Forge scans mod files for
                    // annotations.
                    if (!name.endsWith(".class") || Stream.of(GAME_PACKAGES).anyMatch(name::startsWith)) continue;
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                    if (type.isAnnotationPresent(Mod.class)) mods.add(type);
                    if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
                }
            }
        }
        for (Class<?> mod : mods) {
            IEventBus bus = new EventBus();
            modBuses.put(mod.getAnnotation(Mod.class).value(), bus);
            new FMLJavaModLoadingContext(bus);
            mod.getConstructor().newInstance();
        }
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber target = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            (target.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBuses.get(target.modid()) : MinecraftForge.EVENT_BUS).register(subscriber);
        }

        // The vanilla entries: the block and item classes register theirs when loaded. Then the mods fill every registry.
        Items.forBlock(Blocks.f_50016_);
        for (ResourceKey<?> registry : List.copyOf(Registry.REGISTRIES.keySet())) postOnModBuses(new RegisterEvent(registry));
        // Structures come from data/<namespace>/worldgen/structure JSON in the mod roots, decoded
        // once at startup; the game loads them from its data packs.
        for (Path file : structures) {
            Matcher name = STRUCTURE.matcher(file.toString().replace('\\', '/'));
            name.find();
            JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            StructureType<?> type = Registry.byKey(Registries.f_256938_).m_7745_(new ResourceLocation(json.get("type").getAsString()));
            if (type == null) throw new IllegalStateException("Unknown structure type " + json.get("type") + " in " + file);
            Registry.byKey(Registries.f_256944_).register(new ResourceLocation(name.group(1), name.group(2)), type.codec().decode(json));
        }

        List<Pack> packs = new ArrayList<>();
        if (Files.isDirectory(gameFolder.resolve("resourcepacks"))) {
            for (Path folder : list(gameFolder.resolve("resourcepacks"))) if (Files.isDirectory(folder)) packs.add(new Pack(PackSource.f_10527_, folder));
        }
        minecraft = new Minecraft(new PackRepository(packs));
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        postOnModBuses(setup);
        setup.queuedWork.forEach(Runnable::run);
        postOnModBuses(new RegisterParticleProvidersEvent(minecraft.f_91061_));
        // Only these two creative tabs are built, and their added items are printed rather than
        // shown.
        for (ResourceKey<?> tab : List.of(CreativeModeTabs.f_256869_, CreativeModeTabs.f_257028_)) {
            BuildCreativeModeTabContentsEvent contents = new BuildCreativeModeTabContentsEvent(tab);
            postOnModBuses(contents);
            System.out.println("[creative] " + tab.location() + ":" + contents.added.stream().map(item -> " " + id(item)).reduce("", String::concat));
        }
        postOnModBuses(new TextureStitchEvent.Post(new TextureAtlas(InventoryMenu.f_39692_)));

        level = new ServerLevel(gameFolder.resolve("world"));
        server = new MinecraftServer(level);
        ServerLifecycleHooks.currentServer = server;
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        player = join("Dev", 0.5, 40, 0.5);
        player.permissionLevel = 4;
        minecraft.f_91073_ = new ClientLevel(level);
        minecraft.f_91074_ = player;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /**
     * Takes the game folder as its one argument, run by default, and reads console lines until
     * stop or end of input, which also stops and saves; Minecraft's Main parses launcher options
     * and opens the game window.
     */
    public static void main(String[] args) throws Exception {
        Main host = new Main(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line = console.readLine();
        while (line != null && host.line(line)) line = console.readLine();
        if (line == null) host.line("stop");
    }

    /** Runs one console line; false once the game has stopped. */
    public boolean line(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "hold" -> player.m_21008_(words.length > 2 && words[2].equals("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, new ItemStack(item(words[1])));
                case "hands" -> hands();
                case "use" -> use();
                case "tooltip" -> tooltip();
                case "tp" -> player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                case "weather" -> {
                    level.raining = !words[1].equals("clear");
                    level.thundering = words[1].equals("thunder");
                }
                case "time" -> level.dayTime = words[1].equals("day") ? 1000 : 13000;
                case "gamemode" -> player.creative = words[1].equals("creative");
                case "op" -> player.permissionLevel = Integer.parseInt(words[1]);
                case "join" -> join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]))
                        .m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item(words[5])));
                case "gen" -> generate(new ChunkPos(Integer.parseInt(words[1]), Integer.parseInt(words[2])));
                case "count" -> count();
                case "reload" -> postOnModBuses(new TextureStitchEvent.Post(new TextureAtlas(InventoryMenu.f_39692_)));
                case "stop" -> {
                    level.save();
                    ServerLifecycleHooks.currentServer = null;
                    return false;
                }
                default -> {
                    if (line.startsWith("/")) command(line.substring(1));
                    else System.out.println("[error] Unknown console line: " + line);
                }
            }
        } catch (RuntimeException e) {
            System.out.println("[error] " + e);
        }
        return true;
    }

    private void command(String command) {
        try {
            dispatcher.execute(command, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            System.out.println("[error] " + e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("[error] An unexpected error occurred trying to execute that command: " + e);
        }
    }

    /** A server tick: the tick event at its start, the players' carried items and cooldowns, the tick event at its end. */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(server));
            for (ServerPlayer each : List.copyOf(level.m_6907_())) {
                ItemStack mainHand = each.m_21205_();
                ItemStack offHand = each.m_21206_();
                // Only the two held stacks get inventoryTick here, at slots 0 and 40; the game
                // ticks every stack in the inventory.
                mainHand.m_41720_().m_6883_(mainHand, level, each, 0, true);
                offHand.m_41720_().m_6883_(offHand, level, each, 40, false);
                each.m_36335_().tick();
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(server));
        }
    }

    private void hands() {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            StringBuilder text = new StringBuilder("[hands] " + (hand == InteractionHand.MAIN_HAND ? "main: " : "off: ") + id(stack.m_41720_()));
            ItemProperties.PROPERTIES.getOrDefault(stack.m_41720_(), Map.of()).forEach((name, property) ->
                    text.append(' ').append(name).append('=').append(property.unclampedCall(stack, minecraft.f_91073_, player, 0)));
            System.out.println(text);
        }
    }

    /** A right click: the item's use on the client, then on the server, unless the item is on cooldown. */
    private void use() {
        ItemStack stack = player.m_21205_();
        if (player.m_36335_().m_41519_(stack.m_41720_())) return;
        stack.m_41720_().m_7203_(minecraft.f_91073_, player, InteractionHand.MAIN_HAND);
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
    }

    private void tooltip() throws IOException {
        ItemStack stack = player.m_21205_();
        ResourceLocation id = id(stack.m_41720_());
        String key = "item." + id.namespace() + "." + id.path();
        List<Component> lines = new ArrayList<>();
        // The tooltip's first line comes straight from the item namespace's en_us.json, or is the
        // key itself; the game uses its selected language.
        try (InputStream lang = Main.class.getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/lang/en_us.json")) {
            JsonObject names = lang == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(lang, StandardCharsets.UTF_8)).getAsJsonObject();
            lines.add(Component.m_237113_(names.has(key) ? names.get(key).getAsString() : key));
        }
        stack.m_41720_().m_7373_(stack, minecraft.f_91073_, lines, new TooltipFlag() {
        });
        for (Component component : lines) {
            for (String text : component.toString().split("\n")) System.out.println("[tooltip] " + text);
        }
    }

    /** Starts each registered structure that finds a place in the chunk, then places its pieces in every chunk their box touches. */
    private void generate(ChunkPos chunk) {
        for (Map.Entry<ResourceLocation, Structure> structure : Registry.byKey(Registries.f_256944_).entrySet()) {
            // The random is seeded with the level seed xor the chunk's packed position, not with
            // the game's own structure seeding.
            Optional<Structure.GenerationStub> stub = structure.getValue().findGenerationPoint(new Structure.GenerationContext(level.generator, new RandomState(), RandomSource.m_216335_(level.m_7328_() ^ chunk.m_45588_()), chunk, level));
            if (stub.isEmpty()) continue;
            StructurePiecesBuilder pieces = new StructurePiecesBuilder();
            stub.get().generator().accept(pieces);
            StructureStart start = new StructureStart(structure.getValue(), pieces.pieces);
            level.m_215010_().addStart(start);
            BoundingBox box = start.m_73601_();
            // Pieces go into every chunk of the start's box at once, each chunk box spanning the
            // level's full height: a box from x -20 to 5 covers chunks -2 to 0. The game places
            // pieces as each chunk generates.
            for (int x = box.m_162395_() >> 4; x <= box.m_162399_() >> 4; x++) {
                for (int z = box.m_162398_() >> 4; z <= box.m_162401_() >> 4; z++) {
                    BoundingBox chunkBox = new BoundingBox(x << 4, level.m_141937_(), z << 4, (x << 4) + 15, level.m_151558_() - 1, (z << 4) + 15);
                    for (StructurePiece piece : start.m_73602_()) {
                        if (piece.getBoundingBox().intersects(chunkBox)) {
                            piece.m_213694_(level, level.m_215010_(), level.generator, RandomSource.m_216335_(level.m_7328_()), chunkBox, new ChunkPos(x, z), stub.get().position());
                        }
                    }
                }
            }
            System.out.println("[gen] " + structure.getKey() + " at " + stub.get().position().m_123341_() + " " + stub.get().position().m_123342_() + " " + stub.get().position().m_123343_());
        }
    }

    private void count() {
        Map<String, Integer> counts = new TreeMap<>();
        for (BlockState state : level.changedBlocks().values()) {
            if (!state.m_60795_() && !state.m_60713_(Blocks.f_50069_)) counts.merge(BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).toString(), 1, Integer::sum);
        }
        if (counts.isEmpty()) System.out.println("[count] none");
        counts.forEach((block, count) -> System.out.println("[count] " + block + " " + count));
    }

    private ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer joined = new ServerPlayer(level, new GameProfile(name));
        joined.setPos(x, y, z);
        level.m_6907_().add(joined);
        return joined;
    }

    private void postOnModBuses(Event event) {
        modBuses.values().forEach(bus -> bus.post(event));
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
        if (item == Items.f_41852_ && !id.endsWith("air")) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }

    private static ResourceLocation id(Item item) {
        return BuiltInRegistries.f_257033_.m_7981_(item);
    }

    private static Set<String> modIds(InputStream modsToml) throws IOException {
        Set<String> ids = new LinkedHashSet<>();
        try (modsToml) {
            Matcher matcher = MOD_ID.matcher(new String(modsToml.readAllBytes(), StandardCharsets.UTF_8));
            while (matcher.find()) ids.add(matcher.group(1));
        }
        return ids;
    }

    private static List<Path> list(Path folder) throws IOException {
        try (Stream<Path> files = Files.list(folder)) {
            return files.sorted().toList();
        }
    }
}
