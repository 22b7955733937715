/*
 * Holds one scheduled frame: the source frame to show, for how many ticks, and the ticks counted
 * so far.
 */
package unnamed;

public class AnimationFrame {
    public final int frameIndex;
    public final int frameDuration;
    public int ticks = 0;

    public AnimationFrame(final int frameIndex, final int frameLength) {
        this.frameIndex = frameIndex;
        this.frameDuration = frameLength;
    }
}
