/*
 * Immutable pair of a version name and a protocol number, converted to JSON by
 * ServerVersionAdapter.
 */
package unnamed;

public class ServerVersion {
    private final String name;
    private final int protocol;

    public int getProtocol() {
        return this.protocol;
    }

    public ServerVersion(String name, int protocol) {
        this.name = name;
        this.protocol = protocol;
    }

    public String getName() {
        return this.name;
    }
}
