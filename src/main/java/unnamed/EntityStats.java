/*
 * Describes a particle effect: a type, an enabled flag, seven floats, a count, and a number of int
 * variants that the type itself fixes. Both sides write and read the floats in the order baseA,
 * baseB, decay, scaleStep, minScale, maxScale, bias, which differs from the field order. The
 * number of variants is never sent; each side recomputes it from getArgumentCount.
 */
package unnamed;

public class EntityStats
implements Packet {
    private ParticleType type;
    private boolean enabled;
    private int[] variants;
    private float baseA;
    private float baseB;
    private float minScale;
    private float maxScale;
    private float scaleStep;
    private float decay;
    private float bias;
    private int count;

    @Override
    public void write(PacketBuffer buf) {
        buf.writeInt(this.type.getParticleId());
        buf.writeBoolean(this.enabled);
        buf.writeFloat(this.baseA);
        buf.writeFloat(this.baseB);
        buf.writeFloat(this.decay);
        buf.writeFloat(this.scaleStep);
        buf.writeFloat(this.minScale);
        buf.writeFloat(this.maxScale);
        buf.writeFloat(this.bias);
        buf.writeInt(this.count);
        // variants must hold at least this many entries, or the loop throws
        // ArrayIndexOutOfBoundsException. Any extra entries are not sent.
        int i = this.type.getArgumentCount();
        int j = 0;
        while (j < i) {
            buf.writeVarInt(this.variants[j]);
            ++j;
        }
    }

    @Override
    public void read(PacketBuffer buf) {
        this.type = ParticleType.byId(buf.readInt());
        // An unknown id falls back to EXPLOSION_NORMAL. The variant count below is then taken from
        // that fallback type, so the remaining bytes are read as if that type had been sent.
        if (this.type == null) {
            this.type = ParticleType.EXPLOSION_NORMAL;
        }
        this.enabled = buf.readBoolean();
        this.baseA = buf.readFloat();
        this.baseB = buf.readFloat();
        this.decay = buf.readFloat();
        this.scaleStep = buf.readFloat();
        this.minScale = buf.readFloat();
        this.maxScale = buf.readFloat();
        this.bias = buf.readFloat();
        this.count = buf.readInt();
        int i = this.type.getArgumentCount();
        // The array is sized from the type, so it is empty for a type with no arguments.
        this.variants = new int[i];
        int j = 0;
        while (j < i) {
            this.variants[j] = buf.readVarInt();
            ++j;
        }
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }

    public EntityStats() {
    }

    /**
     * Parameters follow the wire order, not the field order, and the variants array is stored as
     * passed.
     */
    public EntityStats(ParticleType type, boolean enabled, float baseA, float baseB, float decay, float scaleStep, float minScale, float maxScale, float bias, int count, int ... variants) {
        this.type = type;
        this.enabled = enabled;
        this.baseA = baseA;
        this.baseB = baseB;
        this.decay = decay;
        this.scaleStep = scaleStep;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.bias = bias;
        this.count = count;
        this.variants = variants;
    }

    public ParticleType getType() {
        return this.type;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int[] getVariants() {
        return this.variants;
    }

    /**
     * This getter and the next two widen their float fields to double.
     */
    public double getBaseA() {
        return this.baseA;
    }

    public double getBaseB() {
        return this.baseB;
    }

    public double getDecay() {
        return this.decay;
    }

    public float getScaleStep() {
        return this.scaleStep;
    }

    public float getMinScale() {
        return this.minScale;
    }

    public float getMaxScale() {
        return this.maxScale;
    }

    public float getBias() {
        return this.bias;
    }

    public int getCount() {
        return this.count;
    }
}
