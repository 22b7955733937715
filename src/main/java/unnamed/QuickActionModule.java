package unnamed;

/**
 * ModuleSettings module that, while on, lets its key run the quick action.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class QuickActionModule extends Structure {
    public static final QuickActionModule INSTANCE = new QuickActionModule();

    public QuickActionModule() {
        super("'QuickActionModule'");
    }
}
