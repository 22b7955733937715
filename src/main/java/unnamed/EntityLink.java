/*
 * Pairs a block position with the block state found there when built from a world; the state
 * crosses the wire as its numeric id in Block.stateMap.
 */
package unnamed;

public class EntityLink implements Packet {
	private GridVector source;
	private BlockState2 target;

	public EntityLink(World world, GridVector source) {
		this.source = source;
		this.target = world.getBlockState(source);
	}

	public EntityLink() {
	}

	public void visit(PacketHandler2 handler) {
		handler.visit(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((PacketHandler2) handler);
	}

	public GridVector getSource() {
		return source;
	}

	public BlockState2 getTarget() {
		return target;
	}

	@Override
	public void read(PacketBuffer data) {
		this.source = data.readBlockPos();
		int stateId = data.readVarInt();
		// Read maps the id back through the same map that write used to obtain it, then casts the
		// result to BlockState2.
		this.target = (BlockState2)Block.stateMap.getById(stateId);
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeBlockPos(source);
		int stateId = Block.stateMap.getId(target);
		data.writeVarInt(stateId);
	}
}
