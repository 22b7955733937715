/*
 * Clay-material block in no creative tab; createNewTileEntity returns Items.CLAY_BALL and
 * getQuantityDropped returns 4.
 */
package unnamed;

import java.util.Random;

public class BlockWithFixedDrop extends Block
{
	@Override
	public Item createNewTileEntity(BlockState2 state, Random random, int fortune)
	{
		return Items.CLAY_BALL;
	}

	@Override
	public int getQuantityDropped(Random random)
	{
		return 4;
	}

	public BlockWithFixedDrop()
	{
		super(Material.CLAY);
		this.setCreativeTab(CreativeTab.NONE);
	}
}
