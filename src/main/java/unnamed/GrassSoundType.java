/*
 * Sound type with fixed string-table entries for step and place sounds; its break sound stays the
 * base prefix plus name.
 */
package unnamed;

final class GrassSoundType extends SoundType {
    GrassSoundType(String soundName, float volume, float pitch) {
        super(soundName, volume, pitch);
    }

    @Override
    public String getStepSound() {
        return StringTable3.strings[0x17da & ~0x5421];
    }

    @Override
    public String getPlaceSound() {
        return StringTable3.strings[0x3ff & ~0x424];
    }
}
