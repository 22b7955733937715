package unnamed;

/**
 * Creates an element under the given parent bone from two x/y pairs.
 */
public interface ElementFactory {
    Vector4 createElement(
            Bone parent,
            float x1,
            float y1,
            float x2,
            float y2);

    void setVisible(boolean f);

    ModelData getTexture();
}
