/*
 * Carries an entity id, a Difficulty, a GameMode and a GeneratorType, sent as an int, two byte ids
 * and a name. The constructor takes the generator type before the mode, while the wire order is
 * difficulty, then mode, then generator name.
 */
package unnamed;

public class ItemInfo implements Packet {
	private int entityId;
	private Difficulty category;
	private GameMode mode;
	private GeneratorType variant;

	public ItemInfo(int entityId, Difficulty category, GeneratorType variant, GameMode mode) {
		this.entityId = entityId;
		this.category = category;
		this.mode = mode;
		this.variant = variant;
	}

	public ItemInfo() {
	}

	public int getEntityId() {
		return entityId;
	}

	public GeneratorType getVariant() {
		return variant;
	}

	public Difficulty getCategory() {
		return category;
	}

	public GameMode getMode() {
		return mode;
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
		this.entityId = data.readInt();
		this.category = Difficulty.byId(data.readUnsignedByte());
		this.mode = GameMode.byId(data.readUnsignedByte());
		// The name is read with a 16-character limit; a name that byName does not know gives null,
		// which becomes GeneratorType.DEFAULT.
		this.variant = GeneratorType.byName(data.readString(16));
		if (this.variant == null) {
			this.variant = GeneratorType.DEFAULT;
		}
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeInt(this.entityId);
		data.writeByte(this.category.getId());
		data.writeByte(this.mode.getId());
		data.writeString(variant.getName());
	}
}
