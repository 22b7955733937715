/*
 * Base for the container blocks below. It forwards block events to the tile entity at the
 * position, drops that tile entity whenever the block is added, and sets noRender when
 * constructed. Subclasses pass a material and either that material's colour or an explicit map
 * colour.
 */
package unnamed;

public abstract class BlockBase extends Block implements ContainerProvider2
{
	@Override
	public int getFireSpreadChance()
	{
		return -1;
	}

	protected BlockBase(Material material)
	{
		this(material, material.getColor());
	}

	@Override
	public boolean onBlockEventReceived(World world, GridVector pos, BlockState2 state, int eventId, int eventParam)
	{
		super.onBlockEventReceived(world, pos, state, eventId, eventParam);
		TileEntity tileEntity = world.getTileEntity(pos);
		// Gives false when there is no tile entity; otherwise the result is whatever triggerEvent
		// returns.
		return tileEntity != null ? tileEntity.triggerEvent(eventId, eventParam) : false;
	}

	@Override
	public void onBlockAdded(World world, GridVector pos, BlockState2 state)
	{
		super.onBlockAdded(world, pos, state);
		world.removeTileEntity(pos);
	}

	protected boolean isSolidOnSide(World world, GridVector pos, Direction side)
	{
		BlockState2 state = world.getBlockState(pos.step(side));
		// A side counts as solid only when the neighbour's block has material VINE.
		return state.getBlock().getMaterial() == Material.VINE;
	}

	protected BlockBase(Material material, MapColor mapColor)
	{
		super(material, mapColor);
		this.noRender = true;
	}

	protected boolean isConnectedHorizontally(World world, GridVector pos)
	{
		return this.isSolidOnSide(world, pos, Direction.NORTH) || this.isSolidOnSide(world, pos, Direction.SOUTH) || this.isSolidOnSide(world, pos, Direction.WEST) || this.isSolidOnSide(world, pos, Direction.EAST);
	}
}
