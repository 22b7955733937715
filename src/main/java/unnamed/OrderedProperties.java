/*
 * Properties table whose key view and key enumeration follow the order in which keys were first
 * added through put.
 */
package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

public class OrderedProperties extends Properties {
    private final Set<Object> orderedKeys = new LinkedHashSet<>();

    @Override
    public Set<Object> keySet() {
        final Set keys = super.keySet();
        // Keys no longer in the table are pruned here, so the view never lists a key that is
        // missing.
        this.orderedKeys.retainAll(keys);
        return Collections.unmodifiableSet(this.orderedKeys);
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        return Collections.enumeration(this.keySet());
    }

    @Override
    public synchronized Object put(Object key, Object value) {
        // Putting an existing key again keeps its original position.
        this.orderedKeys.add(key);
        return super.put(key, value);
    }
}
