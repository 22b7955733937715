/*
 * Carries a float, a var-int and a float, written in the order speed, ticks, friction and read
 * back in that same order.
 */
package unnamed;

public class SpeedInfo implements Packet {
	private float speed;
	private int ticks;
	private float friction;

	public SpeedInfo(float speed, int ticks, float friction) {
		this.speed = speed;
		this.ticks = ticks;
		this.friction = friction;
	}

	public SpeedInfo() {
	}

	public float getSpeed() {
		return speed;
	}

	public int getTicks() {
		return ticks;
	}

	public float getFriction() {
		return friction;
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
		this.speed = data.readFloat();
		// The middle value is a var-int, so small tick counts take fewer bytes than a fixed int
		// would.
		this.ticks = data.readVarInt();
		this.friction = data.readFloat();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeFloat(this.speed);
		data.writeVarInt(this.ticks);
		data.writeFloat(this.friction);
	}
}
