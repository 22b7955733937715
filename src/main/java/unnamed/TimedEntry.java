/*
 * Base for stored entries that carry a creation date, a source, an optional expiration and a
 * reason, read from and written to JSON with one shared date format. Missing or unparsable fields
 * fall back to defaults instead of failing, and an entry without an expiration never expires.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class TimedEntry<T> extends StoreEntry<T> {

    /**
     * null means no expiration; hasExpired then always returns false.
     */
    protected final Date expiration;
    protected final String source;
    protected final String reason;
    protected final Date created;
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(StringTable5.strings[0x298d & 0x45fe]);

    protected TimedEntry(T t, JsonObject jsonobject) {
        super(t, jsonobject);
        Date date;
        try {
            // A missing or unparsable creation date becomes the time of loading.
            date = jsonobject.has(StringTable6.strings[0x2871 & ~0x6aae]) ? DATE_FORMAT.parse(jsonobject.get(StringTable6.strings[0xd1 & 0x2451]).getAsString()) : new Date();
        }
        catch (ParseException e) {
            date = new Date();
        }

        created = date;
        source = jsonobject.has(StringTable4.strings[0x43fa & ~0x704e]) ? jsonobject.get(StringTable4.strings[0x2bba & ~0x7c4f]).getAsString() : StringTable6.strings[0x50df & ~0x5ab0];
        Date date1;
        try {
            // A missing or unparsable expiration becomes null, so the entry never expires.
            date1 = jsonobject.has(StringTable6.strings[0x153 & 0x225e]) ? DATE_FORMAT.parse(jsonobject.get(StringTable6.strings[0x72 & ~0x5fad]).getAsString()) : null;
        }
        catch (ParseException e) {
            date1 = null;
        }

        expiration = date1;
        reason = jsonobject.has(StringTable8.strings[0x1dc & ~0x2e2e]) ? jsonobject.get(StringTable8.strings[0x51d4 & ~0x7227]).getAsString() : StringTable6.strings[0x4258 & 0x50];
    }

    @Override
    protected void writeToJson(JsonObject jsonobject) {
        jsonobject.addProperty(StringTable6.strings[0x2155 & 0x451], DATE_FORMAT.format(created));
        jsonobject.addProperty(StringTable4.strings[0x43b8 & 0x13b1], source);
        // A null expiration is written as a fixed table string instead of a formatted date.
        jsonobject.addProperty(StringTable6.strings[0x3d2 & 0x56], expiration == null ? StringTable6.strings[0xd7 & 0x45b] : DATE_FORMAT.format(expiration));
        jsonobject.addProperty(StringTable8.strings[0x9d6 & 0x51f0], reason);
    }

    public TimedEntry(T t, Date date, String s, Date date1, String s1) {
        super(t);
        // Null arguments get defaults: the current time for creation and table strings for source
        // and reason; a null expiration stays null.
        created = date == null ? new Date() : date;
        source = s == null ? StringTable6.strings[0x235f & ~0x6f90] : s;
        expiration = date1;
        reason = s1 == null ? StringTable6.strings[0x3158 & 0x8d5] : s1;
    }

    @Override
    boolean hasExpired() {
        // The entry counts as expired only once the expiration is strictly before the current
        // time.
        return expiration == null ? false : expiration.before(new Date());
    }

    public String getReason() {
        return reason;
    }

    public Date getExpiration() {
        return expiration;
    }
}
