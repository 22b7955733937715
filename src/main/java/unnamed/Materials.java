package unnamed;

/**
 * The nine points of the screen a HUD element can be anchored to: the corners, the middles of the
 * edges and the centre.
 */
public enum Materials {
    TOP_LEFT(0.0F, 0.0F),
    TOP_CENTER(0.5F, 0.0F),
    TOP_RIGHT(1.0F, 0.0F),
    CENTER_LEFT(0.0F, 0.5F),
    CENTER(0.5F, 0.5F),
    CENTER_RIGHT(1.0F, 0.5F),
    BOTTOM_LEFT(0.0F, 1.0F),
    BOTTOM_CENTER(0.5F, 1.0F),
    BOTTOM_RIGHT(1.0F, 1.0F);

    private final float xFraction;
    private final float yFraction;

    Materials(float xFraction, float yFraction) {
        this.xFraction = xFraction;
        this.yFraction = yFraction;
    }

    /**
     * The anchor's x on a screen of the given scaled width.
     */
    public float getX(int width) {
        return width * this.xFraction;
    }

    /**
     * The anchor's y on a screen of the given scaled height.
     */
    public float getY(int height) {
        return height * this.yFraction;
    }
}
