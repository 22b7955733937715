/*
 * Holds one active effect: a type id that indexes KeyMapping.effectArray, plus remaining duration,
 * amplifier and display flags. tick drives it on each update, asking the type whether the current
 * duration fires and then counting down. merge folds a re-applied effect into this one, and write
 * and read round-trip it through a CompoundTag. Every method that looks up the type assumes the id
 * names a registered entry.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PotionEffect {
    private final int effectTypeId;
    private int duration;
    private int amplifier;
    private boolean hidden;
    private boolean particles;
    private boolean ambient;
    private boolean visible;
    private static final Logger logger = LogManager.getLogger();

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * Copies type, duration, amplifier, ambient and visible; hidden and particles keep their false
     * defaults.
     */
    public PotionEffect(PotionEffect other) {
        this.effectTypeId = other.effectTypeId;
        this.duration = other.duration;
        this.amplifier = other.amplifier;
        this.ambient = other.ambient;
        this.visible = other.visible;
    }


    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getEffectName() {
        return KeyMapping.effectArray[this.effectTypeId].getName();
    }

    private int decrementDuration() {
        return --this.duration;
    }

    /**
     * Checks shouldApplyTick against the duration before decrementing it, then reports whether
     * time remains. For example, duration 1 may apply once, drops to 0 and returns false; a
     * duration of zero or less just returns false.
     */
    public boolean tick(LivingEntity entity) {
        if (this.duration > 0) {
            if (KeyMapping.effectArray[this.effectTypeId].shouldApplyTick(this.duration, this.amplifier)) {
                this.applyEffect(entity);
            }
            this.decrementDuration();
        }

        return this.duration > 0;
    }


    public PotionEffect(int effectTypeId, int duration) {
        this(effectTypeId, duration, 0);
    }

    public int getEffectTypeId() {
        return this.effectTypeId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PotionEffect)) {
            return false;
        } else {
            PotionEffect potioneffect = (PotionEffect) other;
            // Visible and hidden are not compared; hashCode uses only the type id, which equal
            // effects always share.
            return this.effectTypeId == potioneffect.effectTypeId && this.amplifier == potioneffect.amplifier && this.duration == potioneffect.duration && this.particles == potioneffect.particles && this.ambient == potioneffect.ambient;
        }
    }

    /**
     * A mismatched type is only logged, and the merge still goes ahead.
     */
    public void merge(PotionEffect other) {
        if (this.effectTypeId != other.effectTypeId) {
            PotionEffect.logger.warn(StringTable5.strings[0x267 & 0x2f56]);
        }

        // A higher amplifier wins even with a shorter duration: amplifier 0 for 100 ticks merged
        // with amplifier 1 for 40 becomes amplifier 1 for 40. At equal amplifier the longer
        // duration is kept; otherwise a non-ambient incoming effect clears ambient.
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
        } else if (other.amplifier == this.amplifier && this.duration < other.duration) {
            this.duration = other.duration;
        } else if (!other.ambient && this.ambient) {
            this.ambient = other.ambient;
        }

        // Visibility always follows the incoming effect.
        this.visible = other.visible;
    }

    public boolean isAmbient() {
        return this.ambient;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public PotionEffect(int effectTypeId, int duration, int amplifier) {
        this(effectTypeId, duration, amplifier, false, true);
    }

    public int getAmplifier() {
        return this.amplifier;
    }

    public int getDuration() {
        return this.duration;
    }

    /**
     * The shorter constructors default amplifier to 0, ambient to false and visible to true.
     */
    public PotionEffect(int effectTypeId, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effectTypeId = effectTypeId;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public void setParticles(boolean particles) {
        this.particles = particles;
    }

    @Override
    public String toString() {
        String s;

        // The amplifier is shown one-based, so a stored 1 prints as 2.
        if (this.getAmplifier() > 0) {
            s = this.getEffectName() + StringTable5.strings[0x9dc & 0x759e] + (this.getAmplifier() + 1) + StringTable5.strings[~0x6db8 & 0xe47] + this.getDuration();
        } else {
            s = this.getEffectName() + StringTable5.strings[0xa47 & 0x1257] + this.getDuration();
        }

        if (this.particles) {
            s = s + StringTable5.strings[0x5b4b & 0x668];
        }

        if (!this.visible) {
            s = s + StringTable5.strings[~0x3d24 & 0x324d];
        }

        return KeyMapping.effectArray[this.effectTypeId].isVisible() ? StringTable.strings[0xb8 & 0xb9c] + s + StringTable2.strings[0x197f & 0x2c7] : s;
    }

    public CompoundTag write(CompoundTag tag) {
        // Type id and amplifier are narrowed to bytes, so values above 127 wrap; amplifier 200
        // reads back as -56.
        tag.putByte(StringTable5.strings[0xa4e & ~0x7d95], (byte) this.getEffectTypeId());
        tag.putByte(StringTable5.strings[0x1a4b & 0x46fb], (byte) this.getAmplifier());
        tag.putInt(StringTable5.strings[0x24c & 0x474d], this.getDuration());
        tag.putBoolean(StringTable5.strings[0x424f & 0x225d], this.isAmbient());
        tag.putBoolean(StringTable5.strings[0x23ce & 0x164e], this.isVisible());
        return tag;
    }

    @Override
    public int hashCode() {
        return this.effectTypeId;
    }

    public static PotionEffect read(CompoundTag tag) {
        byte effectTypeId = tag.getByte(StringTable5.strings[0x524e & 0x3ea]);

        // An id outside effectArray, or one with no registered type, yields null instead of an
        // effect.
        if (effectTypeId >= 0 && effectTypeId < KeyMapping.effectArray.length && KeyMapping.effectArray[effectTypeId] != null) {
            byte amplifier = tag.getByte(StringTable5.strings[0x27b & 0x224b]);
            int duration = tag.getInt(StringTable5.strings[0x2cc & 0x164e]);
            boolean ambient = tag.getBoolean(StringTable5.strings[0x2ed & ~0x38b0]);
            // Visibility stays true when the key is absent or is not stored with type id 1.
            boolean visible = true;

            if (tag.hasType(StringTable5.strings[0x34f & ~0x3131], 1)) {
                visible = tag.getBoolean(StringTable5.strings[~0x4c81 & 0x24f]);
            }

            return new PotionEffect(effectTypeId, duration, amplifier, ambient, visible);
        } else {
            return null;
        }
    }

    /**
     * Does nothing once the duration has reached zero.
     */
    public void applyEffect(LivingEntity entity) {
        if (this.duration > 0) {
            KeyMapping.effectArray[this.effectTypeId].applyEffectTick(entity, this.amplifier);
        }
    }
}
