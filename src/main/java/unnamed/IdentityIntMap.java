package unnamed;

import com.google.common.collect.Lists;

import java.util.IdentityHashMap;
import java.util.List;

/**
 * Two-way map between objects (block states) and small ints. Objects are keyed by identity, so an
 * equal but different object is not found; the list is indexed by id and may hold gaps (null).
 */
public class IdentityIntMap {
    private final IdentityHashMap<Object, Integer> ids = new IdentityHashMap<Object, Integer>(512);
    private final List<Object> objects = Lists.newArrayList();

    public void put(Object object, int id) {
        this.ids.put(object, Integer.valueOf(id));
        while (this.objects.size() <= id) {
            this.objects.add(null);
        }
        this.objects.set(id, object);
    }

    /**
     * The id of the object, or -1 when it has none.
     */
    public int getId(Object object) {
        Integer id = this.ids.get(object);
        return id == null ? -1 : id.intValue();
    }

    /**
     * The object of the id, or null.
     */
    public BlockState2 getById(int id) {
        return id >= 0 && id < this.objects.size() ? (BlockState2)this.objects.get(id) : null;
    }

    /**
     * The objects by id, with null for unused ids.
     */
    public List getAll() {
        return this.objects;
    }
}
