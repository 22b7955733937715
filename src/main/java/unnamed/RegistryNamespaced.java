package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A registry whose values also carry a numeric id, for saving and sending them compactly. Both
 * the key and the id can be looked up from the value.
 */
public class RegistryNamespaced<K, V> extends SimpleRegistry<K, V> {
    /**
     * Values by id; unused ids hold null.
     */
    private final List<V> byId = Lists.newArrayList();
    private final Map<V, Integer> idByValue = Maps.newIdentityHashMap();
    protected final Map<V, K> keyByValue = ((BiMap<K, V>)this.registryObjects).inverse();

    @Override
    protected Map<K, V> createMap() {
        return HashBiMap.create();
    }

    public void register(int id, K key, V value) {
        while (this.byId.size() <= id) {
            this.byId.add(null);
        }

        this.byId.set(id, value);
        this.idByValue.put(value, id);
        this.put(key, value);
    }

    /**
     * Null for a value that is not registered.
     */
    public K getNameForObject(V value) {
        return this.keyByValue.get(value);
    }

    /**
     * -1 for a value that is not registered.
     */
    public int getIdFor(V value) {
        Integer id = this.idByValue.get(value);
        return id == null ? -1 : id;
    }

    /**
     * Null for an unused id.
     */
    public V getObjectById(int id) {
        return id >= 0 && id < this.byId.size() ? this.byId.get(id) : null;
    }

    /**
     * In id order.
     */
    @Override
    public Iterator<V> iterator() {
        return Iterators.filter(this.byId.iterator(), Predicates.notNull());
    }
}
