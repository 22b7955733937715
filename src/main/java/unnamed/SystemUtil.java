package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The operating system, and polling a key code directly.
 */
public class SystemUtil {
    private SystemUtil() {
    }

    public static OperatingSystem detectOs() {
        return Platform.getPlatform();
    }

    public static boolean isMacOs() {
        return detectOs() == OperatingSystem.MAC_OS;
    }

    /**
     * Whether the key or mouse button with this code is held now. Code 0 is unbound; negative
     * codes are mouse buttons offset by 100 (-100 is button 0), as key bindings store them. Codes
     * outside -100..255 are never held.
     */
    public static boolean isKeyDown(int keyCode) {
        return keyCode != 0 && keyCode >= -100 && keyCode <= 255 && (keyCode < 0 ? Mouse.isButtonDown(keyCode + 100) : Keyboard.isKeyDown(keyCode));
    }
}
