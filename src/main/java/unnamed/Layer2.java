/*
 * A named group of triangles, with the sequence name and, once ModelData links it, the sequence
 * they use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Layer2 {
    public String name;
    public String sequenceName;
    public Skeleton sequence;
    public List<Triangle2> triangles = new ArrayList<>();

    public Layer2(String name) {
        this.name = name;
    }
}
