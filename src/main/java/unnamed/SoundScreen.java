/*
 * A settings structure that registers itself as the static instance and sets its flag from a fixed
 * constant when built.
 */
package unnamed;

public class SoundScreen extends Structure {
    public static SoundScreen instance;

    public SoundScreen() {
        super(ClientStringTable.strings[~0x5e88 & 0xb76 & (0x5d5f & 0x45de)], 0xc1f & 0xe);
        SoundScreen.instance = this;
        this.setFlagged((0x4211 & 0x1169) != 0);
    }
}
