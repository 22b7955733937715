/*
 * Sound type whose step, place and break sounds are fixed entries from a shared string table, not
 * the base class's prefix-plus-name strings.
 */
package unnamed;

final class AnvilSoundType extends SoundType {
    @Override
    public String getStepSound() {
        return StringTable3.strings[0x23de & ~0x7826];
    }

    @Override
    public String getPlaceSound() {
        return StringTable3.strings[0x17dc & 0x4bf8];
    }

    AnvilSoundType(String soundName, float volume, float pitch) {
        super(soundName, volume, pitch);
    }

    @Override
    public String getBreakSound() {
        return StringTable3.strings[0x13fd & 0x4bd9];
    }
}
