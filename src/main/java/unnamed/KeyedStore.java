/*
 * Iterable store of values that are put and looked up by key.
 */
package unnamed;

public interface KeyedStore<K, V> extends Iterable<V> {

    void put(K key, V value);
    V getObject(K key);

}
