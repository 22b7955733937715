/*
 * Packs four booleans into one bit-flag byte followed by two floats. The abilities constructor
 * copies four ability booleans and the fly and walk speeds into these fields through the setters.
 */
package unnamed;

public class StateFlags implements Packet {
	private boolean sneaking;
	private boolean onGround;
	private boolean sprinting;
	private boolean flying;
	private float yaw;
	private float pitch;

	public StateFlags() {
	}

	public StateFlags(PlayerAbilities abilities) {
		// Each ability field goes to the setter it is passed to: invulnerable sets onGround,
		// allowFlying sets sneaking and creativeMode sets sprinting, while fly speed is stored as
		// yaw and walk speed as pitch.
		setOnGround(abilities.invulnerable);
		setFlying(abilities.flying);
		setSneaking(abilities.allowFlying);
		setSprinting(abilities.creativeMode);
		setYaw(abilities.getFlySpeed());
		setPitch(abilities.getWalkSpeed());
	}

	public void visit(ClientPacketHandler handler) {
		handler.handle(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((ClientPacketHandler) handler);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	@Override
	public void read(PacketBuffer data) {
		byte f = data.readByte();
		// Bits 1, 2, 4 and 8 map to onGround, flying, sneaking and sprinting, so a byte of 9 means
		// on ground and sprinting.
		this.setOnGround((f & 1) > 0);
		this.setFlying((f & 2) > 0);
		this.setSneaking((f & 4) > 0);
		this.setSprinting((f & 8) > 0);
		this.setYaw(data.readFloat());
		this.setPitch(data.readFloat());
	}

	@Override
	public void write(PacketBuffer data) {
		// The upper four bits stay clear, so write produces values from 0 to 15.
		byte f = 0;
		if (this.isOnGround()) f |= 1;
		if (this.isFlying()) f |= 2;
		if (this.isSneaking()) f |= 4;
		if (this.isSprinting()) f |= 8;
		data.writeByte(f);
		data.writeFloat(yaw);
		data.writeFloat(pitch);
	}
}
