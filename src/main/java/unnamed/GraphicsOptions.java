package unnamed;

/**
 * ModuleSettings module of display switches that renderers and the player controller read: translucent
 * leg armour (particles), the old arm pose (showHud off), swallowing block clicks while an item
 * is in use (entityShadows), and the debug box without eye line and look vector (fancyGrass).
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class GraphicsOptions extends Structure {
    public static GraphicsOptions instance;
    public final SettingBuilder particles;
    public final SettingBuilder showHud;
    public final SettingBuilder entityShadows;
    public final SettingBuilder fancyGrass;

    public GraphicsOptions() {
        super("'GraphicsOptions'");
        GraphicsOptions.instance = this;
        this.particles = new SettingBuilder(this, "'GraphicsOptions.particles'").setBoolean(false);
        this.showHud = new SettingBuilder(this, "'GraphicsOptions.showHud'").setBoolean(false);
        this.entityShadows = new SettingBuilder(this, "'GraphicsOptions.entityShadows'").setBoolean(false);
        this.fancyGrass = new SettingBuilder(this, "'GraphicsOptions.fancyGrass'").setBoolean(false);
    }
}
