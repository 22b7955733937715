/*
 * Walks a BlockLineIterator over chunk coordinates and turns each cell into the chunk renderer
 * that the world array holds at that chunk's origin block.
 */
package unnamed;

import java.util.Iterator;

public class ChunkRayIterator implements Iterator{
	private final BlockLineIterator walker;
	private final ChunkArray world;
	private final BlockPosSet pos = new BlockPosSet(0, 0, 0);

	public ChunkRenderer nextChunk() {
		GridVector chunkPos = this.walker.nextPosition();
		// Shifting by 4 multiplies by 16, so chunk (2, -1, 3) maps to block (32, -16, 48). pos is
		// reused on every call.
		this.pos.set(chunkPos.getX() << 4, chunkPos.getY() << 4, chunkPos.getZ() << 4);
		return this.world.getChunk(this.pos);
	}

	@Override
	public void remove() {
		throw new RuntimeException(StringTable.strings[0x409f & 0x2013]);
	}

	@Override
	public boolean hasNext() {
		return this.walker.hasNext();
	}

	public ChunkRayIterator(ChunkArray world, GridVector from, GridVector to, int radiusA, int radiusB) {
		super();
		this.world = world;
		this.walker = new BlockLineIterator(from, to, radiusA, radiusB);
	}

	@Override
	public Object next() {
		return this.nextChunk();
	}
}
