package unnamed;

import com.google.common.collect.Maps;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Builds maps from a list of keys and a list of values taken pairwise.
 */
public class PropertyMaps {
    /**
     * A map keeping the key order, the n-th key bound to the n-th value; the lists must be of the
     * same length.
     */
    public static <K, V> Map<K, V> toMap(Iterable<K> keys, Iterable<V> values) {
        return fill(keys, values, Maps.<K, V>newLinkedHashMap());
    }

    public static <K, V> Map<K, V> fill(Iterable<K> keys, Iterable<V> values, Map<K, V> map) {
        Iterator<V> valueIterator = values.iterator();
        for (K key : keys) {
            map.put(key, valueIterator.next());
        }
        if (valueIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        return map;
    }
}
