package unnamed;

public class AnimationPlayer {
    public NodeGroup clip;
    public float time;
    public int duration;
    public float speed = 1.0F;
    public boolean looping = (0x57 & 0x5300) != 0;
    /**
     * -1 means there is no count. Only positive counts go down, and isFinished() ends a looping
     * clip only at 0.
     */
    public int repeatCount = ~0 & ~0;
    public boolean finished = (~0x7dfd & 0x6520) != 0;
    public boolean playing = (0x4311 & 0x61) != 0;

    public void update() {
        if (this.playing) {
            // Advances one speed step per call; a negative speed plays backwards.
            this.time = this.time + this.speed;
            if (this.looping) {
                // Wraps at most one duration per call. With duration 20, time 19.5 and speed 1,
                // time becomes 20.5 and then 0.5.
                if ((this.time >= this.duration) && (this.speed > 0F)) {
                    this.time -= this.duration;
                    if (this.repeatCount > 0) {
                        this.repeatCount -= (0x4691 & 0x3023);
                    }
                } else if ((this.time < 0F) && (this.speed < 0F)) {
                    this.time += this.duration;
                    if (this.repeatCount > 0) {
                        this.repeatCount -= (0x302d & 0x4001);
                    }
                }
            }
        }
    }

    /**
     * Timelines with no bone of the same name in the skeleton are skipped.
     */
    public void apply(Skeleton skeleton, float partialTicks) {
        for (Timeline timeline : this.clip.children.values()) {
            Bone bone = skeleton.bones.get(timeline.name);

            if (bone != null) {
                timeline.apply(bone, this.predictTime(partialTicks));
            }
        }
    }

    public AnimationPlayer(NodeGroup clip) {
        this(clip, (0x2008 & ~0x6d9f) != 0);
    }

    public AnimationPlayer(NodeGroup clip, boolean looping) {
        this.clip = clip;
        this.duration = clip.depth();
        this.looping = looping;
    }

    // Time advanced by dt at the current speed, wrapped into the clip when looping
    public float predictTime(float dt) {
        float time = this.time + (dt * this.speed);

        if (this.looping) {
            if ((time >= this.duration) && (this.speed > 0F)) {
                time -= this.duration;
                if (this.repeatCount > 0) {
                    this.repeatCount -= (0x4069 & 0x1805);
                }
            } else if ((time < 0F) && (this.speed < 0F)) {
                time += this.duration;
                if (this.repeatCount > 0) {
                    this.repeatCount -= (~0x2ff6 & 0x2065);
                }
            }
        } else {
            return time;
        }

        return time;
    }

    public boolean isFinished() {
        if (this.looping) {
            return (this.repeatCount == ((0xcb6 & 0xfd) & (0x69b8 & 0x48)))
                    ? (0x5a41 & 0x2481) != 0
                    : (0x2810 & 0x146f) != 0;
        } else {
            // A non-looping clip counts as finished only once time is strictly past duration.
            return (this.time > this.duration)
                    ? (0x1d & 0x4603) != 0
                    : (~0x79bf & 4) != 0;
        }
    }
}
