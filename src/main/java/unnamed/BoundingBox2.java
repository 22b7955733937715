package unnamed;

import com.google.common.base.Objects;

/**
 * Bounds are inclusive on every axis, e.g. minX = 0 and maxX = 15 spans 16 blocks.
 */
public class BoundingBox2
{
    /** The lowest X coordinate of the area's bounding box */
    public int minX;
    /** The highest X coordinate of the area's bounding box */
    public int maxX;
    /** The lowest Y coordinate of the area's bounding box */
    public int minY;
    /** The highest Y coordinate of the area's bounding box */
    public int maxY;
    /** The lowest Z coordinate of the area's bounding box */
    public int minZ;
    /** The highest Z coordinate of the area's bounding box */
    public int maxZ;

    public BoundingBox2() {}

    /**
     * Returns a bounding box with the minimum coordinates are an arbitrarily large number, and maximum coordinates being
     * an arbitrarily small number.
     */
    public static BoundingBox2 createInverted()
    {
        // Serves as an empty seed for expandTo, since the first expansion replaces every bound.
        return new BoundingBox2(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public static BoundingBox2 fromMinMax(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
    {
        // Accepts the corners in either order.
        return new BoundingBox2(Math.min(minX, maxX), Math.min(minY, maxY), Math.min(minZ, maxZ), Math.max(minX, maxX), Math.max(minY, maxY), Math.max(minZ, maxZ));
    }

    public BoundingBox2(BoundingBox2 boundingBox)
    {
        this.minX = boundingBox.minX;
        this.minY = boundingBox.minY;
        this.minZ = boundingBox.minZ;
        this.maxX = boundingBox.maxX;
        this.maxY = boundingBox.maxY;
        this.maxZ = boundingBox.maxZ;
    }

    public BoundingBox2(int[] values)
    {
        // Arrays of any other length leave every bound at zero.
        if (values.length == 6)
        {
            this.minX = values[0];
            this.minY = values[1];
            this.minZ = values[2];
            this.maxX = values[3];
            this.maxY = values[4];
            this.maxZ = values[5];
        }
    }

    /**
     * Creates the box spanned by the two given corners.
     */
    public BoundingBox2(NormalVector pos, NormalVector blockPos2)
    {
        this.minX = Math.min(pos.getX(), blockPos2.getX());
        this.minY = Math.min(pos.getY(), blockPos2.getY());
        this.minZ = Math.min(pos.getZ(), blockPos2.getZ());
        this.maxX = Math.max(pos.getX(), blockPos2.getX());
        this.maxY = Math.max(pos.getY(), blockPos2.getY());
        this.maxZ = Math.max(pos.getZ(), blockPos2.getZ());
    }

    public BoundingBox2(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
    {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /**
     * A column box whose Y range is fixed at 1 to 512.
     */
    public BoundingBox2(int minX, int minZ, int maxX, int maxZ)
    {
        this.minX = minX;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
        this.minY = 1;
        this.maxY = 512;
    }

    /**
     * Returns a box of the given size placed at (x, y, z) plus the offsets. For WEST and EAST the X and Z sizes and
     * offsets are swapped; for NORTH and WEST the box extends towards the negative axis.
     */
    public static BoundingBox2 getRotatedBox(int x, int y, int z, int offX, int offY, int offZ, int sizeX, int sizeY, int sizeZ, Direction dir)
    {
        switch (dir)
        {
            case NORTH:
                // Extends toward negative Z. For z = 10, sizeZ = 5 and offZ = 0, Z runs from 6 to
                // 10.
                return new BoundingBox2(x + offX, y + offY, z - sizeZ + 1 + offZ, x + sizeX - 1 + offX, y + sizeY - 1 + offY, z + offZ);
            case SOUTH:
                return new BoundingBox2(x + offX, y + offY, z + offZ, x + sizeX - 1 + offX, y + sizeY - 1 + offY, z + sizeZ - 1 + offZ);
            case WEST:
                // X uses sizeZ and offZ. For x = 10, sizeZ = 5 and offZ = 0, X runs from 6 to 10,
                // while Z spans sizeX.
                return new BoundingBox2(x - sizeZ + 1 + offZ, y + offY, z + offX, x + offZ, y + sizeY - 1 + offY, z + sizeX - 1 + offX);
            case EAST:
                return new BoundingBox2(x + offZ, y + offY, z + offX, x + sizeZ - 1 + offZ, y + sizeY - 1 + offY, z + sizeX - 1 + offX);
            default:
                return new BoundingBox2(x + offX, y + offY, z + offZ, x + sizeX - 1 + offX, y + sizeY - 1 + offY, z + sizeZ - 1 + offZ);
        }
    }

    /**
     * Checks if another BoundingBox intersects this one.
     */
    public boolean intersectsWith(BoundingBox2 box)
    {
        // Inclusive on both ends, so boxes that share a single block layer count as intersecting.
        return this.maxX >= box.minX && this.minX <= box.maxX && this.maxZ >= box.minZ && this.minZ <= box.maxZ && this.maxY >= box.minY && this.minY <= box.maxY;
    }

    public boolean intersectsXZ(int minX, int minZ, int maxX, int maxZ)
    {
        return this.maxX >= minX && this.minX <= maxX && this.maxZ >= minZ && this.minZ <= maxZ;
    }

    /**
     * Expands the bounding box's size to include the given box, if necessary.
     */
    public void expandTo(BoundingBox2 box)
    {
        this.minX = Math.min(this.minX, box.minX);
        this.minY = Math.min(this.minY, box.minY);
        this.minZ = Math.min(this.minZ, box.minZ);
        this.maxX = Math.max(this.maxX, box.maxX);
        this.maxY = Math.max(this.maxY, box.maxY);
        this.maxZ = Math.max(this.maxZ, box.maxZ);
    }

    public void offset(int x, int y, int z)
    {
        this.minX += x;
        this.minY += y;
        this.minZ += z;
        this.maxX += x;
        this.maxY += y;
        this.maxZ += z;
    }

    /**
     * Checks if a vector is within the bounds of this bounding box.
     */
    public boolean isVecInside(NormalVector vec)
    {
        return vec.getX() >= this.minX && vec.getX() <= this.maxX && vec.getZ() >= this.minZ && vec.getZ() <= this.maxZ && vec.getY() >= this.minY && vec.getY() <= this.maxY;
    }

    /**
     * Gets the dimensions of the bounding box as a vector.
     */
    public NormalVector getLengths()
    {
        // Returns max - min without the +1, one less than getXSize, e.g. 15 for a 16-wide box.
        return new NormalVector(this.maxX - this.minX, this.maxY - this.minY, this.maxZ - this.minZ);
    }

    /**
     * Gets the size of the bounding box's x-axis
     */
    public int getXSize()
    {
        return this.maxX - this.minX + 1;
    }

    /**
     * Gets the size of the bounding box's y-axis
     */
    public int getYSize()
    {
        return this.maxY - this.minY + 1;
    }

    /**
     * Gets the size of the bounding box's z-axis
     */
    public int getZSize()
    {
        return this.maxZ - this.minZ + 1;
    }

    public NormalVector getCenter()
    {
        // Halves the inclusive size and rounds down, e.g. minX = 0 and maxX = 15 gives 0 + 16 / 2
        // = 8.
        return new GridVector(this.minX + (this.maxX - this.minX + 1) / 2, this.minY + (this.maxY - this.minY + 1) / 2, this.minZ + (this.maxZ - this.minZ + 1) / 2);
    }

    public IntArrayTag toNBT()
    {
        // Stored as min x, y, z then max x, y, z, the same order the int[] constructor reads.
        return new IntArrayTag(new int[] {this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ});
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(NbtKeysT.strings[1003 & 5099], this.minX).add(NbtKeysT.strings[27628 & ~31762], this.minY).add(NbtKeysT.strings[6125 & 9197], this.minZ).add(NbtKeysT.strings[5102 & 1022], this.maxX).add(NbtKeysT.strings[~31760 & 20479], this.maxY).add(NbtKeysT.strings[17393 & ~25615], this.maxZ).toString();
    }
}
