// Stand-in for Minecraft 1.20.1: buffers per render type; nothing is drawn, a batch ended is kept as its vertices (x, y, z, u, v).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<float[]>> building = new HashMap<>();
        public final Map<RenderType, List<float[]>> drawn = new HashMap<>();

        public VertexConsumer m_6299_(RenderType type) {
            List<float[]> vertices = building.computeIfAbsent(type, key -> new ArrayList<>());
            return new VertexConsumer() {
                private final float[] vertex = new float[5];

                public VertexConsumer m_5483_(double x, double y, double z) {
                    vertex[0] = (float) x;
                    vertex[1] = (float) y;
                    vertex[2] = (float) z;
                    return this;
                }

                // Color, overlay, light and normal are dropped in this stub; only position and
                // texture coordinates are kept.
                public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
                    return this;
                }

                public VertexConsumer m_7421_(float u, float v) {
                    vertex[3] = u;
                    vertex[4] = v;
                    return this;
                }

                public VertexConsumer m_86008_(int overlay) {
                    return this;
                }

                public VertexConsumer m_85969_(int light) {
                    return this;
                }

                public VertexConsumer m_5601_(float x, float y, float z) {
                    return this;
                }

                public void m_5752_() {
                    vertices.add(vertex.clone());
                }
            };
        }

        public void m_109912_(RenderType type) {
            List<float[]> vertices = building.remove(type);
            if (vertices != null) drawn.put(type, vertices);
        }
    }
}
