/*
 * Id-keyed store of typed values for one entity that tracks which values have changed. define
 * registers ids up to 31, setValue changes a value, notifies the owner and marks it dirty, and
 * getDirtyEntries drains the changes. writeEntries, writeAll and readEntries share one format: a
 * header byte, the payload, and a closing 127 byte. updateEntries applies a decoded list back onto
 * existing ids. The map is guarded by a read/write lock, while the dirty and empty flags are plain
 * fields.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;

public class DataWatcher {
    /**
     * Set by any change so getDirtyEntries can skip the scan when nothing moved.
     */
    private boolean dirty;
    private final ReadWriteLock lock;
    /**
     * Cleared by the first define or putEntry and never set back.
     */
    private boolean empty = true;
    /**
     * Looked up by exact getClass(), so a subclass of a listed type gets no code.
     */
    private static final Map<Class<?>, Integer> TYPE_IDS = Maps.newHashMap();
    private final Entity owner;
    private final Map<Integer, WatchedValue> entries = Maps.newHashMap();

    /**
     * Registers an id with a null value and no checks, replacing any existing entry with that id.
     */
    public void putEntry(int id, int type) {
        WatchedValue entry = new WatchedValue(type, id, (Object) null);
        lock.writeLock().lock();
        entries.put(id, entry);
        lock.writeLock().unlock();
        empty = false;
    }

    // Reads entries until the 127 end marker; returns null when there are none.
    public static List<WatchedValue> readEntries(PacketBuffer buffer) {
        List result = null;

        for (byte header = buffer.readByte(); header != 127; header = buffer.readByte()) {
            if (result == null) {
                result = Lists.newArrayList();
            }

            // Masking after sign extension still yields 0 to 7, so the negative bytes for types 4
            // to 7 decode correctly. For example, 0x45 gives type 2 and id 5.
            int type = (header & 0xe0) >> 5;
            int id = header & 0x1f;
            WatchedValue entry = null;

            switch (type) {
                case 0:
                    entry = new WatchedValue(type, id, buffer.readByte());
                    break;
                case 1:
                    entry = new WatchedValue(type, id, buffer.readShort());
                    break;
                case 2:
                    entry = new WatchedValue(type, id, buffer.readInt());
                    break;
                case 3:
                    entry = new WatchedValue(type, id, buffer.readFloat());
                    break;
                case 4:
                    // A string payload is read with a 32767 limit.
                    entry = new WatchedValue(type, id, buffer.readString(32767));
                    break;
                case 5:
                    entry = new WatchedValue(type, id, buffer.readItemStack());
                    break;

                // Types 6 and 7 are three ints or three floats in x, y, z order, matching
                // writeEntry.
                case 6:
                    int x = buffer.readInt();
                    int y = buffer.readInt();
                    int z = buffer.readInt();
                    entry = new WatchedValue(type, id, new GridVector(x, y, z));
                    break;

                case 7:
                    float fx = buffer.readFloat();
                    float fy = buffer.readFloat();
                    float fz = buffer.readFloat();
                    entry = new WatchedValue(type, id, new Rotations(fx, fy, fz));
                    break;

            }

            result.add(entry);
        }

        return result;
    }

    /**
     * Returns null for an unknown id, so the typed getters then throw NullPointerException. A
     * lookup failure is wrapped in a crash report naming the id.
     */
    private WatchedValue getEntry(int id) {
        lock.readLock().lock();
        WatchedValue entry;

        try {
            entry = entries.get(id);
        } catch (Throwable e) {
            CrashReport report = CrashReport.createFrom(e, MainStrings.strings[0x437e & ~0x7c80]);
            DebugReport category = report.addCategory(MainStrings.strings[0x3ff & ~0x7080]);
            category.addEntry(MainStrings.strings[~0x7473 & 0x4380], Integer.valueOf(id));
            throw new WrappedException(report);
        }

        lock.readLock().unlock();
        return entry;
    }

    public void clearDirty() {
        dirty = false;
    }

    /**
     * Each typed getter casts the stored value, so asking for the wrong type throws
     * ClassCastException.
     */
    public int getInt(int id) {
        return ((Integer) getEntry(id).getValue()).intValue();
    }

    /**
     * Forces the next getDirtyEntries to include this entry even if its value is unchanged.
     */
    public void markDirty(int id) {
        getEntry(id).dirty = true;
        dirty = true;
    }

    public short getShort(int id) {
        return ((Short) getEntry(id).getValue()).shortValue();
    }

    /**
     * Skips ids this watcher lacks and calls the owner once per applied id. Entry dirty flags are
     * left as they are, but the watcher flag is set.
     */
    public void updateEntries(List<WatchedValue> values) {
        lock.writeLock().lock();

        for (WatchedValue update : values) {
            WatchedValue existing = entries.get(update.getId());

            if (existing != null) {
                existing.setValue(update.getValue());
                owner.onWatchedValueChanged(update.getId());
            }
        }

        lock.writeLock().unlock();
        dirty = true;
    }

    /**
     * A null list still writes the 127 marker, which readEntries reads back as null.
     */
    public static void writeEntries(List<WatchedValue> values, PacketBuffer buffer) {
        if (values != null) {
            for (WatchedValue entry : values) {
                writeEntry(buffer, entry);
            }
        }

        buffer.writeByte(127);
    }

    static {
        TYPE_IDS.put(Byte.class, 0);
        TYPE_IDS.put(Short.class, 1);
        TYPE_IDS.put(Integer.class, 2);
        TYPE_IDS.put(Float.class, 3);
        TYPE_IDS.put(String.class, 4);
        TYPE_IDS.put(ItemStack.class, 5);
        TYPE_IDS.put(GridVector.class, 6);
        TYPE_IDS.put(Rotations.class, 7);
    }

    /**
     * Only a value that differs by ObjectUtils.notEqual, which handles null, triggers the callback
     * and the dirty marks. The type code is not rechecked, so the value must match the class
     * writeEntry casts for this id.
     */
    public <T> void setValue(int id, T value) {
        WatchedValue entry = getEntry(id);

        if (ObjectUtils.notEqual(value, entry.getValue())) {
            entry.setValue(value);
            owner.onWatchedValueChanged(id);
            entry.setDirty(true);
            dirty = true;
        }
    }

    /**
     * Writes every entry whatever its dirty state, in HashMap order, then the marker.
     */
    public void writeAll(PacketBuffer buffer) {
        lock.readLock().lock();

        for (WatchedValue entry : entries.values()) {
            writeEntry(buffer, entry);
        }

        lock.readLock().unlock();
        buffer.writeByte(127);
    }

    public String getString(int id) {
        return (String) getEntry(id).getValue();
    }

    public Rotations getVec3(int id) {
        return (Rotations) getEntry(id).getValue();
    }

    public ItemStack getItemStack(int id) {
        return (ItemStack) getEntry(id).getValue();
    }

    /**
     * Returns a new list holding the live entry objects, or null if there are none.
     */
    public List<WatchedValue> getAllEntries() {
        List result = null;
        lock.readLock().lock();

        for (WatchedValue entry : entries.values()) {
            if (result == null) {
                result = Lists.newArrayList();
            }

            result.add(entry);
        }

        lock.readLock().unlock();
        return result;
    }

    /**
     * Clears each collected entry's flag, returns null when none is dirty, and always resets the
     * watcher flag.
     */
    public List<WatchedValue> getDirtyEntries() {
        List result = null;

        if (dirty) {
            lock.readLock().lock();

            for (WatchedValue entry : entries.values()) {
                if (entry.isDirty()) {
                    entry.setDirty(false);

                    if (result == null) {
                        result = Lists.newArrayList();
                    }

                    result.add(entry);
                }
            }

            lock.readLock().unlock();
        }

        dirty = false;
        return result;
    }

    public boolean isDirty() {
        return dirty;
    }

    public float getFloat(int id) {
        return ((Float) getEntry(id).getValue()).floatValue();
    }

    public DataWatcher(Entity owner) {
        lock = new ReentrantReadWriteLock();
        this.owner = owner;
    }

    public byte getByte(int id) {
        return ((Byte) getEntry(id).getValue()).byteValue();
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * Rejects, in this order, an unmapped class, an id above 31 (only five id bits exist) and a
     * duplicate id. A null value throws from getClass().
     */
    public <T> void define(int id, T value) {
        Integer typeId = TYPE_IDS.get(value.getClass());

        if (typeId == null) {
            throw new IllegalArgumentException(MainStrings.strings[~0x7086 & 0x33f9] + value.getClass());
        } else if (id > 31) {
            throw new IllegalArgumentException(MainStrings.strings[0x37e & ~0x5485] + id + MainStrings.strings[0xb7b & 0x437b] + 31 + SharedStrings.strings[~0x6c98 & 0x8c7]);
        } else if (entries.containsKey(id)) {
            throw new IllegalArgumentException(MainStrings.strings[0x3fc & 0x177c] + id + MainStrings.strings[0xb7f & ~0x7882]);
        } else {
            WatchedValue entry = new WatchedValue(typeId, id, value);
            lock.writeLock().lock();
            entries.put(id, entry);
            lock.writeLock().unlock();
            empty = false;
        }
    }

    /**
     * Type 4 with id 3 gives header 128 | 3 = 131, which is -125 as a signed byte; ids above 31
     * keep only their low five bits.
     */
    private static void writeEntry(PacketBuffer buffer, WatchedValue entry) {
        // Header byte: type in the top three bits, id in the low five.
        buffer.writeByte((entry.getType() << 5 | entry.getId() & 31) & 255);

        GridVector vector;
        Rotations vec;

        switch (entry.getType()) {
            case 0:
                buffer.writeByte(((Byte) entry.getValue()).byteValue());
                break;
            case 1:
                buffer.writeShort(((Short) entry.getValue()).shortValue());
                break;
            case 2:
                buffer.writeInt(((Integer) entry.getValue()).intValue());
                break;
            case 3:
                buffer.writeFloat(((Float) entry.getValue()).floatValue());
                break;

            case 4:
                buffer.writeString((String) entry.getValue());
                break;

            case 5:
                buffer.writeItemStack((ItemStack) entry.getValue());
                break;
            case 6:
                vector = (GridVector) entry.getValue();
                buffer.writeInt(vector.getX());
                buffer.writeInt(vector.getY());
                buffer.writeInt(vector.getZ());
                break;

            case 7:
                vec = (Rotations) entry.getValue();
                buffer.writeFloat(vec.getX());
                buffer.writeFloat(vec.getY());
                buffer.writeFloat(vec.getZ());

        }
    }
}
