package unnamed;

/**
 * ModuleSettings module of view settings: scaledEyeHeight lowers the eye height with the GUI scale.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class ViewSettings extends Structure {
    public static final ViewSettings instance = new ViewSettings();
    public final SettingBuilder scaledEyeHeight;

    public ViewSettings() {
        super("'ViewSettings'");
        this.scaledEyeHeight = new SettingBuilder(this, "'ViewSettings.scaledEyeHeight'").setBoolean(false);
    }
}
