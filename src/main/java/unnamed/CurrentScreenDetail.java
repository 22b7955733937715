package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash-report detail naming the class of the screen being drawn.
 */
class CurrentScreenDetail implements Callable {
    final GameRenderer renderer;

    CurrentScreenDetail(GameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public Object call() {
        return this.renderer.minecraft.currentScreen.getClass().getCanonicalName();
    }
}
