/*
 * Returns RenderHelper.getCpuInfo() each time it is called.
 */
package unnamed;

import java.util.concurrent.Callable;

public class PlayerListCallable implements Callable {

    @Override
    public Object call() {
        return RenderHelper.getCpuInfo();
    }
}
