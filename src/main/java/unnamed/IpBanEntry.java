/*
 * Ban entry keyed by an address string, written to and read back from JSON together with the timed
 * fields of TimedEntry.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.Date;

public class IpBanEntry extends TimedEntry<String> {

    @Override
    protected void writeToJson(JsonObject jsonobject) {
        // An entry with a null value writes nothing at all, not even the inherited fields.
        if (getValue() != null) {
            jsonobject.addProperty(StringTable7.strings[0x135b & 0xb4d], getValue());
            super.writeToJson(jsonobject);
        }
    }

    public IpBanEntry(String s, Date date, String s1, Date date1, String s2) {
        super(s, date, s1, date1, s2);
    }

    public IpBanEntry(String s) {
        // Address only: TimedEntry fills in the current time, default source and reason, and no
        // expiration.
        this(s, null, null, null, null);
    }

    private static String readSourceFromJson(JsonObject jsonobject) {
        // Returns null when the field is absent.
        return jsonobject.has(StringTable7.strings[0x359 & 0x1349]) ? jsonobject.get(StringTable7.strings[0x2359 & 0x136b]).getAsString() : null;
    }

    public IpBanEntry(JsonObject jsonobject) {
        super(readSourceFromJson(jsonobject), jsonobject);
    }
}
