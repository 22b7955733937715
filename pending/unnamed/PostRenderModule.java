package unnamed;

/**
 * ModuleSettings module: while active is on, the client's post-render hooks run after each frame.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class PostRenderModule extends Structure {
    public static final PostRenderModule INSTANCE = new PostRenderModule();
    public final SettingBuilder active;

    public PostRenderModule() {
        super("'PostRenderModule'");
        this.active = new SettingBuilder(this, "'PostRenderModule.active'").setBoolean(false);
    }
}
