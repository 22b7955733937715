/*
 * Captures a player's id, UUID, fixed-point position, packed angles, held item and watched data
 * for sending. The player constructor reads everything from the entity and keeps its DataWatcher,
 * which write serializes, so write relies on that constructor. Read instead stores the decoded
 * entry list directly, and getEntries then returns it.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public class EntitySnapshot implements Packet {
	private int entityId;
	private UUID uuid;
	private int x;
	private int y;
	private int z;
	private byte yaw;
	private byte pitch;
	private int data;
	private DataWatcher source;
	private List<WatchedValue> entries;

	public EntitySnapshot() {
	}

	public EntitySnapshot(EntityPlayer entity) {
		this.entityId = entity.getEntityId();
		this.uuid = entity.getGameProfile().getId();
		// Positions are stored in 1/32 units and floored: a posX of 10.3 gives floor(329.6) = 329.
		this.x = MathHelper.floor(entity.posX * 32.0);
		this.y = MathHelper.floor(entity.posY * 32.0);
		this.z = MathHelper.floor(entity.posZ * 32.0);
		// Degrees map onto 256 steps per turn: 90 gives 64, while 270 gives 192, which the byte
		// cast stores as -64.
		this.yaw = (byte)((int)(entity.rotationYaw * 256.0F / 360.0F));
		this.pitch = (byte)((int)(entity.rotationPitch * 256.0F / 360.0F));
		ItemStack stack = entity.inventory.getSelectedStack();
		// An empty hand is sent as 0; write emits this value as a short.
		this.data = stack == null ? 0 : Item.getRawId(stack.getItem());
		this.source = entity.getDataWatcher();
	}

	public int getEntityId() {
		return this.entityId;
	}

	public UUID getUuid() {
		return this.uuid;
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

	public byte getYaw() {
		return this.yaw;
	}

	public byte getPitch() {
		return this.pitch;
	}

	public int getData() {
		return this.data;
	}

	public List<WatchedValue> getEntries() {
		// Fetched from the watcher once and cached, so later calls return the same list.
		if (this.entries == null) {
			this.entries = this.source.getAllEntries();
		}
		return this.entries;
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
		this.entityId = data.readVarInt();
		this.uuid = data.readUuid();
		this.x = data.readInt();
		this.y = data.readInt();
		this.z = data.readInt();
		this.yaw = data.readByte();
		this.pitch = data.readByte();
		this.data = data.readShort();
		this.entries = DataWatcher.readEntries(data);
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeVarInt(this.entityId);
		data.writeUuid(this.uuid);
		data.writeInt(this.x);
		data.writeInt(this.y);
		data.writeInt(this.z);
		data.writeByte(this.yaw);
		data.writeByte(this.pitch);
		data.writeShort(this.data);
		this.source.writeAll(data);
	}
}
