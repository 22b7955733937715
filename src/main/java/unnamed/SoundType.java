/*
 * Holds a sound name with its volume and pitch. Break and step names are a fixed table prefix plus
 * the name, and the place sound defaults to the step sound. Subclasses replace these with fixed
 * entries.
 */
package unnamed;

public class SoundType {
    public final float pitch;
    public final String soundName;
    public final float volume;

    public SoundType(String soundName, float volume, float pitch) {
        this.soundName = soundName;
        this.volume = volume;
        this.pitch = pitch;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public String getBreakSound() {
        return StringTable2.strings[0xabf & 0x63f] + soundName;
    }

    public String getStepSound() {
        return StringTable2.strings[0x623f & 0x23e] + soundName;
    }

    public String getPlaceSound() {
        return getStepSound();
    }
}
