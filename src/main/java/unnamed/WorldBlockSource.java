/*
 * Adapts a fixed world and grid position to DispenseSource. It reports the block centre as
 * coordinates and reads block data and the tile entity from the world on each call.
 */
package unnamed;

public class WorldBlockSource implements DispenseSource {
	private final World world;
	private final GridVector pos;

	public WorldBlockSource(World loc, GridVector pos) {
		this.world = loc;
		this.pos = pos;
	}

	@Override
	public World getWorld() {
		return this.world;
	}

	@Override
	public double getX() {
		// Adding 0.5 gives the centre, so block 3 yields 3.5.
		return (double)this.pos.getX() + 0.5D;
	}

	@Override
	public double getY() {
		return (double)this.pos.getY() + 0.5D;
	}

	@Override
	public double getZ() {
		return (double)this.pos.getZ() + 0.5D;
	}

	@Override
	public GridVector getBlockPos() {
		return this.pos;
	}

	@Override
	public int getDataValue() {
		BlockState2 state = this.world.getBlockState(this.pos);
		return state.getBlock().getCheckedValue(state);
	}

	@Override
	public <T extends TileEntity> T getTileEntity() {
		// Unchecked cast: a wrong T throws ClassCastException where the caller uses the result.
		return (T) this.world.getTileEntity(this.pos);
	}
}
