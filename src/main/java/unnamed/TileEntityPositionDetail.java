/*
 * A debug callable reporting the numeric id of the block at the tile entity's position; call
 * delegates to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class TileEntityPositionDetail implements Callable
{
	final TileEntity tileEntity;

	public String describe()
	{
		int i=Block.getIdOf(this.tileEntity.world.getBlockState(this.tileEntity.pos).getBlock());

		// Adds the block's unlocalized name and class name; if any lookup throws, only the id is
		// reported.
		try
		{
			return String.format(StringTable2.strings[~0x73b3&0x20ce],i,Block.getBlockByCode(i).getUnlocalizedName(),Block.getBlockByCode(i).getClass().getCanonicalName());
		}
		catch(Throwable throwable)
		{
			return StringTable2.strings[~0x3ea2&0x38ef]+i;
		}
	}

	TileEntityPositionDetail(TileEntity tileEntity)
	{
		this.tileEntity=tileEntity;
	}

	@Override
	public Object call()
	{
		return this.describe();
	}
}
