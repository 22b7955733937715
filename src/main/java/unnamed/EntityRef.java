/*
 * References a player by entity id together with a position; only the id and position are sent,
 * and resolve turns the id back into a player in a given world.
 */
package unnamed;

public class EntityRef implements Packet {
	private int entityId;
	private GridVector origin;

	public EntityRef(EntityPlayer player, GridVector origin) {
		this.entityId = player.getEntityId();
		this.origin = origin;
	}

	public EntityRef() {
	}

	public EntityPlayer resolve(World world) {
		// The result is cast to EntityPlayer, so an id that belongs to another entity type throws
		// ClassCastException.
		return (EntityPlayer)world.getEntityById(this.entityId);
	}

	public GridVector getOrigin() {
		return origin;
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
		this.origin = data.readBlockPos();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeVarInt(this.entityId);
		data.writeBlockPos(this.origin);
	}
}
