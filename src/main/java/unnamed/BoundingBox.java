/*
 * Models an immutable axis-aligned box by its six bounds and derives new boxes from it by union,
 * shifting, stretching, growing and shrinking. Every derived box goes through the double-based
 * constructor, which sorts each pair of values, so min ≤ max holds per axis. Collision helpers
 * clip another box's proposed move along one axis, and clip() finds where a segment first meets a
 * face and which face it is. Containment and intersection use strict comparisons, so touching
 * faces do not count.
 */
package unnamed;

public class BoundingBox {
    public final double minZ;
    public final double minY;
    public final double minX;
    public final double maxX;
    public final double maxZ;
    public final double maxY;

    /**
     * Takes the smaller minimum and larger maximum on each axis, giving the smallest box enclosing
     * both; e.g. x 0..1 and 3..4 give 0..4, gap included.
     */
    public BoundingBox union(final BoundingBox box) {
        final double newMinX = Math.min(this.minX, box.minX);
        final double newMinY = Math.min(this.minY, box.minY);
        final double newMinZ = Math.min(this.minZ, box.minZ);
        final double newMaxX = Math.max(this.maxX, box.maxX);
        final double newMaxY = Math.max(this.maxY, box.maxY);
        final double newMaxZ = Math.max(this.maxZ, box.maxZ);
        return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
    }

    /**
     * Intersects the segment with the plane of each of the six faces and keeps only points inside
     * that face's rectangle. It returns the one nearest to start together with its face direction,
     * or null when no face qualifies.
     */
    public HitResult clip(Vec3 start, Vec3 end) {
        Vec3 xMinHit = start.getIntermediateWithXValue(end, this.minX);
        Vec3 xMaxHit = start.getIntermediateWithXValue(end, this.maxX);
        Vec3 yMinHit = start.getIntermediateWithYValue(end, this.minY);
        Vec3 yMaxHit = start.getIntermediateWithYValue(end, this.maxY);
        Vec3 zMinHit = start.getIntermediateWithZValue(end, this.minZ);
        Vec3 zMaxHit = start.getIntermediateWithZValue(end, this.maxZ);

        if (!this.isVecInYZ(xMinHit)) {
            xMinHit = null;
        }

        if (!this.isVecInYZ(xMaxHit)) {
            xMaxHit = null;
        }

        if (!this.isVecInXZ(yMinHit)) {
            yMinHit = null;
        }

        if (!this.isVecInXZ(yMaxHit)) {
            yMaxHit = null;
        }

        if (!this.isVecInXY(zMinHit)) {
            zMinHit = null;
        }

        if (!this.isVecInXY(zMaxHit)) {
            zMaxHit = null;
        }

        Vec3 closest = null;

        if (xMinHit != null) {
            closest = xMinHit;
        }

        if (xMaxHit != null && (closest == null || start.squareDistanceTo(xMaxHit) < start.squareDistanceTo(closest))) {
            closest = xMaxHit;
        }

        if (yMinHit != null && (closest == null || start.squareDistanceTo(yMinHit) < start.squareDistanceTo(closest))) {
            closest = yMinHit;
        }

        if (yMaxHit != null && (closest == null || start.squareDistanceTo(yMaxHit) < start.squareDistanceTo(closest))) {
            closest = yMaxHit;
        }

        if (zMinHit != null && (closest == null || start.squareDistanceTo(zMinHit) < start.squareDistanceTo(closest))) {
            closest = zMinHit;
        }

        if (zMaxHit != null && (closest == null || start.squareDistanceTo(zMaxHit) < start.squareDistanceTo(closest))) {
            closest = zMaxHit;
        }

        if (closest == null) {
            return null;
        } else {
            final Direction side;

            if (closest == xMinHit) {
                side = Direction.WEST;
            } else if (closest == xMaxHit) {
                side = Direction.EAST;
            } else if (closest == yMinHit) {
                side = Direction.DOWN;
            } else if (closest == yMaxHit) {
                side = Direction.UP;
            } else if (closest == zMinHit) {
                side = Direction.NORTH;
            } else {
                side = Direction.SOUTH;
            }

            return new HitResult(closest, side);
        }
    }

