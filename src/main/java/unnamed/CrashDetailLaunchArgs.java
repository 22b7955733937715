/*
 * Crash-report detail whose value is the CPU information string returned by RenderHelper; the
 * stored client is not read.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailLaunchArgs implements Callable {

    final GameClient client;

    CrashDetailLaunchArgs(GameClient client) {
        this.client = client;
    }

    @Override
    public Object call() {
        return this.getDescription();
    }

    public String getDescription() {
        return RenderHelper.getCpuInfo();
    }
}
