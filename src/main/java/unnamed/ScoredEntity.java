/*
 * Carries a potion effect applied to an entity. The constructor reduces the type id and amplifier
 * to bytes, caps the duration and records the ambient flag as 0 or 1. write and read send the five
 * fields in one order.
 */
package unnamed;

public class ScoredEntity implements Packet
{
    private int entityId;
    private byte kindL;
    private byte kindN;
    private int score;
    private byte flag;

    public ScoredEntity(int entityId, PotionEffect effect) {
        this.entityId = entityId;
        this.kindL = ((byte)(effect.getEffectTypeId() & 0xFF));
        this.kindN = ((byte)(effect.getAmplifier() & 0xFF));
        // Durations above 32767 are capped, so 40000 becomes 32767 and isMaxScore then reports
        // true.
        if (effect.getDuration() > 32767) {
            this.score = 32767;
        } else {
            this.score = effect.getDuration();
        }
        this.flag = ((byte)(effect.isAmbient() ? 1 : 0));
    }

    public int getEntityId() {
        return entityId;
    }

    public ScoredEntity() {

    }

    public byte getKindL() {
        return kindL;
    }

    public byte getKindN() {
        return kindN;
    }

    public int getScore() {
        return score;
    }

    public boolean isMaxScore() {
        // Also true when the duration was exactly 32767, so a capped value cannot be told apart
        // from an exact one.
        return (score == 32767);
    }

    public boolean isFlagged() {
        return (flag != 0 ? true : false);
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeVarInt(entityId);
        buf.writeByte(kindL);
        buf.writeByte(kindN);
        buf.writeVarInt(score);
        buf.writeByte(flag);
    }

    @Override
    public void read(PacketBuffer buf)
    {
        entityId = buf.readVarInt();
        kindL = buf.readByte();
        kindN = buf.readByte();
        score = buf.readVarInt();
        flag = buf.readByte();
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((ScoredEntity) this); }
}
