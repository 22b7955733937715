package unnamed;

/**
 * The preset state GameOptions.resetSettings puts back to its default. No other code of the
 * project names a preset of these settings or shows what one holds, so this keeps only the
 * selection and the index the reset sets; storing and applying them change nothing else.
 */
final class PresetManager {
    static final int DEFAULT_PRESET = 0;
    static int presetIndex;
    private static int selectedPreset = DEFAULT_PRESET;

    private PresetManager() {
    }

    static void selectPreset(int preset) {
        selectedPreset = preset;
    }

    static void saveState() {
    }

    static void applyState() {
    }
}
