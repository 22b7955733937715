package unnamed;

/**
 * ModuleSettings module holding the colour of the armour enchantment glint (color; white, no cycling, by
 * default) and whether item and armour glint is drawn at all (enchantGlint; on by default).
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class GlintSettings extends Structure {
    public static final GlintSettings instance = new GlintSettings();
    public final SettingBuilder color;
    public final SettingBuilder enchantGlint;

    public GlintSettings() {
        super("'GlintSettings'");
        this.color = new SettingBuilder(this, "'GlintSettings.color'").setIntPair(0xFFFFFFFF, 0);
        this.enchantGlint = new SettingBuilder(this, "'GlintSettings.enchantGlint'").setBoolean(true);
    }
}
