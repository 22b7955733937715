/*
 * Carries a block position, two small coordinates and a block type, writing them in that order and
 * reading them back in the same order.
 */
package unnamed;

public class BlockRef implements Packet {
	private GridVector origin;
	private int blockY;
	private int blockX;
	private Block blockType;

	public BlockRef(GridVector origin, Block blockType, int blockX, int blockY) {
		this.origin = origin;
		this.blockX = blockX;
		this.blockY = blockY;
		this.blockType = blockType;
	}

	public BlockRef() {
	}

	public void visit(PacketHandler2 handler) {
		handler.visit(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		// Any handler that is not a PacketHandler2 makes this cast throw ClassCastException.
		visit((PacketHandler2) handler);
	}

	public GridVector getOrigin() {
		return origin;
	}

	public int getBlockX() {
		return blockX;
	}

	public int getBlockY() {
		return blockY;
	}

	public Block getBlockType() {
		return blockType;
	}

	@Override
	public void read(PacketBuffer data) {
		origin = data.readBlockPos();
		blockX = data.readUnsignedByte();
		blockY = data.readUnsignedByte();
		// Only the low 12 bits of the code are kept, so a code of 0x1001 (4097) resolves as code
		// 1.
		blockType = Block.getBlockByCode(data.readVarInt() & 0x0fff);
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeBlockPos(origin);
		data.writeByte(blockX);
		data.writeByte(blockY);
		data.writeVarInt(Block.getIdOf(blockType) & 0x0fff);
	}
}