    /**
     * Tests a point against the X and Y ranges inclusively, ignoring Z, and treats null as a miss;
     * it checks hits on the two Z planes.
     */
    private boolean isVecInXY(final Vec3 vec) {
        return vec != null && vec.xCoord >= this.minX && vec.xCoord <= this.maxX && vec.yCoord >= this.minY && vec.yCoord <= this.maxY;
    }

    /**
     * Extends only the side the sign points to: box x 0..1 with x = -2 gives -2..1, with x = 2
     * gives 0..3, and zero leaves the axis untouched.
     */
    public BoundingBox stretch(final double x, final double y, final double z) {
        double newMinX = this.minX;
        double newMinY = this.minY;
        double newMinZ = this.minZ;
        double newMaxX = this.maxX;
        double newMaxY = this.maxY;
        double newMaxZ = this.maxZ;
        if (x < 0.0) {
            newMinX += x;
        }
        else if (x > 0.0) {
            newMaxX += x;
        }
        if (y < 0.0) {
            newMinY += y;
        }
        else if (y > 0.0) {
            newMaxY += y;
        }
        if (z < 0.0) {
            newMinZ += z;
        }
        else if (z > 0.0) {
            newMaxZ += z;
        }
        return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
    }

    /**
     * Treats other as a box moving by offset along Y and shortens the move so it stops at this
     * box's face. It applies only when the two overlap strictly in X and Z and other lies fully
     * below (moving up) or fully above (moving down); otherwise offset comes back unchanged. E.g.
     * this minY 5, other maxY 4, offset 3 gives 1.
     */
    public double calculateYOffset(final BoundingBox other, double offset) {
        if (!(other.maxX > this.minX && other.minX < this.maxX && other.maxZ > this.minZ && other.minZ < this.maxZ)) {
            return offset;
        }
        if (offset > 0.0 && other.maxY <= this.minY) {
            final double dist = this.minY - other.maxY;
            if (dist < offset) {
                offset = dist;
            }
        }
        else if (offset < 0.0 && other.minY >= this.maxY) {
            final double dist = this.maxY - other.minY;
            if (dist > offset) {
                offset = dist;
            }
        }
        return offset;
    }

    /**
     * Copies the two grid positions as given, without sorting, so min must not exceed max on any
     * axis for the tests here to work.
     */
    public BoundingBox(final GridVector min, final GridVector max) {
        this.minX = min.getX();
        this.minY = min.getY();
        this.minZ = min.getZ();
        this.maxX = max.getX();
        this.maxY = max.getY();
        this.maxZ = max.getZ();
    }

