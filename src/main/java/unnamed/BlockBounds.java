/*
 * Captures an experience orb's entity id, position and value and serializes them. The constructor
 * turns world coordinates into fixed-point integers. write and read move the five fields in one
 * fixed order, and accept dispatches to the handler's visit overload for this type.
 */
package unnamed;

public class BlockBounds implements Packet
{
    private int id;
    private int minX;
    private int maxZ;
    private int minY;
    private int flags;

    public BlockBounds() {

    }

    public BlockBounds(ExperienceOrb c) {
        this.id = c.getEntityId();
        // Positions are multiplied by 32 and floored, so 10.25 becomes 328 and -0.1 becomes -4.
        // minX, minY and maxZ hold x, y and z.
        this.minX = MathHelper.floor(c.posX * 32.0);
        this.minY = MathHelper.floor(c.posY * 32.0);
        this.maxZ = MathHelper.floor(c.posZ * 32.0);
        this.flags = c.getValue();
    }

    public int getId() {
        return this.id;
    }

    public int getMinX() {
        return this.minX;
    }

    public int getMinY() {
        return this.minY;
    }

    public int getMaxZ() {
        return this.maxZ;
    }

    public int getFlags() {
        return this.flags;
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeVarInt(id);
        buf.writeInt(minX);
        buf.writeInt(minY);
        buf.writeInt(maxZ);
        buf.writeShort(flags);
    }

    @Override
    public void read(PacketBuffer buf)
    {
        id  = buf.readVarInt();
        minX = buf.readInt();
        minY = buf.readInt();
        maxZ = buf.readInt();
        flags = buf.readShort();
	}

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((BlockBounds) this); }
}
