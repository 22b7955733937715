package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

/**
 * Grabs and frees the mouse cursor and reads how far the mouse moved since the last poll.
 */
public class MouseHelper {
    /**
     * Movement in pixels between the last two polls; y grows upwards.
     */
    public int deltaX;
    public int deltaY;

    /**
     * Hides and captures the cursor, dropping any movement made before.
     */
    public void grabCursor() {
        Mouse.setGrabbed(true);
        this.deltaX = 0;
        this.deltaY = 0;
    }

    /**
     * Puts the cursor back in the middle of the window and shows it.
     */
    public void ungrabCursor() {
        Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
        Mouse.setGrabbed(false);
    }

    public void poll() {
        this.deltaX = Mouse.getDX();
        this.deltaY = Mouse.getDY();
    }
}
