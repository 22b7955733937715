package unnamed;

import java.util.Map;

/**
 * One animation being played on a skeleton: counts game ticks from the start and poses the bones
 * from the animation's timelines at that time. It is played repeatCount times (once when the
 * count is below 2); while looping, the time wraps at the end of the animation.
 */
public class PlaybackState {
    public final NodeGroup animation;
    public int repeatCount = 1;
    public boolean looping;
    private final int duration;
    private int ticks;

    public PlaybackState(NodeGroup animation) {
        this.animation = animation;
        this.duration = animation.depth();
    }

    /**
     * Called once per game tick while the animation plays.
     */
    public void update() {
        ++this.ticks;
    }

    public boolean isFinished() {
        return this.ticks >= this.duration * Math.max(1, this.repeatCount);
    }

    /**
     * Poses the bones of the skeleton that the animation has timelines for; partialTicks is the
     * part of a tick passed since the last update.
     */
    public void apply(Skeleton skeleton, float partialTicks) {
        float time = (float) this.ticks + partialTicks;

        if (this.looping && this.duration > 0) {
            time %= (float) this.duration;
        } else if (time > (float) this.duration) {
            time = (float) this.duration;
        }

        for (Map.Entry<String, Timeline> entry : this.animation.children.entrySet()) {
            Bone bone = skeleton.bones.get(entry.getKey());

            if (bone != null) {
                entry.getValue().apply(bone, time);
            }
        }
    }
}
