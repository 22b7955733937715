/*
 * Carries an entity id and its motion, scaled to fixed-point integers that fit in the three shorts
 * written after the VarInt id.
 */
package unnamed;

public class Velocity implements Packet
{
	private int id;
	private int x;
	private int y;
	private int z;

    public Velocity() {

    }

    public Velocity(Entity entity) {
        this(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ);
    }

    public Velocity(int id, double x, double y, double z) {
        this.id  = id;
        // Each component is clamped to the range -3.9 to 3.9 before being scaled by 8000, so the
        // largest magnitude is 31200, which fits in a short. For example, 5.0 becomes 31200 and
        // 0.5 becomes 4000.
        final double v = 3.9D;
        if (x < -v) {
            x = -v;
        }
        if (y < -v) {
            y = -v;
        }
        if (z < -v) {
            z = -v;
        }

        if (x > v) {
            x = v;
        }
        if (y > v) {
            y = v;
        }
        if (z > v) {
            z = v;
        }
        // The int cast truncates toward zero, so 0.00001 becomes 0 and -0.0002 becomes -1.
        this.x = (int)(x * 8000.0D);
        this.y = (int)(y * 8000.0D);
        this.z = (int)(z * 8000.0D);
    }

    public int getId() {
        return this.id;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeVarInt(id);
        buf.writeShort(x);
        buf.writeShort(y);
        buf.writeShort(z);
    }

    @Override
    public void read(PacketBuffer buf)
    {
        id  = buf.readVarInt();
        x = buf.readShort();
        y = buf.readShort();
        z = buf.readShort();
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((Velocity) this); }
}
