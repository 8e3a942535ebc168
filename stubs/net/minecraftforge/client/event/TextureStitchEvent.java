// Stand-in for Forge 47: an atlas has been stitched.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraftforge.eventbus.api.Event;

public class TextureStitchEvent extends Event {
    public static class Post extends TextureStitchEvent {
        private final TextureAtlas atlas;

        public Post(TextureAtlas atlas) {
            this.atlas = atlas;
        }

        public TextureAtlas getAtlas() {
            return atlas;
        }
    }
}
