// Stand-in for Minecraft 1.20.1: the client's particle providers; a particle made is printed with its sprite.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    /** Reads the type's texture list from assets/<ns>/particles/<name>.json; a sprite-set provider without one fails. */
    public <T> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // Sprites are loaded at registration here, not on resource reload as in Minecraft.
        ResourceLocation id = Registry.byKey(ForgeRegistries.PARTICLE_TYPES).m_7981_(type);
        InputStream json = ParticleEngine.class.getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/particles/" + id.path() + ".json");
        if (json == null) throw new IllegalStateException("Missing texture list for particle " + id);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
            ResourceLocation name = new ResourceLocation(texture.getAsString());
            sprites.add(new TextureAtlasSprite(new ResourceLocation(name.namespace(), "particle/" + name.path())));
        }
        providers.put(type, registration.create(random -> sprites.get(random.m_188503_(sprites.size()))));
    }

    @SuppressWarnings("unchecked")
    public Particle m_107370_(ParticleType<?> type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // A type with no provider throws here, where Minecraft returns null; a made particle is
        // printed, not added to the engine.
        Particle particle = ((ParticleProvider<Object>) providers.get(type)).m_6966_(type, Minecraft.m_91087_().f_91073_, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            Object sprite = particle instanceof TextureSheetParticle sheet && sheet.sprite != null ? sheet.sprite.name() : "none";
            System.out.println(String.format(Locale.ROOT, "[particle] %s %.2f %.2f %.2f %s", Registry.byKey(ForgeRegistries.PARTICLE_TYPES).m_7981_(type), particle.f_107212_, particle.f_107213_, particle.f_107214_, sprite));
        }
        return particle;
    }

    public interface SpriteParticleRegistration<T> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
