// Stand-in for Mojang's blaze3d: takes the vertices of what is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_85950_(float red, float green, float blue, float alpha);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_86008_(int overlay);

    VertexConsumer m_85969_(int light);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();
}
