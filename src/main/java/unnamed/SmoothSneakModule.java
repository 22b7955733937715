package unnamed;

/**
 * ModuleSettings module that eases the camera into and out of sneaking (enabled).
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class SmoothSneakModule extends Structure {
    public static SmoothSneakModule INSTANCE;
    public final SettingBuilder enabled;

    public SmoothSneakModule() {
        super("'SmoothSneakModule'");
        INSTANCE = this;
        this.enabled = new SettingBuilder(this, "'SmoothSneakModule.enabled'").setBoolean(false);
    }
}
