package unnamed;

/**
 * Immutable 3D vector of doubles: positions, motions, look directions and ray ends. Every
 * operation returns a new vector.
 */
public class Vec3 {
    public final double xCoord;
    public final double yCoord;
    public final double zCoord;

    /**
     * -0.0 is stored as 0.0, so equal vectors print and compare alike.
     */
    public Vec3(double x, double y, double z) {
        if (x == -0.0D) {
            x = 0.0D;
        }

        if (y == -0.0D) {
            y = 0.0D;
        }

        if (z == -0.0D) {
            z = 0.0D;
        }

        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
    }

    /**
     * This minus vec.
     */
    public Vec3 subtract(Vec3 vec) {
        return this.subtract(vec.xCoord, vec.yCoord, vec.zCoord);
    }

    public Vec3 subtract(double x, double y, double z) {
        return this.addVector(-x, -y, -z);
    }

    public Vec3 addVector(double x, double y, double z) {
        return new Vec3(this.xCoord + x, this.yCoord + y, this.zCoord + z);
    }

    /**
     * Unit vector in the same direction; a vector shorter than 1.0E-4 gives the zero vector.
     */
    public Vec3 normalize() {
        double length = this.lengthVector();
        return length < 1.0E-4D ? new Vec3(0.0D, 0.0D, 0.0D) : new Vec3(this.xCoord / length, this.yCoord / length, this.zCoord / length);
    }

    public double dotProduct(Vec3 vec) {
        return this.xCoord * vec.xCoord + this.yCoord * vec.yCoord + this.zCoord * vec.zCoord;
    }

    /**
     * This x vec.
     */
    public Vec3 crossProduct(Vec3 vec) {
        return new Vec3(this.yCoord * vec.zCoord - this.zCoord * vec.yCoord, this.zCoord * vec.xCoord - this.xCoord * vec.zCoord, this.xCoord * vec.yCoord - this.yCoord * vec.xCoord);
    }

    public double distanceTo(Vec3 vec) {
        return Math.sqrt(this.squareDistanceTo(vec));
    }

    public double squareDistanceTo(Vec3 vec) {
        double dx = vec.xCoord - this.xCoord;
        double dy = vec.yCoord - this.yCoord;
        double dz = vec.zCoord - this.zCoord;
        return dx * dx + dy * dy + dz * dz;
    }

    public double lengthVector() {
        return Math.sqrt(this.xCoord * this.xCoord + this.yCoord * this.yCoord + this.zCoord * this.zCoord);
    }

    /**
     * The point on the segment from this to vec whose x is the given value, or null when the
     * segment does not reach that x or runs parallel to it.
     */
    public Vec3 getIntermediateWithXValue(Vec3 vec, double x) {
        double dx = vec.xCoord - this.xCoord;
        double dy = vec.yCoord - this.yCoord;
        double dz = vec.zCoord - this.zCoord;

        if (dx * dx < 1.0E-7D) {
            return null;
        } else {
            double t = (x - this.xCoord) / dx;
            return t >= 0.0D && t <= 1.0D ? new Vec3(this.xCoord + dx * t, this.yCoord + dy * t, this.zCoord + dz * t) : null;
        }
    }

    public Vec3 getIntermediateWithYValue(Vec3 vec, double y) {
        double dx = vec.xCoord - this.xCoord;
        double dy = vec.yCoord - this.yCoord;
        double dz = vec.zCoord - this.zCoord;

        if (dy * dy < 1.0E-7D) {
            return null;
        } else {
            double t = (y - this.yCoord) / dy;
            return t >= 0.0D && t <= 1.0D ? new Vec3(this.xCoord + dx * t, this.yCoord + dy * t, this.zCoord + dz * t) : null;
        }
    }

    public Vec3 getIntermediateWithZValue(Vec3 vec, double z) {
        double dx = vec.xCoord - this.xCoord;
        double dy = vec.yCoord - this.yCoord;
        double dz = vec.zCoord - this.zCoord;

        if (dz * dz < 1.0E-7D) {
            return null;
        } else {
            double t = (z - this.zCoord) / dz;
            return t >= 0.0D && t <= 1.0D ? new Vec3(this.xCoord + dx * t, this.yCoord + dy * t, this.zCoord + dz * t) : null;
        }
    }

    /**
     * Turns the vector about the x axis by the angle in radians (y towards z).
     */
    public Vec3 rotateX(float angle) {
        float cos = MathHelper.cos(angle);
        float sin = MathHelper.sin(angle);
        return new Vec3(this.xCoord, this.yCoord * (double)cos + this.zCoord * (double)sin, this.zCoord * (double)cos - this.yCoord * (double)sin);
    }

    /**
     * Turns the vector about the y axis by the angle in radians (z towards x).
     */
    public Vec3 rotateY(float angle) {
        float cos = MathHelper.cos(angle);
        float sin = MathHelper.sin(angle);
        return new Vec3(this.xCoord * (double)cos + this.zCoord * (double)sin, this.yCoord, this.zCoord * (double)cos - this.xCoord * (double)sin);
    }

    @Override
    public String toString() {
        return "(" + this.xCoord + ", " + this.yCoord + ", " + this.zCoord + ")";
    }
}
