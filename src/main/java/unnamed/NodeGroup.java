/*
 * Groups named Timeline objects under one name; depth returns the largest getDuration among them,
 * or 0 when there are none.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NodeGroup {
    public String name;
    public Map<String, Timeline> children = new HashMap<>();

    public int depth() {
        int i = 0;
        Iterator<Timeline> iterator = this.children.values().iterator();

        while (iterator.hasNext()) {
            Timeline b = iterator.next();
            i = Math.max(i, b.getDuration());
        }

        return i;
    }

    public NodeGroup(String name) {
        this.name = name;
    }
}
