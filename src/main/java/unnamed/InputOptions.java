package unnamed;

/**
 * While this module is on, screens also take keyboard events that carry only a character (key
 * code 0, as input methods send them) and not just key presses (BaseScreen.handleKeyboardInput).
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class InputOptions extends Structure {
    public static InputOptions instance;

    public InputOptions() {
        super("'InputOptions'", 14);
        instance = this;
    }
}
