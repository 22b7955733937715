/*
 * Entity packet carrying three byte fields and the enabled flag after the id. Unlike
 * ExtendedEntity and TimedEntity it never sets active, so active stays false.
 */
package unnamed;

public class FlaggedEntity extends EntityBase {
    public FlaggedEntity() {

    }

    public FlaggedEntity(int id, byte b2, byte b3, byte b4, boolean enabled) {
        super(id);
        this.kindE = b2;
        this.kindD = b3;
        this.kindF = b4;
        this.enabled = enabled;
    }

    @Override
    public void write(PacketBuffer buf) {
        super.write(buf);
        buf.writeByte(this.kindE);
        buf.writeByte(this.kindD);
        buf.writeByte(this.kindF);
        buf.writeBoolean(this.enabled);
    }

    @Override
    public void read(PacketBuffer buf) {
        super.read(buf);
        this.kindE = buf.readByte();
        this.kindD = buf.readByte();
        this.kindF = buf.readByte();
        this.enabled = buf.readBoolean();
    }

    @Override
    public void accept(PacketHandler handler) { super.handle((PacketHandler2) handler); }

}
