package unnamed;

/**
 * Gives the host and port a connection's handshake names (ThreadConnect). The project shows no
 * rewriting of either, so both are handed back as given.
 */
public class AddressResolver {
    public String resolveHost(String host) {
        return host;
    }

    public int resolvePort(String host, int port) {
        return port;
    }
}
