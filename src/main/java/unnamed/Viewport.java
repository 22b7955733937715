package unnamed;

/**
 * The screen area a plot is drawn into: screen = origin + scale * value on each axis.
 */
public class Viewport {
    private final float originX;
    private final float originY;
    private final float scaleX;
    private final float scaleY;

    public Viewport(float originX, float originY, float scaleX, float scaleY) {
        this.originX = originX;
        this.originY = originY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getOriginX() {
        return this.originX;
    }

    public float getOriginY() {
        return this.originY;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }
}
