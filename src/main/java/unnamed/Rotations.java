package unnamed;

/**
 * Three rotation angles in degrees, about x, y and z, as an armour-stand-like entity stores the
 * pose of each limb. Saved as a list of three floats.
 */
public class Rotations {
    protected final float x;
    protected final float y;
    protected final float z;

    public Rotations(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Missing entries of a shorter list read as 0.
     */
    public Rotations(ListTag list) {
        this.x = list.getFloat(0);
        this.y = list.getFloat(1);
        this.z = list.getFloat(2);
    }

    public ListTag toNbt() {
        ListTag list = new ListTag();
        list.add(new FloatTag(this.x));
        list.add(new FloatTag(this.y));
        list.add(new FloatTag(this.z));
        return list;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getZ() {
        return this.z;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Rotations)) {
            return false;
        } else {
            Rotations rotations = (Rotations)other;
            return this.x == rotations.x && this.y == rotations.y && this.z == rotations.z;
        }
    }

    @Override
    public int hashCode() {
        return (Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y)) * 31 + Float.floatToIntBits(this.z);
    }
}
