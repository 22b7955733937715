package unnamed;

/**
 * Builds a settings structure with three setting entries, the last two given integer pairs, and
 * publishes the newest instance through a static field.
 */
public class GraphicsScreen extends Structure {
    public static GraphicsScreen instance;
    public final SettingBuilder sliderA;
    public final SettingBuilder sliderB;

    public GraphicsScreen() {
        super(NameTable.strings[0x1ed & 0x1d49 & (~0x2c23 & ~0x2e13)], 0x389e & 0x404e);
        // This builder is created only for what its constructor does with this structure; no
        // reference to it is kept.
        new SettingBuilder(this, NameTable.strings[0x7b49 & 0x2bc9 & (~0x7a96 & ~0x20b0)]);
        this.sliderA = (new SettingBuilder(this, NameTable.strings[~0x4e94 & ~0x6ca4 & (0x4bef & 0x4bfe)])).setIntPair(~0x7f9413 & ~0x182f33, 0x41a4 & 0x2013);
        this.sliderB = (new SettingBuilder(this, NameTable.strings[0x736f & 0x775b & (0x5ff & ~0x2a04)])).setIntPair(~0x950624 & ~0x8ecf60, 0x4321 & 0x1090);
        GraphicsScreen.instance = this;
    }
}
