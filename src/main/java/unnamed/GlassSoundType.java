/*
 * Sound type with a fixed step sound, which the base place sound also reuses.
 */
package unnamed;

final class GlassSoundType extends SoundType {
    @Override
    public String getStepSound() {
        return StringTable3.strings[0x3d6 & 0x3d4];
    }

    GlassSoundType(String soundName, float volume, float pitch) {
        super(soundName, volume, pitch);
    }
}
