/*
 * Integer block coordinate built on NormalVector, with bit-packing into a long and offset helpers
 * that each return a GridVector. The static widths split 64 bits into x at the top, y in the
 * middle and z at the bottom, and pack and unpack both depend on those widths and shifts matching.
 * Offset methods funnel into step or build a new vector, returning this unchanged when the offset
 * is zero.
 */
package unnamed;

/**
 * 3D integer vector packed into 64 bits.
 */
public class GridVector extends NormalVector {

    public static final GridVector ORIGIN = new GridVector(0, 0, 0);

    /**
     * bitsZ equals bitsX and bitsY takes what is left, so the three widths always total 64; were
     * bitsX 26, bitsY would be 12.
     */
    private static final int bitsX = 1 + MathHelper.log2(MathHelper.nextPowerOfTwo(30000000));
    private static final int bitsZ = bitsX;
    private static final int bitsY = 64 - bitsX - bitsZ;

    /**
     * z fills the low bits, y sits directly above it and x above y; were bitsX 26, x would start
     * at bit 38.
     */
    private static final int shiftY = bitsZ;
    private static final int shiftX = shiftY + bitsY;

    // Most significant bits for negative integers contain sequence of 1s, so they are trimmed before insertion into the long
    private static final long maskX = (1L << bitsX) - 1L;
    private static final long maskY = (1L << bitsY) - 1L;
    private static final long maskZ = (1L << bitsZ) - 1L;

    public GridVector(NormalVector vec) {
        this(vec.getX(), vec.getY(), vec.getZ());
    }

    public GridVector(Entity entity) {
        this(entity.posX, entity.posY, entity.posZ);
    }

    public GridVector(Vec3 vec) {
        this(vec.xCoord, vec.yCoord, vec.zCoord);
    }

    public GridVector(int x, int y, int z) {
        super(x, y, z);
    }

    public GridVector(double x, double y, double z) {
        super(x, y, z);
    }

    /**
     * Pack this block vector into single long containing all three coordinates
     * @return packed vector
     */
    public long pack() {
        // A coordinate that needs more bits than its field width loses its high bits here, so
        // unpack returns a different value for it.
        return ((getX() & maskX) << shiftX) | ((getY() & maskY) << shiftY) | (getZ() & maskZ);
    }

    /**
     * Components follow the usual determinant form; for example (1,0,0) cross (0,1,0) gives
     * (0,0,1).
     */
    public GridVector cross(NormalVector vec) {
        return new GridVector(
                this.getY() * vec.getZ() - this.getZ() * vec.getY(),
                this.getZ() * vec.getX() - this.getX() * vec.getZ(),
                this.getX() * vec.getY() - this.getY() * vec.getX()
        );
    }

    /**
     * Reconstructs packed vector
     * @param packed packed vector fields
     * @return unpacked vector
     */
    public static GridVector unpack(long packed) {
        // Each field is shifted left until its top bit reaches bit 63, then shifted right
        // arithmetically so its sign is extended; for x the left shift is zero because shiftX plus
        // bitsX is 64. Example: z = -1 packs as all ones in the low bitsZ bits and comes back as
        // -1.
        final int x = (int) (packed << (64 - shiftX - bitsX) >> (64 - bitsX));
        final int y = (int) (packed << (64 - shiftY - bitsY) >> (64 - bitsY));
        final int z = (int) (packed << (64 - bitsZ) >> (64 - bitsZ));
        return new GridVector(x, y, z);
    }

    public static Iterable<BlockPosSet> boundsIterable(GridVector a1, GridVector a2) {
        // Corners are sorted per axis so argument order does not matter: (5,0,-2) and (1,3,4) give
        // min (1,0,-2) and max (5,3,4).
        final GridVector min = new GridVector(Math.min(a1.getX(), a2.getX()), Math.min(a1.getY(), a2.getY()), Math.min(a1.getZ(), a2.getZ()));
        final GridVector max = new GridVector(Math.max(a1.getX(), a2.getX()), Math.max(a1.getY(), a2.getY()), Math.max(a1.getZ(), a2.getZ()));

        return new VectorRangeIterable(min, max);
    }

    public static Iterable<GridVector> range(GridVector a1, GridVector a2) {
        final GridVector min = new GridVector(Math.min(a1.getX(), a2.getX()), Math.min(a1.getY(), a2.getY()), Math.min(a1.getZ(), a2.getZ()));
        final GridVector max = new GridVector(Math.max(a1.getX(), a2.getX()), Math.max(a1.getY(), a2.getY()), Math.max(a1.getZ(), a2.getZ()));

        return new VectorRange(min, max);
    }

    //<editor-fold desc="Offsets">

    public GridVector north() {
        return offsetNorth(1);
    }
    public GridVector offsetNorth(int steps) {
        return step(Direction.NORTH, steps);
    }

    public GridVector south() {
        return offsetSouth(1);
    }
    public GridVector offsetSouth(int steps) {
        return step(Direction.SOUTH, steps);
    }

    public GridVector up() {
        return offsetUp(1);
    }
    public GridVector offsetUp(int steps) {
        return step(Direction.UP, steps);
    }

    public GridVector down() {
        return offsetDown(1);
    }
    public GridVector offsetDown(int steps) {
        return step(Direction.DOWN, steps);
    }

    public GridVector east() {
        return offsetEast(1);
    }
    public GridVector offsetEast(int steps) {
        return step(Direction.EAST, steps);
    }

    public GridVector west() {
        return offsetWest(1);
    }
    public GridVector offsetWest(int steps) {
        return step(Direction.WEST, steps);
    }

    public GridVector subtract(NormalVector vec) {
        // A zero vector returns this itself, so the caller may get back the same instance rather
        // than a copy.
        return vec.getX() == 0 && vec.getY() == 0 && vec.getZ() == 0 ? this : new GridVector(getX() - vec.getX(), getY() - vec.getY(), getZ() - vec.getZ());
    }

    public GridVector add(NormalVector vec) {
        return vec.getX() == 0 && vec.getY() == 0 && vec.getZ() == 0 ? this : new GridVector(getX() + vec.getX(), getY() + vec.getY(), getZ() + vec.getZ());
    }

    public GridVector offset(int x, int y, int z) {
        return x == 0 && y == 0 && z == 0 ? this : new GridVector(this.getX() + x, this.getY() + y, this.getZ() + z);
    }

    public GridVector offset(double x, double y, double z) {
        return x == 0 && y == 0 && z == 0 ? this : new GridVector(this.getX() + x, this.getY() + y, this.getZ() + z);
    }

    public GridVector step(Direction direction) {
        return step(direction, 1);
    }
    public GridVector step(Direction direction, int steps) {
        // Each axis moves by the direction's offset times steps, so a negative count moves the
        // opposite way.
        return steps == 0 ? this : new GridVector(
                this.getX() + direction.getOffsetX() * steps,
                this.getY() + direction.getOffsetY() * steps,
                this.getZ() + direction.getOffsetZ() * steps
        );
    }

    //</editor-fold>

    @Override
    public NormalVector cross2(NormalVector vec) {
        // Fulfils the NormalVector override by delegating to cross, so the result is a GridVector.
        return cross(vec);
    }

}
