package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Values registered under keys. Subclasses choose the map through createMap, which runs while
 * this object is being constructed.
 */
public class SimpleRegistry<K, V> implements KeyedStore<K, V> {
    protected final Map<K, V> registryObjects = this.createMap();

    protected Map<K, V> createMap() {
        return Maps.newHashMap();
    }

    /**
     * Null for a key nothing is registered under.
     */
    @Override
    public V getObject(K key) {
        return this.registryObjects.get(key);
    }

    /**
     * A second value under the same key replaces the first.
     */
    @Override
    public void put(K key, V value) {
        this.registryObjects.put(key, value);
    }

    /**
     * A read-only view of the keys.
     */
    public Set<K> getKeys() {
        return Collections.unmodifiableSet(this.registryObjects.keySet());
    }

    public boolean containsKey(K key) {
        return this.registryObjects.containsKey(key);
    }

    @Override
    public Iterator<V> iterator() {
        return this.registryObjects.values().iterator();
    }
}
