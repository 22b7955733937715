/*
 * Bundles one sound variant's resource location, pitch, gain and streaming flag; location and
 * streaming are fixed, while pitch and gain have setters. SoundManager multiplies pitch and gain
 * by a sound's own factors and clamps the results. The copy constructor duplicates all four
 * fields, so a copy's pitch and gain can be changed on their own.
 */
package unnamed;

public class SoundParams
{
    private final ResourceLocation location;
    private final boolean streaming;
    private double pitch;
    private double gain;
    
    public double getPitch() {
        return this.pitch;
    }
    
    public SoundParams(final ResourceLocation location, final double pitch, final double gain, final boolean streaming) {
        this.location = location;
        this.pitch = pitch;
        this.gain = gain;
        this.streaming = streaming;
    }
    
    public void setPitch(final double value) {
        this.pitch = value;
    }
    
    public boolean isStreaming() {
        return this.streaming;
    }
    
    public SoundParams(final SoundParams other) {
        this.location = other.location;
        this.pitch = other.pitch;
        this.gain = other.gain;
        this.streaming = other.streaming;
    }
    
    public double getGain() {
        return this.gain;
    }
    
    public ResourceLocation getLocation() {
        return this.location;
    }
    
    public void setGain(final double value) {
        this.gain = value;
    }
}
