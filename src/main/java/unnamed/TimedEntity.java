/*
 * Entity packet carrying kindG, kindI and the enabled flag after the id. Both constructors set
 * active, and it is visited as an EntityBase.
 */
package unnamed;

public class TimedEntity extends EntityBase {
    public TimedEntity() {
        this.active = true;
    }

    public TimedEntity(int entityId, byte type, byte durationTime, boolean enabled) {
        super(entityId);
        // type goes to kindG and durationTime to kindI, and the other byte fields stay zero.
        this.kindG = type;
        this.kindI = durationTime;
        this.active = true;
        this.enabled = enabled;
    }

    @Override
    public void write(PacketBuffer buf) {
        super.write(buf);
        buf.writeByte(this.kindG);
        buf.writeByte(this.kindI);
        buf.writeBoolean(this.enabled);
    }

    @Override
    public void read(PacketBuffer buf) {
        super.read(buf);
        this.kindG = buf.readByte();
        this.kindI = buf.readByte();
        this.enabled = buf.readBoolean();
    }

    @Override
    public void accept(PacketHandler handler) { super.handle((PacketHandler2) handler); }
}
