// Stand-in for Minecraft 1.20.1: an entity with an id and a position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int lastId;
    private final int id = ++lastId;
    private double x;
    private double y;
    private double z;

    public int m_19879_() {
        return id;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos m_20097_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z));
    }

    public Vec3 m_146892_() {
        // The eye height is fixed at 1.62 here, where Minecraft uses each entity's own, which
        // changes with pose.
        return new Vec3(x, y + 1.62, z);
    }

    public void m_216990_(SoundEvent sound) {
        System.out.println("[sound] " + sound);
    }
}
