package unnamed;

/**
 * Tests bounding boxes against a view of the game.
 */
public interface Culler {
    /**
     * Do frustum checking on a bounding box.
     *
     * @param boundingBox
     * @return {@code true} if the box is within the frustum.
     */
    boolean isVisible(BoundingBox boundingBox);

    /**
     * Set the position of the viewpoint.
     */
    void setPosition(double x, double y, double z);
}
