/*
 * Mutable block position; the x, y and z fields declared here are changed through set and back
 * every coordinate getter.
 */
package unnamed;

public final class BlockPosSet extends GridVector {
	int z;
	int y;
	int x;

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public NormalVector cross2(NormalVector qz) {
		return super.cross(qz);
	}


	public BlockPosSet set(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	/**
	 * The block holding the point: each coordinate is floored.
	 */
	public BlockPosSet set(double x, double y, double z) {
		return this.set(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
	}
	
	public BlockPosSet() {
		this(0, 0, 0);
	}

	public BlockPosSet(int x, int y, int z) {
		// The inherited coordinates stay 0, 0, 0; the getters read only the fields declared here.
		super(0, 0, 0);
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
