/*
 * File-backed list of IpBanEntry records, looked up by a key reduced from the text form of a
 * socket address.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.SocketAddress;

public class IpBanList extends JsonEntryStore<String, IpBanEntry> {

    public IpBanList(File file1) {
        super(file1);
    }

    @Override
    protected StoreEntry<String> createEntry(JsonObject jsonobject) {
        return new IpBanEntry(jsonobject);
    }

    public boolean containsAddress(SocketAddress socketaddress) {
        return contains(addressToKey(socketaddress));
    }

    public IpBanEntry getEntry(SocketAddress socketaddress) {
        return get(addressToKey(socketaddress));
    }

    /**
     * Turns the address text into the lookup key. Each step runs only if its table marker occurs:
     * the first keeps what follows the first '/', the second keeps what precedes the first ':'.
     * With no '/', indexOf gives -1, so substring(0) keeps the whole text.
     */
    private String addressToKey(SocketAddress socketaddress) {
        String s = socketaddress.toString();
        if (s.contains(StringTable2.strings[0x4806 & 0x15cf]))
            s = s.substring(s.indexOf('/') + 1);
        if (s.contains(StringTable2.strings[0x9dd & ~0x6a23]))
            s = s.substring(0, s.indexOf(':'));
        return s;
    }
}
