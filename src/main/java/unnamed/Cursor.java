package unnamed;

/**
 * The pen position of the plot being drawn; current is the one mappers move.
 */
public class Cursor {
    public static final Cursor current = new Cursor();
    private float x;
    private float y;

    public void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }
}
