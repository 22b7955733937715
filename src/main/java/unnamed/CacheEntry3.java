package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Settings for one cache entry. toString() stores them as a flat JSON object and fromJson3() reads
 * them back.
 */
public class CacheEntry3 {
    /**
     * Key order is fixed. Slots 0 to 8 hold name, path, enabled, sizeLimit, maxCount, capacity,
     * offset, kind and policy. toString() and fromJson3() must use the same slot for each field.
     */
    private static final String[] jsonKeys = { NameTable.strings[0x24ff & ~0x6b84 & (~0x6d88 & ~0x1508)],
            KeyStrings.strings[~0x6cc0 & 0x193f & (~0x2c02 & ~0x5a22)],
            StringTable.strings[~0x5c18 & ~0x1c88 & (0x4fcf & 0x4f6f)],
            NameTable.strings[0x4c8f & 0x789f & (~0x4974 & ~0x6374)],
            NameTable.strings[0x14ad & 0x6aaf & (~0x7010 & ~0x5332)],
            NameTable.strings[~0x6f10 & ~0x5a10 & (0x88f & 0x4adf)],
            NameTable.strings[0x39bd & 0x33b7 & (0x45ff & ~0x7a5a)],
            NbtKeysW.strings[~0x3a10 & 0x366f & (0x336b & 0x53fb)],
            NbtKeysW.strings[~0x1e80 & ~0xf0c & (0x1977 & 0x3cf7)] };
    private boolean enabled;
    /**
     * path and kind have no setters, so only the constructor sets them.
     */
    private final String path;
    private int sizeLimit;
    private String name;
    private EntryPolicy policy;
    private int offset;
    private int maxCount;
    private int capacity;
    private final EntryKind kind;

    @Override
    public String toString() {
        JsonObject object = new JsonObject();

        object.addProperty(jsonKeys[0x1422 & 0x2808], this.name);
        object.addProperty(jsonKeys[~0x3efc & 0x1209], this.path);
        object.addProperty(jsonKeys[0x2a0e & 0x102], this.enabled);
        object.addProperty(jsonKeys[~0x7dfc & 0x259f], this.sizeLimit);
        object.addProperty(jsonKeys[0xc4 & 0x6d0d], this.maxCount);
        object.addProperty(jsonKeys[0x44d & ~0x6ee8], this.capacity);
        object.addProperty(jsonKeys[0x6d56 & 0x26], this.offset);
        // kind and policy must be non-null here, since they are written by enum name.
        object.addProperty(jsonKeys[~0x6dd8 & 0x10f], this.kind.name());
        object.addProperty(jsonKeys[~0x37f0 & 0x1048], this.policy.name());

        return object.toString();
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public EntryKind getKind() {
        return this.kind;
    }

    public EntryPolicy getPolicy() {
        return this.policy;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public void setEnabled(boolean f) {
        this.enabled = f;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Every key must be present. A missing one makes get() return null, and the getAs call then
     * throws. Each value must also have the matching JSON type.
     */
    public static CacheEntry3 fromJson3(String s) {
        JsonObject object = new Gson().fromJson(s, JsonObject.class);

        // The arguments follow the constructor order, which is also the slot order of jsonKeys.
        return new CacheEntry3(
                object.get(jsonKeys[~0x77ff & 0x2230]).getAsString(),
                object.get(jsonKeys[0x25 & 0x4c1]).getAsString(),
                object.get(jsonKeys[0x402 & ~0x1e6d]).getAsBoolean(),
                object.get(jsonKeys[~0x5ef0 & 0x44e3]).getAsInt(),
                object.get(jsonKeys[0x4004 & 0x2874]).getAsInt(),
                object.get(jsonKeys[0x925 & 0x47]).getAsInt(),
                object.get(jsonKeys[0x4f & 0x3a6]).getAsInt(),
                EntryKind.fromName(object.get(jsonKeys[0x317 & 0x427]).getAsString()),
                EntryPolicy.fromName(object.get(jsonKeys[0x2aae & 0x1048]).getAsString()));
    }

    public CacheEntry3(
            String name,
            String path,
            boolean enabled,
            int sizeLimit,
            int maxCount,
            int capacity,
            int offset,
            EntryKind kind,
            EntryPolicy policy) {
        this.name = name;
        this.path = path;
        this.enabled = enabled;
        this.sizeLimit = sizeLimit;
        this.maxCount = maxCount;
        this.capacity = capacity;
        this.offset = offset;
        this.kind = kind;
        this.policy = policy;
    }

    public int getSizeLimit() {
        return this.sizeLimit;
    }

    public String getName() {
        return this.name;
    }

    public void setPolicy(EntryPolicy policy) {
        this.policy = policy;
    }

    public String getPath() {
        return this.path;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
