package unnamed;

import org.apache.commons.lang3.Validate;

/**
 * A registry that answers unknown keys and ids with the value registered under its default key,
 * instead of null.
 */
public class DefaultedRegistry<K, V> extends RegistryNamespaced<K, V> {
    private final K defaultKey;
    private V defaultValue;

    public DefaultedRegistry(K defaultKey) {
        this.defaultKey = defaultKey;
    }

    @Override
    public void register(int id, K key, V value) {
        if (this.defaultKey.equals(key)) {
            this.defaultValue = value;
        }

        super.register(id, key, value);
    }

    /**
     * Fails unless something was registered under the default key.
     */
    public void validate() {
        Validate.notNull(this.defaultValue);
    }

    @Override
    public V getObject(K key) {
        V value = super.getObject(key);
        return value == null ? this.defaultValue : value;
    }

    @Override
    public V getObjectById(int id) {
        V value = super.getObjectById(id);
        return value == null ? this.defaultValue : value;
    }
}
