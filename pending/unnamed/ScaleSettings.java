package unnamed;

/**
 * ModuleSettings module read by the skull and fishing-hook layers: while its setting is on they scale
 * what they draw. Names shown in the module list are not in the project's tables: placeholders.
 */
public class ScaleSettings extends Structure {
    public static final ScaleSettings instance = new ScaleSettings();
    public final SettingBuilder enabled;

    public ScaleSettings() {
        super("'ScaleSettings'");
        this.enabled = new SettingBuilder(this, "'ScaleSettings.enabled'").setBoolean(false);
    }
}
