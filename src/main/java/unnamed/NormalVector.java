package unnamed;

/**
 * Immutable 3D integer vector: block offsets, face normals and the base of the block positions.
 * Subclasses may report other coordinates by overriding the getters, so every operation here goes
 * through them.
 */
public class NormalVector {

    private final int x;
    private final int y;
    private final int z;

    public NormalVector(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Each coordinate is floored, so -0.5 becomes -1 and not 0.
     */
    public NormalVector(double x, double y, double z) {
        this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    /**
     * Integer cross product, this x vec.
     */
    public NormalVector cross(NormalVector vec) {
        return new NormalVector(
                this.getY() * vec.getZ() - this.getZ() * vec.getY(),
                this.getZ() * vec.getX() - this.getX() * vec.getZ(),
                this.getX() * vec.getY() - this.getY() * vec.getX()
        );
    }

    /**
     * Cross product that subclasses answer with their own type.
     */
    public NormalVector cross2(NormalVector vec) {
        return this.cross(vec);
    }

    /**
     * Squared distance from this point to the given coordinates.
     */
    public double distanceSq(double x, double y, double z) {
        double dx = (double)this.getX() - x;
        double dy = (double)this.getY() - y;
        double dz = (double)this.getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceSq(NormalVector vec) {
        return this.distanceSq((double)vec.getX(), (double)vec.getY(), (double)vec.getZ());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NormalVector)) {
            return false;
        } else {
            NormalVector vec = (NormalVector)other;
            return this.getX() == vec.getX() && this.getY() == vec.getY() && this.getZ() == vec.getZ();
        }
    }

    @Override
    public int hashCode() {
        return (this.getY() + this.getZ() * 31) * 31 + this.getX();
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[" + this.getX() + ", " + this.getY() + ", " + this.getZ() + "]";
    }
}
