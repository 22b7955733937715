/* Stand-in for the add-on's hit monitor (ClientCore.updater): the general setting updaterToggle
 * starts and closes it, ClientCore hands it the ray-trace result of every attack while it runs and
 * then reports a different client name to servers, and GameClient closes it on shutdown. What it
 * does with the samples is not in the project (nothing reads them back, so they would leave the
 * client): this stand-in only keeps whether it runs and drops the samples. */
package unnamed;

public class LagMonitor {
    private final ClientCore core;
    private boolean enabled;

    public LagMonitor(ClientCore core) {
        this.core = core;
    }

    public void start() {
        this.enabled = true;
    }

    public void close() {
        this.enabled = false;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void sample(HitResult hit) {
    }
}
