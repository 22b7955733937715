/*
 * A settings structure that also reloads the render utility whenever its flag is set while a world
 * is loaded.
 */
package unnamed;

public class OptionsScreen4 extends Structure {
    public static OptionsScreen4 instance;

    public OptionsScreen4() {
        super(LogStrings.strings[0x10df & 0x12df & (~0x4c22 & 0x22dd)], 0x562e & 0x10e);
        OptionsScreen4.instance = this;
    }

    @Override
    public void setFlagged(boolean showLabel) {
        super.setFlagged(showLabel);
        // With no world loaded only the flag changes.
        if (this.game.world != null) {
            this.game.renderUtil.reload();
        }

    }
}
