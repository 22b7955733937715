/*
 * Block whose getFireSpreadSpeed always returns 15 and whose isOpaque always returns true,
 * regardless of position, state or side.
 */
package unnamed;

public class BlockTransparentSolid extends Block
{
	@Override
	public int getFireSpreadSpeed(IBlockAccess world, GridVector pos, BlockState2 state, Direction side)
	{
		return 15;
	}

	@Override
	public boolean isOpaque()
	{
		return true;
	}

	public BlockTransparentSolid(Material material, MapColor mapColor)
	{
		super(material, mapColor);
	}
}
