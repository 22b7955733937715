package unnamed;

/**
 * What the client uses when it opens a connection to a server (GameClient.connectionSettings).
 */
public class ConnectionSettings {
    public final AddressResolver addressResolver = new AddressResolver();
}
