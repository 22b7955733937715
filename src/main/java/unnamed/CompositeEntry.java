package unnamed;

/**
 * A shader option whose values are the pack's option profiles: choosing a profile sets every
 * option the profile lists to the profile's value; updateSelection shows the profile that the
 * current option values match, if any.
 */
public class CompositeEntry extends ConfigOption {
    private final UniformBindings[] profiles;
    private final ConfigOption[] options;

    public CompositeEntry(UniformBindings[] profiles, ConfigOption[] options) {
        super(StringTable5.strings[0x137f & 0x27fd], "", profiles[0].getName(), profileNames(profiles), profiles[0].getName(), null);
        this.profiles = profiles;
        this.options = options;
    }

    private static String[] profileNames(UniformBindings[] profiles) {
        String[] names = new String[profiles.length];
        for (int i = 0; i < profiles.length; ++i) {
            names[i] = profiles[i].getName();
        }

        return names;
    }

    @Override
    public void nextValue() {
        super.nextValue();
        this.applyProfile();
    }

    @Override
    public void previousValue() {
        super.previousValue();
        this.applyProfile();
    }

    @Override
    public void resetToDefault() {
        super.resetToDefault();
        this.applyProfile();
    }

    private void applyProfile() {
        UniformBindings profile = this.findProfile(this.getValue());
        if (profile != null) {
            for (String key : profile.getKeys()) {
                ConfigOption option = ValueLookup.findByName(key, this.options);
                if (option != null) {
                    option.setValue(profile.getValue(key));
                }
            }
        }
    }

    /** Selects the first profile whose listed values all equal the options' current values. */
    public void updateSelection() {
        for (UniformBindings profile : this.profiles) {
            if (this.matches(profile)) {
                this.setValue(profile.getName());
                return;
            }
        }
    }

    private boolean matches(UniformBindings profile) {
        for (String key : profile.getKeys()) {
            ConfigOption option = ValueLookup.findByName(key, this.options);
            if (option == null || !DisplayManager.objectsEqual(option.getValue(), profile.getValue(key))) {
                return false;
            }
        }

        return true;
    }

    private UniformBindings findProfile(String name) {
        for (UniformBindings profile : this.profiles) {
            if (profile.getName().equals(name)) {
                return profile;
            }
        }

        return null;
    }
}
