package unnamed;

/**
 * How a log lies, from the axis of the face it was placed against: FLOOR stands up (y), NORTH lies
 * along x, SOUTH along z, and EAST shows bark on every side.
 */
public enum FaceShape implements Named {
    NORTH("'FaceShape.NORTH'"),
    FLOOR("'FaceShape.FLOOR'"),
    SOUTH("'FaceShape.SOUTH'"),
    EAST("'FaceShape.EAST'");

    private final String name;

    FaceShape(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public String getName() {
        return this.name;
    }
}
