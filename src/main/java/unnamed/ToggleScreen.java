/*
 * A settings structure whose flag starts from the context's native-support value; turning it on
 * without that support opens a hint screen instead of changing the flag.
 */
package unnamed;

public class ToggleScreen extends Structure {
    public static ToggleScreen instance;

    public ToggleScreen() {
        super(ClientStringTable.strings[0x9bd & 0xdb5 & (~0x3c14 & ~0x2c5a)], 0xb1e & 0x40e);
        ToggleScreen.instance = this;
        // Calls the base setter directly, so construction never opens the hint screen.
        super.setFlagged(this.game.context.hasNativeSupport);
    }

    @Override
    public void setFlagged(boolean showLabel) {
        if (showLabel && !this.game.context.hasNativeSupport) {
            GameClient game = this.game;
            // The current screen is handed to the hint screen together with the message lines.
            BaseScreen prev = this.game.currentScreen;
            String[] lines = new String[~0x66fc & 0x1];
            lines[~0x7f76 & 0x1320] = ClientStringTable.strings[0x1bb3 & 0x1de2 & (~0x7c4d & 0x43b2)];
            game.setScreen(new HintScreen(prev, lines));
        } else {
            super.setFlagged(showLabel);
        }

    }
}
