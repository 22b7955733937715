/*
 * Carries a group id, a block position, a slot and a boolean, written and read in that fixed
 * order: int, block position, int, boolean. Changing the order on one side alone would misread
 * every field after the change.
 */
package unnamed;

public class RegionFlag
implements Packet {
    private int groupId;
    private GridVector pos;
    private int slot;
    private boolean flag;

    @Override
    public void write(PacketBuffer buf) {
        buf.writeInt(this.groupId);
        buf.writeBlockPos(this.pos);
        buf.writeInt(this.slot);
        buf.writeBoolean(this.flag);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.groupId = buf.readInt();
        this.pos = buf.readBlockPos();
        this.slot = buf.readInt();
        this.flag = buf.readBoolean();
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }

    /**
     * Values are stored as given, with no range check on slot or group id.
     */
    public RegionFlag(int groupId, GridVector pos, int slot, boolean flag) {
        this.groupId = groupId;
        this.pos = pos;
        this.slot = slot;
        this.flag = flag;
    }

    public RegionFlag() {
    }

    public int getGroupId() {
        return this.groupId;
    }

    public GridVector getPos() {
        return this.pos;
    }

    public int getSlot() {
        return this.slot;
    }

    public boolean isFlag() {
        return this.flag;
    }
}
