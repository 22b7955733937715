/*
 * Map whose string keys are stored lower-cased in an insertion-ordered LinkedHashMap, so
 * insertions, lookups and removals treat keys that differ only in case as the same key. Reads
 * lower-case the key's toString, while put casts the key to String.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class CaseInsensitiveMap<V> implements Map
{
    private final Map<String, V> map = Maps.<String, V>newLinkedHashMap();

    public V putIgnoreCase(String key, V value)
    {
        // A key differing only in case from an existing one overwrites it and returns the previous
        // value; the key must not be null.
        return this.map.put(key.toLowerCase(), value);
    }

    @Override
    public Set<Map.Entry<String, V>> entrySet()
    {
        // The returned views are backed by the inner map and show the lower-cased keys.
        return this.map.entrySet();
    }

    @Override
    public Set<String> keySet()
    {
        return this.map.keySet();
    }

    @Override
    public boolean containsKey(Object key)
    {
        return this.map.containsKey(key.toString().toLowerCase());
    }

    @Override
    public V get(Object key)
    {
        return this.map.get(key.toString().toLowerCase());
    }

    @Override
    public void clear()
    {
        this.map.clear();
    }

    @Override
    public Object put(Object key, Object value)
    {
        // The raw put casts the key to String, so a key of any other type throws
        // ClassCastException.
        return this.putIgnoreCase((String)key, (V)value);
    }

    @Override
    public int size()
    {
        return this.map.size();
    }

    @Override
    public boolean isEmpty()
    {
        return this.map.isEmpty();
    }

    @Override
    public boolean containsValue(Object value)
    {
        return this.map.containsValue(value);
    }

    @Override
    public Collection<V> values()
    {
        return this.map.values();
    }

    @Override
    public void putAll(Map map)
    {
        for (Object obj : map.entrySet())
        {
            Entry entry = (Entry)obj;
            // Each entry goes through putIgnoreCase, so two incoming keys differing only in case
            // leave the later value.
            this.putIgnoreCase((String)entry.getKey(), (V)entry.getValue());
        }
    }

    @Override
    public V remove(Object key)
    {
        return this.map.remove(key.toString().toLowerCase());
    }
}
