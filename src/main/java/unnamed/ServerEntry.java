/*
 * Holds one entry of four fields plus a transient changed flag. It converts to and from a JSON
 * object whose property names come from the keys array, so toString and fromJson2 stay in step by
 * sharing it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class ServerEntry implements Serializable {

    /**
     * Transient, so Java serialization skips it, and toString does not write it.
     */
    public transient boolean changed;

    public int typeId;
    public String label;
    public int slot;
    public int level;

    private static final String[] keys = {
            StringTable2.strings[603], StringTable2.strings[604],
            StringTable2.strings[205], StringTable2.strings[605]
    };

    @Override
    public String toString() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(keys[0], typeId);
        jsonObject.addProperty(keys[1], label);
        jsonObject.addProperty(keys[2], slot);
        jsonObject.addProperty(keys[3], level);
        return jsonObject.toString();
    }

    public ServerEntry(int typeId, String label, int slot, int level) {
        this.typeId = typeId;
        this.label = label;
        this.slot = slot;
        this.level = level;
    }

    /**
     * All four keys must be present: Gson's get returns null for a missing key, and the following
     * getAs call then throws.
     */
    public static ServerEntry fromJson2(String s) {
        JsonObject jsonObject = new Gson().fromJson(s, JsonObject.class);
        return new ServerEntry(
                jsonObject.get(keys[0]).getAsInt(),
                jsonObject.get(keys[1]).getAsString(),
                jsonObject.get(keys[2]).getAsInt(),
                jsonObject.get(keys[3]).getAsInt());
    }
}
