// Stand-in for Minecraft 1.20.1: a 3D vector.
package net.minecraft.world.phys;

public class Vec3 {
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public double m_7096_() {
        return f_82479_;
    }

    public double m_7098_() {
        return f_82480_;
    }

    public double m_7094_() {
        return f_82481_;
    }

    public Vec3 m_82546_(Vec3 other) {
        return new Vec3(f_82479_ - other.f_82479_, f_82480_ - other.f_82480_, f_82481_ - other.f_82481_);
    }

    public Vec3 m_82549_(Vec3 other) {
        return new Vec3(f_82479_ + other.f_82479_, f_82480_ + other.f_82480_, f_82481_ + other.f_82481_);
    }

    public Vec3 m_82490_(double factor) {
        return new Vec3(f_82479_ * factor, f_82480_ * factor, f_82481_ * factor);
    }

    public double m_82556_() {
        return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_;
    }

    public double m_82553_() {
        return Math.sqrt(m_82556_());
    }

    public Vec3 m_82541_() {
        double length = Math.sqrt(m_82556_());
        // Scales by 1/length, which can differ in the last bit from Minecraft, which divides each
        // part by the length.
        return length < 1.0E-4 ? new Vec3(0, 0, 0) : m_82490_(1 / length);
    }

    public double m_82554_(Vec3 other) {
        return Math.sqrt(m_82546_(other).m_82556_());
    }
}
