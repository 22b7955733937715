package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash-report detail giving the mouse position in scaled screen coordinates and in window
 * pixels.
 */
class MousePositionDetail implements Callable {
    final GameRenderer renderer;
    final int scaledX;
    final int scaledY;

    MousePositionDetail(GameRenderer renderer, int scaledX, int scaledY) {
        this.renderer = renderer;
        this.scaledX = scaledX;
        this.scaledY = scaledY;
    }

    @Override
    public Object call() {
        return this.scaledX + ", " + this.scaledY + " / " + org.lwjgl.input.Mouse.getX() + ", " + org.lwjgl.input.Mouse.getY();
    }
}
