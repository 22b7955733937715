package unnamed;

/**
 * ModuleSettings module that, while on, lets the extra screen and extra menu keys open their screens.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class ExtraScreensModule extends Structure {
    public static final ExtraScreensModule INSTANCE = new ExtraScreensModule();

    public ExtraScreensModule() {
        super("'ExtraScreensModule'");
    }
}
