/*
 * Zero-based indexes into the model lists; -1 means the component is absent.
 */
package unnamed;

public class VertexRef {
    public int positionIndex = -1;
    public int uvIndex = -1;
    public int normalIndex = -1;
}
