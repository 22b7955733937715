/* Stand-in for the add-on's client of its maker's online service (the connection that tells the
 * service which server the player is on and carries the service's messages back). That service
 * cannot be reached from here: this stand-in connects to nothing, sends nothing and receives
 * nothing. */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SessionClient {
    /** Shut down by ClientCore.shutdown; nothing is ever scheduled on it here. */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "'SessionClient.thread'");
        thread.setDaemon(true);
        return thread;
    });

    private final GameClient game;

    public SessionClient(GameClient game) {
        this.game = game;
    }

    /** The real client opens its connection here; there is no service to connect to. */
    public void start() {
    }

    /** The packet would go to the service; with no connection it is dropped. */
    public void send(StringPairAltPacket packet) {
    }
}
