package unnamed;

public class SimpleToggleModule extends Structure {
    public static SimpleToggleModule instance;
    public final Setting enabledSetting;

    public SimpleToggleModule() {
        super(ErrorStrings.strings[106], 14);
        SimpleToggleModule.instance = this;
        new Setting(this, ErrorStrings.strings[107]);
        // Starts disabled; other code reads it through the static instance.
        this.enabledSetting = new Setting(this, ErrorStrings.strings[108]).setBoolean(false);
        this.setFlagged(true);
    }
}
