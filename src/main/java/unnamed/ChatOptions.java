package unnamed;

/**
 * ModuleSettings module of the free-look controls: colorsOption makes the key toggle instead of hold,
 * linksOption and shadowOption invert the horizontal and vertical turn.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class ChatOptions extends Structure {
    public static ChatOptions instance;
    public final SettingBuilder colorsOption;
    public final SettingBuilder linksOption;
    public final SettingBuilder shadowOption;

    public ChatOptions() {
        super("'ChatOptions'");
        ChatOptions.instance = this;
        this.colorsOption = new SettingBuilder(this, "'ChatOptions.colorsOption'").setBoolean(false);
        this.linksOption = new SettingBuilder(this, "'ChatOptions.linksOption'").setBoolean(false);
        this.shadowOption = new SettingBuilder(this, "'ChatOptions.shadowOption'").setBoolean(false);
    }
}
