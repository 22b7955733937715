package unnamed;

import java.util.Set;

/**
 * Holds a position, two angles and a set of RelativeFlag values. The coordinates travel as
 * doubles, the angles as floats, and the flag set as one byte made by RelativeFlag.pack and turned
 * back into a set by RelativeFlag.unpack.
 */
public class Location implements Packet {
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;
	private Set<RelativeFlag> flags;

	/**
	 * Yaw comes before pitch in this constructor, as its caller passes them; on the wire pitch
	 * comes first.
	 */
	public Location(double x, double y, double z, float yaw, float pitch, Set<RelativeFlag> flags) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.pitch = pitch;
		this.yaw = yaw;
		this.flags = flags;
	}

	public Location() {
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public Set<RelativeFlag> getFlags() {
		return flags;
	}

	public void visit(PacketHandler2 handler) {
		handler.visit(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((PacketHandler2) handler);
	}

	@Override
	public void read(PacketBuffer data) {
		this.x = data.readDouble();
		this.y = data.readDouble();
		this.z = data.readDouble();
		// Read and write must keep this exact order, since each field is found only by its
		// position in the byte stream.
		this.pitch = data.readFloat();
		this.yaw = data.readFloat();
		// The flag byte is read unsigned, so all eight bits reach unpack.
		this.flags = RelativeFlag.unpack(data.readUnsignedByte());
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeDouble(this.x);
		data.writeDouble(this.y);
		data.writeDouble(this.z);
		data.writeFloat(this.pitch);
		data.writeFloat(this.yaw);
		data.writeByte(RelativeFlag.pack(this.flags));
	}
}
