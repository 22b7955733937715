package unnamed;

/**
 * ModuleSettings module of the player cosmetics: whether other players' cosmetics show (tracerSetting)
 * and which cosmetic layers are drawn (rank, weapon, orbit, held item), and whether their
 * animations run (speedSetting).
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class ModuleSettings extends Structure {
    public static ModuleSettings instance;
    public final SettingBuilder tracerSetting;
    public final SettingBuilder nameTagSetting;
    public final SettingBuilder noSlowSetting;
    public final SettingBuilder timerSetting;
    public final SettingBuilder reachSetting;
    public final SettingBuilder speedSetting;

    public ModuleSettings() {
        super("'ModuleSettings'");
        // ModuleManager builds the one instance; ClientCore and ItemLayerRenderer2 read it after that.
        instance = this;
        this.tracerSetting = new SettingBuilder(this, "'ModuleSettings.tracerSetting'").setBoolean(false);
        this.nameTagSetting = new SettingBuilder(this, "'ModuleSettings.nameTagSetting'").setBoolean(false);
        this.noSlowSetting = new SettingBuilder(this, "'ModuleSettings.noSlowSetting'").setBoolean(false);
        this.timerSetting = new SettingBuilder(this, "'ModuleSettings.timerSetting'").setBoolean(false);
        this.reachSetting = new SettingBuilder(this, "'ModuleSettings.reachSetting'").setBoolean(false);
        this.speedSetting = new SettingBuilder(this, "'ModuleSettings.speedSetting'").setBoolean(false);
    }
}
