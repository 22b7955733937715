/*
 * Crash-report detail whose value is the version string reported by the LWJGL Sys class; the
 * stored client is not read.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.Sys;

class CrashDetailLwjglVersion implements Callable {

    final GameClient client;

    @Override
    public Object call() {
        return this.getDescription();
    }

    CrashDetailLwjglVersion(GameClient client) {
        this.client = client;
    }

    public String getDescription() {
        return Sys.getVersion();
    }
}
