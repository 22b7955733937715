package unnamed;

/**
 * Face numbers for hashing and tables.
 */
public class FaceHelper {
    private FaceHelper() {
    }

    /**
     * The face's index, 0 to 5 (down, up, north, south, west, east).
     */
    public static int getIndex(Direction face) {
        return face.getIndex();
    }
}
