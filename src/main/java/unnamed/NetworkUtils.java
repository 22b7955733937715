package unnamed;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Local network helpers.
 */
public class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * A port that was free a moment ago, picked by the system.
     */
    public static int findAvailablePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);

        try {
            return socket.getLocalPort();
        } finally {
            socket.close();
        }
    }
}
