/*
 * A text widget whose text is always the game client's current frames-per-second value.
 */
package unnamed;

public class DebugScreen extends TextWidget {
    public DebugScreen() {
        super(DefaultStrings.strings[~0x74cb & 0x6734 & (0x46fb & 0x6f7)]);
    }

    @Override
    public Object getText() {
        return GameClient.getFps();
    }
}
