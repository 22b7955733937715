package unnamed;

/**
 * Opening animation of screens: while animated is on, container screens and the sign editor grow
 * from the centre with an ease-out over animationSpeed milliseconds.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class ClientPrefs extends Structure {
    public static ClientPrefs instance;
    public final SettingBuilder animated;
    public final SettingBuilder animationSpeed;

    public ClientPrefs() {
        super("'ClientPrefs'", 14);
        instance = this;
        this.animated = new SettingBuilder(this, "'ClientPrefs.animated'").setBoolean(false);
        this.animationSpeed = new SettingBuilder(this, "'ClientPrefs.animationSpeed'").setNumber(Integer.valueOf(250)).setRgb(50, 1000, 50);
    }
}
