/* Stand-in for the add-on's link to a desktop presence program (it shows which server the player
 * is on; ClientCore starts it on Windows only). No such program is reachable here: the stand-in
 * keeps the server it is told about and talks to nothing. */
package unnamed;

public class RichPresenceThread {
    private final GameClient game;
    private ServerData server;
    private boolean running;

    public RichPresenceThread(GameClient game) {
        this.game = game;
    }

    public void start() {
        this.running = true;
    }

    /** Null while in single player or not connected. */
    public void setServer(ServerData server) {
        this.server = server;
    }

    public void stop(boolean clear) {
        this.running = false;
        if (clear) {
            this.server = null;
        }
    }
}
