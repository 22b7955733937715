/*
 * Registers a flagged module with one public boolean setting, off by default, reachable through
 * the static instance that the constructor sets.
 */
package unnamed;

public class SimpleToggleModule extends Structure {
    public static SimpleToggleModule instance;
    public final SettingBuilder enabledSetting;

    public SimpleToggleModule() {
        super(StringTable.strings[106], 14);
        SimpleToggleModule.instance = this;
        new SettingBuilder(this, StringTable.strings[107]);
        this.enabledSetting = new SettingBuilder(this, StringTable.strings[108]).setBoolean(false);
        this.setFlagged(true);
    }
}
