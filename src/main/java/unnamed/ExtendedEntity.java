/*
 * Entity packet carrying all five byte fields and the enabled flag. Both constructors mark it
 * active, and it is handled as an EntityBase.
 */
package unnamed;

public class ExtendedEntity extends EntityBase {
    public ExtendedEntity() {
        this.active = true;
    }

    public ExtendedEntity(int id, byte b2, byte b3, byte b4, byte b5, byte b6, boolean enabled) {
        super(id);
        // The second argument goes to kindE and the third to kindD, matching the wire order in
        // write and read.
        this.kindE = b2;
        this.kindD = b3;
        this.kindF = b4;
        this.kindG = b5;
        this.kindI = b6;
        this.enabled = enabled;
        this.active = true;
    }

    @Override
    public void write(PacketBuffer buf) {
        super.write(buf);
        buf.writeByte(this.kindE);
        buf.writeByte(this.kindD);
        buf.writeByte(this.kindF);
        buf.writeByte(this.kindG);
        buf.writeByte(this.kindI);
        buf.writeBoolean(this.enabled);
    }

    @Override
    public void read(PacketBuffer buf) {
        super.read(buf);
        this.kindE = buf.readByte();
        this.kindD = buf.readByte();
        this.kindF = buf.readByte();
        this.kindG = buf.readByte();
        this.kindI = buf.readByte();
        this.enabled = buf.readBoolean();
    }

    @Override
    public void accept(PacketHandler handler) { super.handle((PacketHandler2) handler); }
}
