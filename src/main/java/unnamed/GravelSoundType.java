/*
 * Sound type with fixed string-table entries for step and place sounds; its break sound stays the
 * base prefix plus name.
 */
package unnamed;

final class GravelSoundType extends SoundType {
    GravelSoundType(String soundName, float volume, float pitch) {
        super(soundName, volume, pitch);
    }

    @Override
    public String getStepSound() {
        return StringTable3.strings[0x53df & 0x2bd6];
    }

    @Override
    public String getPlaceSound() {
        return StringTable3.strings[~0x7c28 & 0x27d7];
    }
}
