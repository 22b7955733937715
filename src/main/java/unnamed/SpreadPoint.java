/*
 * A mutable point on the x/z plane used by the spreading algorithm. It supports vector arithmetic
 * for pushing points apart, clamping to bounds and random placement within a rectangle. It also
 * scans a world column downward from height 256 to find the surface and judge whether it is safe.
 */
package unnamed;

import java.util.Random;

class SpreadPoint {
    double x;
    double z;

    SpreadPoint() {
    }

    /**
     * Returns true if either coordinate was pulled back inside the bounds, which relax treats as
     * movement.
     */
    public boolean clamp(double minX, double minZ, double maxX, double maxZ) {
        boolean changed = false;
        if (this.x < minX) {
            this.x = minX;
            changed = true;
        } else if (this.x > maxX) {
            this.x = maxX;
            changed = true;
        }
        if (this.z < minZ) {
            this.z = minZ;
            changed = true;
        } else if (this.z > maxZ) {
            this.z = maxZ;
            changed = true;
        }
        return changed;
    }

    /**
     * Scans down from y 255 for the first non-air block and returns the height just above it. A
     * column that is all air gives 257.
     */
    public int getSurfaceY(World world) {
        GridVector pos = new GridVector(this.x, 256.0, this.z);
        while (pos.getY() > 0) {
            if (world.getBlockState(pos = pos.down()).getBlock().getMaterial() == Material.AIR) continue;
            return pos.getY() + 1;
        }
        return 257;
    }

    SpreadPoint(double x, double z) {
        this.x = x;
        this.z = z;
    }

    /**
     * Uses the same downward scan: the first non-air block must be neither liquid nor
     * STRUCTURAL_AIR. A column that is all air counts as unsafe.
     */
    public boolean isSafe(World world) {
        GridVector pos = new GridVector(this.x, 256.0, this.z);
        while (pos.getY() > 0) {
            Material material = world.getBlockState(pos = pos.down()).getBlock().getMaterial();
            if (material == Material.AIR) continue;
            return !material.isLiquid() && material != Material.STRUCTURAL_AIR;
        }
        return false;
    }

    public void subtract(SpreadPoint point) {
        this.x -= point.x;
        this.z -= point.z;
    }

    /**
     * Divides by the length, so the length must be positive; relax checks this before calling.
     */
    void normalize() {
        double length = this.length();
        this.x /= length;
        this.z /= length;
    }

    float length() {
        return MathHelper.sqrt(this.x * this.x + this.z * this.z);
    }

    double distanceTo(SpreadPoint point) {
        double dx = this.x - point.x;
        double dz = this.z - point.z;
        return Math.sqrt(dx * dx + dz * dz);
    }

    public void randomize(Random random, double minX, double minZ, double maxX, double maxZ) {
        this.x = MathHelper.nextBetween(random, minX, maxX);
        this.z = MathHelper.nextBetween(random, minZ, maxZ);
    }
}
