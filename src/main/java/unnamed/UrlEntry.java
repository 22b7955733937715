/*
 * Sends a URL and a title as two strings. read accepts up to 32767 characters for the URL and 40
 * for the title.
 */
package unnamed;

public class UrlEntry
implements Packet {
    private String url;
    private String title;

    @Override
    public void read(PacketBuffer buf) {
        this.url = buf.readString(Short.MAX_VALUE);
        this.title = buf.readString(40);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(this.url);
        buf.writeString(this.title);
    }

    public UrlEntry() {
    }

    public UrlEntry(String url, String title) {
        this.url = url;
        this.title = title;
        // The constructor enforces the same 40-character limit that read uses, so a 41-character
        // title throws IllegalArgumentException. A null title throws NullPointerException here.
        if (title.length() > 40) {
            throw new IllegalArgumentException(StringTable.strings[~0x44d4 & 0x72f] + title.length() + NameTable.strings[0x605f & ~0x7f38]);
        }
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }
}