    public BoundingBox offset(final double x, final double y, final double z) {
        return new BoundingBox(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    /**
     * Sorts each coordinate pair, so corners may be passed in any order; e.g. x1 = 5, x2 = 2 gives
     * minX 2, maxX 5.
     */
    public BoundingBox(final double x1, final double y1, final double z1, final double x2, final double y2, final double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /**
     * Sorts the corners the same way the constructor does, so the result equals calling the
     * constructor directly.
     */
    public static BoundingBox fromCorners(final double x1, final double y1, final double z1, final double x2, final double y2, final double z2) {
        final double newMinX = Math.min(x1, x2);
        final double newMinY = Math.min(y1, y2);
        final double newMinZ = Math.min(z1, z2);
        final double newMaxX = Math.max(x1, x2);
        final double newMaxY = Math.max(y1, y2);
        final double newMaxZ = Math.max(z1, z2);
        return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
    }

    private boolean isVecInXZ(final Vec3 vec) {
        return vec != null && vec.xCoord >= this.minX && vec.xCoord <= this.maxX && vec.zCoord >= this.minZ && vec.zCoord <= this.maxZ;
    }

    /**
     * All six comparisons are strict, so a point lying exactly on a face is not contained.
     */
    public boolean contains(final Vec3 vec) {
        return vec.xCoord > this.minX && vec.xCoord < this.maxX && vec.yCoord > this.minY && vec.yCoord < this.maxY && vec.zCoord > this.minZ && vec.zCoord < this.maxZ;
    }

    /**
     * Same clipping as calculateYOffset but along Z, requiring strict overlap in X and Y.
     */
    public double calculateZOffset(final BoundingBox other, double offset) {
        if (!(other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY)) {
            return offset;
        }
        if (offset > 0.0 && other.maxZ <= this.minZ) {
            final double dist = this.minZ - other.maxZ;
            if (dist < offset) {
                offset = dist;
            }
        }
        else if (offset < 0.0 && other.minZ >= this.maxZ) {
            final double dist = this.maxZ - other.minZ;
            if (dist > offset) {
                offset = dist;
            }
        }
        return offset;
    }

    public boolean hasNaN() {
        return Double.isNaN(this.minX) || Double.isNaN(this.minY) || Double.isNaN(this.minZ) || Double.isNaN(this.maxX) || Double.isNaN(this.maxY) || Double.isNaN(this.maxZ);
    }

    /**
     * Moves every face inward by the given amount. If an amount exceeds half the extent, the
     * constructor swaps the bounds: x 0..1 contracted by 0.75 gives 0.25..0.75 rather than an
     * inverted box.
     */
    public BoundingBox contract(final double x, final double y, final double z) {
        final double newMinX = this.minX + x;
        final double newMinY = this.minY + y;
        final double newMinZ = this.minZ + z;
        final double newMaxX = this.maxX - x;
        final double newMaxY = this.maxY - y;
        final double newMaxZ = this.maxZ - z;
        return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
    }

    private boolean isVecInYZ(final Vec3 vec) {
        return vec != null && vec.yCoord >= this.minY && vec.yCoord <= this.maxY && vec.zCoord >= this.minZ && vec.zCoord <= this.maxZ;
    }

    /**
     * Averages the three edge lengths, e.g. a 1 × 2 × 3 box gives 2.0.
     */
    public double getAverageEdgeLength() {
        return (this.maxX - this.minX + (this.maxY - this.minY) + (this.maxZ - this.minZ)) / 3.0;
    }

    /**
     * Moves every face outward by its axis's amount, so each extent grows by twice that amount. A
     * negative amount shrinks the box, and the constructor reorders bounds that cross.
     */
    public BoundingBox grow(final double x, final double y, final double z) {
        final double newMinX = this.minX - x;
        final double newMinY = this.minY - y;
        final double newMinZ = this.minZ - z;
        final double newMaxX = this.maxX + x;
        final double newMaxY = this.maxY + y;
        final double newMaxZ = this.maxZ + z;
        return new BoundingBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
    }

    /**
     * Needs strict overlap on all three axes, so boxes that only share a face, such as x 0..1 and
     * 1..2, do not intersect.
     */
    public boolean intersects(final BoundingBox other) {
        return other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ;
    }

    /**
     * Same clipping as calculateYOffset but along X, requiring strict overlap in Y and Z.
     */
    public double calculateXOffset(final BoundingBox other, double offset) {
        if (!(other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ)) {
            return offset;
        }
        if (offset > 0.0 && other.maxX <= this.minX) {
            final double dist = this.minX - other.maxX;
            if (dist < offset) {
                offset = dist;
            }
        }
        else if (offset < 0.0 && other.minX >= this.maxX) {
            final double dist = this.maxX - other.minX;
            if (dist > offset) {
                offset = dist;
            }
        }
        return offset;
    }

    @Override
    public String toString() {
        // Builds the text from string-table pieces interleaved with the bounds in the order min X,
        // Y, Z, then max X, Y, Z.
        return StringTable4.strings[0x1A4E & 0x4776] + this.minX + StringTable2.strings[0x20DA & 0x49D2] + this.minY + StringTable2.strings[~0x5B2C & 0x4BD2] + this.minZ + StringTable2.strings[0x2FC1 & 0x3F9] + this.maxX + StringTable2.strings[0xDA & 0x56F3] + this.maxY + StringTable2.strings[0xAF6 & 0x4DA] + this.maxZ + StringTable2.strings[~0x75B8 & 0x4083];
    }
}
