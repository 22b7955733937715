package unnamed;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The six faces of a block. The index (0 to 5: down, up, north, south, west, east) is what block
 * metadata, face arrays and packets store. The horizontal index runs south, west, north, east, one
 * quarter turn clockwise per step, so it times 90 is the yaw that looks that way.
 */
public enum Direction implements Named {
    DOWN(0, 1, -1, Axis.Y, AxisDirection.NEGATIVE, new NormalVector(0, -1, 0)),
    UP(1, 0, -1, Axis.Y, AxisDirection.POSITIVE, new NormalVector(0, 1, 0)),
    NORTH(2, 3, 2, Axis.Z, AxisDirection.NEGATIVE, new NormalVector(0, 0, -1)),
    SOUTH(3, 2, 0, Axis.Z, AxisDirection.POSITIVE, new NormalVector(0, 0, 1)),
    WEST(4, 5, 1, Axis.X, AxisDirection.NEGATIVE, new NormalVector(-1, 0, 0)),
    EAST(5, 4, 3, Axis.X, AxisDirection.POSITIVE, new NormalVector(1, 0, 0));

    /**
     * All six, in index order.
     */
    public static final Direction[] VALUES = new Direction[6];
    /**
     * The four horizontal ones, in horizontal index order.
     */
    private static final Direction[] HORIZONTALS = new Direction[4];
    private static final Map<String, Direction> BY_NAME = Maps.newHashMap();

    private final int index;
    private final int oppositeIndex;
    /**
     * -1 for up and down.
     */
    private final int horizontalIndex;
    private final Axis axis;
    private final AxisDirection axisDirection;
    private final NormalVector normal;

    private Direction(int index, int oppositeIndex, int horizontalIndex, Axis axis, AxisDirection axisDirection, NormalVector normal) {
        this.index = index;
        this.oppositeIndex = oppositeIndex;
        this.horizontalIndex = horizontalIndex;
        this.axis = axis;
        this.axisDirection = axisDirection;
        this.normal = normal;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * -1 for up and down.
     */
    public int getHorizontalIndex() {
        return this.horizontalIndex;
    }

    public Direction getOpposite() {
        return VALUES[this.oppositeIndex];
    }

    public Axis getAxis() {
        return this.axis;
    }

    public AxisDirection getAxisDirection() {
        return this.axisDirection;
    }

    /**
     * The unit vector pointing out of this face.
     */
    public NormalVector getNormal() {
        return this.normal;
    }

    public int getOffsetX() {
        return this.normal.getX();
    }

    public int getOffsetY() {
        return this.normal.getY();
    }

    public int getOffsetZ() {
        return this.normal.getZ();
    }

    /**
     * A quarter turn clockwise seen from above (north to east). Up and down stay as they are,
     * since a turn about the vertical axis does not move them.
     */
    public Direction rotateY() {
        return this.horizontalIndex < 0 ? this : HORIZONTALS[(this.horizontalIndex + 1) & 3];
    }

    /**
     * A quarter turn counter-clockwise seen from above (north to west).
     */
    public Direction rotateYCCW() {
        return this.horizontalIndex < 0 ? this : HORIZONTALS[(this.horizontalIndex + 3) & 3];
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Any int is accepted; it is taken modulo 6 and its sign dropped.
     */
    public static Direction byIndex(int index) {
        return VALUES[Math.abs(index % VALUES.length)];
    }

    /**
     * Any int is accepted; it is taken modulo 4 and its sign dropped.
     */
    public static Direction byHorizontalIndex(int index) {
        return HORIZONTALS[Math.abs(index % HORIZONTALS.length)];
    }

    /**
     * The horizontal direction nearest to a yaw in degrees; yaw 0 looks south, 90 west.
     */
    public static Direction fromAngle(double angle) {
        return byHorizontalIndex(MathHelper.floor(angle / 90.0D + 0.5D) & 3);
    }

    /**
     * The direction along the axis with the given sign.
     */
    public static Direction getFacingFromAxis(AxisDirection axisDirection, Axis axis) {
        for (Direction direction : VALUES) {
            if (direction.axisDirection == axisDirection && direction.axis == axis) {
                return direction;
            }
        }

        throw new IllegalArgumentException(axisDirection + " " + axis);
    }

    /**
     * Null for a name no direction has.
     */
    public static Direction byName(String name) {
        return name == null ? null : BY_NAME.get(name.toLowerCase(Locale.ROOT));
    }

    public static Direction random(Random rand) {
        return VALUES[rand.nextInt(VALUES.length)];
    }

    static {
        for (Direction direction : values()) {
            VALUES[direction.index] = direction;
            if (direction.horizontalIndex >= 0) {
                HORIZONTALS[direction.horizontalIndex] = direction;
            }

            BY_NAME.put(direction.getName(), direction);
        }
    }
}
