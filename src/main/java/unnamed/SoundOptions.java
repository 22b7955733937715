package unnamed;

/**
 * ModuleSettings module that repeats the hit sounds: while it is on, an attack plays the hit sound
 * effectsOption times and a secondary hit secondaryEffectsOption times.
 * Names shown in the module list are not in the project's tables: placeholders.
 */
public class SoundOptions extends Structure {
    public static SoundOptions instance;
    public final SettingBuilder effectsOption;
    public final SettingBuilder secondaryEffectsOption;

    public SoundOptions() {
        super("'SoundOptions'");
        SoundOptions.instance = this;
        this.effectsOption = new SettingBuilder(this, "'SoundOptions.effectsOption'").setNumber(Integer.valueOf(1)).setRgb(1, 10, 1);
        this.secondaryEffectsOption = new SettingBuilder(this, "'SoundOptions.secondaryEffectsOption'").setNumber(Integer.valueOf(1)).setRgb(1, 10, 1);
    }
}
