package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * Caches data objects by name, loads them through the save handler's files, and hands out id
 * counters per key. With a null handler nothing touches the disk.
 */
public class MapStorage {


    private final Map<String, Short> idCounts = Maps.newHashMap();
    protected Map<String, ToggleHandler2> loadedData = Maps.newHashMap();
    private final List<ToggleHandler2> dataList = Lists.newArrayList();


    private final CacheSource saveHandler;


    /**
     * Only short-valued entries are taken. A read error is printed and leaves the counters empty
     * or partly filled.
     */
    private void loadIdCounts() {

        try {

            this.idCounts.clear();

            if (this.saveHandler == null) {

                return;
            }

            File cachefile = this.saveHandler.getFile(StorageStrings.strings[37]);

            if (cachefile != null && cachefile.exists()) {

                DataInputStream datainputstream = new DataInputStream(new FileInputStream(cachefile));
                CompoundTag nbtcompound = StructureFileIO.readFromStream(datainputstream);
                datainputstream.close();

                for (String s : nbtcompound.keySet()) {

                    Tag nbtbase = nbtcompound.get(s);

                    if (nbtbase instanceof ShortTag) {

                        ShortTag nbtprimitive = (ShortTag) nbtbase;

                        short i = nbtprimitive.asShort();
                        this.idCounts.put(s, i);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    /**
     * Returns the cached object if there is one. Otherwise it builds one through a String
     * constructor, but only when its file exists. Returns null when there is no file.
     */
    public ToggleHandler2 loadData(Class<? extends ToggleHandler2> clazz, String name) {

        ToggleHandler2 handler = loadedData.get(name);
        if (handler != null) {
            return handler;
        }

        if (saveHandler != null) {
            try {
                File cachefile = saveHandler.getFile(name);
                if (cachefile != null && cachefile.exists()) {
                    try {
                        handler = clazz.getConstructor(String.class).newInstance(name);
                    } catch (Exception exception) {
                        throw new RuntimeException(StorageStrings.strings[36] + clazz.toString(), exception);
                    }

                    FileInputStream stream = new FileInputStream(cachefile);
                    CompoundTag nbtcompound = StructureFileIO.readCompressed(stream);
                    stream.close();
                    // The payload sits under a wrapper key, and writeData writes the same layout.
                    handler.onStart(nbtcompound.getCompound(DataStrings.strings[407]));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (handler != null) {
            loadedData.put(name, handler);
            dataList.add(handler);
            return handler;
        } else {
            return null;
        }

    }


    private void writeData(ToggleHandler2 handler) {
        if (saveHandler != null) {
            try {
                File file = saveHandler.getFile(handler.name);
                if (file != null) {
                    CompoundTag tag = new CompoundTag();
                    handler.onStop(tag);
                    CompoundTag tag1 = new CompoundTag();
                    tag1.put(DataStrings.strings[407], tag);
                    FileOutputStream fileoutputstream = new FileOutputStream(file);
                    StructureFileIO.writeCompressed(tag1, fileoutputstream);
                    fileoutputstream.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    public MapStorage(CacheSource cs) {
        this.saveHandler = cs;
        this.loadIdCounts();
    }

    /**
     * Only flagged entries are written. The flag is cleared after the write attempt whether or not
     * it succeeded, because writeData prints its errors.
     */
    public void saveAllDirty() {
        for (int i = 0; i < this.dataList.size(); ++i) {
            ToggleHandler2 cachehandler = this.dataList.get(i);

            if (cachehandler.isEnabled()) {
                this.writeData(cachehandler);
                cachehandler.setEnabled(false);
            }
        }

    }

    /**
     * The first id for a key is 0, and each call adds one. Past 32767 the short wraps to -32768.
     * The whole table is rewritten, uncompressed, on every call.
     */
    public int getNextId(String key) {

        Short short0 = this.idCounts.get(key);

        if (short0 == null) {
            short0 = (short) 0;
        } else {
            short0 = (short) (short0 + 1);
        }

        this.idCounts.put(key, short0);

        if (this.saveHandler == null) {

            return short0;
        }

        try {


            File cachefile = this.saveHandler.getFile(StorageStrings.strings[37]);


            if (cachefile != null) {

                CompoundTag nbtcompound = new CompoundTag();

                for (String s : this.idCounts.keySet()) {
                    short short1 = this.idCounts.get(s);
                    nbtcompound.putShort(s, short1);
                }

                DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(cachefile));
                StructureFileIO.write(nbtcompound, (DataOutput) dataoutputstream);
                dataoutputstream.close();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return short0;
    }

    /**
     * Replacing a name also takes the old object out of the save list, so only the new one gets
     * written.
     */
    public void setData(String name, ToggleHandler2 info) {

        if (this.loadedData.containsKey(name)) {
            this.dataList.remove(this.loadedData.remove(name));
        }

        this.loadedData.put(name, info);
        this.dataList.add(info);
    }
}
