package unnamed;

/**
 * Fixes the client's time of day: while the module is on, every time update from the server sets
 * the world time to this value instead (ClientPacketHandler2; 0 leaves the server's time).
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class TimeOverride extends Structure {
    public static TimeOverride INSTANCE;
    public final SettingBuilder time;

    public TimeOverride() {
        super("'TimeOverride'", 14);
        INSTANCE = this;
        this.time = new SettingBuilder(this, "'TimeOverride.time'").setNumber(Integer.valueOf(6000)).setRgb(0, 24000, 100);
    }
}
