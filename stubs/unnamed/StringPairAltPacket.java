/* Stand-in for a message of the add-on's online service protocol (see SessionClient): the player's
 * name and where they play (a server address, or a fixed text for single player). The protocol
 * itself is not in the project, so the message only holds its two values. */
package unnamed;

public class StringPairAltPacket {
    public final String username;
    public final String server;

    public StringPairAltPacket(String username, String server) {
        this.username = username;
        this.server = server;
    }
}
