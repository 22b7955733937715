package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash-report detail giving the scaled screen size, the window size and the GUI scale factor.
 */
class ScreenSizeDetail implements Callable {
    final GameRenderer renderer;
    final ResolutionScaler resolution;

    ScreenSizeDetail(GameRenderer renderer, ResolutionScaler resolution) {
        this.renderer = renderer;
        this.resolution = resolution;
    }

    @Override
    public Object call() {
        return this.resolution.getWidth() + " x " + this.resolution.getHeight() + " / " + this.renderer.minecraft.displayWidth + " x " + this.renderer.minecraft.displayHeight + " / " + this.resolution.getScaleFactor();
    }
}
