package unnamed;

/**
 * ModuleSettings module that lets blocks be hit while an item is in use (breakWhileUsing).
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class MultiTaskModule extends Structure {
    public static MultiTaskModule INSTANCE;
    public final SettingBuilder breakWhileUsing;

    public MultiTaskModule() {
        super("'MultiTaskModule'");
        INSTANCE = this;
        this.breakWhileUsing = new SettingBuilder(this, "'MultiTaskModule.breakWhileUsing'").setBoolean(false);
    }
}
