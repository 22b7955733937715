/*
 * Carries an entity id, a game mode with an extra flag, a rotation, a difficulty, a level, a
 * generator type and an active flag. The mode id and the flag share one byte: bit 0x8 holds the
 * flag and the other bits hold the mode. The constructor's argument order differs from the wire
 * order that read and write use.
 */
package unnamed;

public class SpawnInfo implements Packet {
	private int entityId;
	private GameMode mode;
	private Difficulty category;
	private GeneratorType variant;
	private boolean active;
	private boolean flagged;
	private int rotation;
	private int level;

	public SpawnInfo() {
	}

	public SpawnInfo(int entityId, GameMode mode, boolean flagged, int rotation, Difficulty category, int level, GeneratorType variant, boolean active) {
		this.entityId = entityId;
		this.rotation = rotation;
		this.category = category;
		this.mode = mode;
		this.level = level;
		this.flagged = flagged;
		this.variant = variant;
		this.active = active;
	}

	public void visit(PacketHandler2 handler) {
		handler.visit(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((PacketHandler2) handler);
	}

	public int getEntityId() {
		return entityId;
	}

	public GameMode getMode() {
		return mode;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public int getRotation() {
		return rotation;
	}

	public Difficulty getCategory() {
		return category;
	}

	public int getLevel() {
		return level;
	}

	public GeneratorType getVariant() {
		return variant;
	}

	public boolean isActive() {
		return active;
	}

	@Override
	public void read(PacketBuffer data) {
		this.entityId = data.readInt();
		short raw = data.readUnsignedByte();
		this.flagged = (raw & 0x8) == 0x8;
		// For a raw byte of 9, flagged is true and the mode id is 9 & ~8 = 1; write rebuilds 1 | 8
		// = 9.
		this.mode = GameMode.byId(raw & ~0x8);
		// Read as a signed byte, unlike the unsigned difficulty and level bytes that follow it.
		this.rotation = data.readByte();
		this.category = Difficulty.byId(data.readUnsignedByte());
		this.level = data.readUnsignedByte();
		this.variant = GeneratorType.byName(data.readString(16));
		// A name that byName does not know falls back to GeneratorType.DEFAULT.
		if (this.variant == null) {
			this.variant = GeneratorType.DEFAULT;
		}
		this.active = data.readBoolean();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeInt(this.entityId);
		int b = this.mode.getId();
		if (this.flagged) b |= 0x8;
		data.writeByte(b);
		data.writeByte(this.rotation);
		data.writeByte(this.category.getId());
		data.writeByte(this.level);
		data.writeString(this.variant.getName());
		data.writeBoolean(this.active);
	}
}
