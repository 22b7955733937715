package unnamed;

/**
 * The chat module: while it is on, ChatGui draws the chat, styled by these settings (slide-in
 * animation and its speed, line background and its colour, offset, text shadow, line count), and
 * the chat can be cleared when the title screen opens (GameClient).
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class ChatWatcher extends Structure {
    public static ChatWatcher instance;
    public final SettingBuilder animateMessages;
    public final SettingBuilder animationSpeed;
    public final SettingBuilder showBackground;
    public final SettingBuilder customBackgroundColor;
    public final SettingBuilder backgroundColor;
    public final SettingBuilder offsetChat;
    public final SettingBuilder textShadow;
    public final SettingBuilder maxLines;
    public final SettingBuilder clearOnMenu;

    public ChatWatcher() {
        super("'ChatWatcher'", 14);
        instance = this;
        this.animateMessages = new SettingBuilder(this, "'ChatWatcher.animateMessages'").setBoolean(false);
        this.animationSpeed = new SettingBuilder(this, "'ChatWatcher.animationSpeed'").setNumber(Float.valueOf(1.0F)).setColor(0.1F, 2.0F, 0.1F);
        this.showBackground = new SettingBuilder(this, "'ChatWatcher.showBackground'").setBoolean(true);
        this.customBackgroundColor = new SettingBuilder(this, "'ChatWatcher.customBackgroundColor'").setBoolean(false);
        this.backgroundColor = new SettingBuilder(this, "'ChatWatcher.backgroundColor'").setIntPair(0x000000, 0);
        this.offsetChat = new SettingBuilder(this, "'ChatWatcher.offsetChat'").setBoolean(false);
        this.textShadow = new SettingBuilder(this, "'ChatWatcher.textShadow'").setBoolean(true);
        this.maxLines = new SettingBuilder(this, "'ChatWatcher.maxLines'").setNumber(Integer.valueOf(100)).setRgb(10, 1000, 10);
        this.clearOnMenu = new SettingBuilder(this, "'ChatWatcher.clearOnMenu'").setBoolean(false);
        // The chat is drawn only while this module is on, so it starts on.
        this.setFlagged(true);
    }

    /**
     * Slide-in progress gained per millisecond: the speed setting of 1.0 runs the animation in a
     * tenth of a second.
     */
    public float getBrightness() {
        return this.animationSpeed.getFloatValue() / 100.0F;
    }

    /**
     * ChatGui hands every new chat line to the module while it is on. What the module does with a
     * line is not shown by any code in the project, so nothing is done here.
     */
    public void onChatMessage(TextComponent message) {
    }
}
