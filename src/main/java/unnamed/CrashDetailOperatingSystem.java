/*
 * Crash-report detail whose value is the extension report string returned by RenderHelper; the
 * stored client is not read.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailOperatingSystem implements Callable {

    final GameClient client;

    CrashDetailOperatingSystem(GameClient client) {
        this.client = client;
    }

    @Override
    public Object call() {
        return this.getDescription();
    }

    public String getDescription() {
        return RenderHelper.getExtensionReport();
    }
}
