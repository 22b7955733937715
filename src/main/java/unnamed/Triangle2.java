/*
 * Parses three face tokens into position, UV and normal references, turning the file's 1-based
 * numbers into 0-based indexes.
 */
package unnamed;

public class Triangle2 {

    public VertexRef[] vertexRefs;

    /**
     * Splits on a string table delimiter: parts 3, empty and 5 give position 2, no UV (-1) and
     * normal 4. An empty normal part would make parseInt throw.
     */
    private VertexRef parseVertexRef(String index) {
        VertexRef ref = new VertexRef();
        String[] parts = index.split(StringTable2.strings[6]);
        int size = parts.length;

        // Assuming position is always present
        ref.positionIndex = Integer.parseInt(parts[0]) - 1;

        // Check for UV index
        if (size > 1) {
            String uvIndexStr = parts[1];
            if (!uvIndexStr.isEmpty()) {
                ref.uvIndex = Integer.parseInt(uvIndexStr) - 1;
            }
            if (size > 2) {
                ref.normalIndex = Integer.parseInt(parts[2]) - 1;
            }
        }

        return ref;
    }

    public Triangle2(String v1, String v2, String v3) {
        this.vertexRefs = new VertexRef[3];
        this.vertexRefs[0] = parseVertexRef(v1);
        this.vertexRefs[1] = parseVertexRef(v2);
        this.vertexRefs[2] = parseVertexRef(v3);
    }
}
