package unnamed;

/**
 * ModuleSettings module: while on, every hit shows the critical-hit particles (criticals) and the
 * enchanted-hit particles (enchantments), also when the hit is neither.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class HitParticles extends Structure {
    public static HitParticles instance;
    public final SettingBuilder criticals;
    public final SettingBuilder enchantments;

    public HitParticles() {
        super("'HitParticles'");
        instance = this;
        this.criticals = new SettingBuilder(this, "'HitParticles.criticals'").setBoolean(false);
        this.enchantments = new SettingBuilder(this, "'HitParticles.enchantments'").setBoolean(false);
    }
}
