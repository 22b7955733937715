/*
 * A debug callable joining the tile entity's registered id with its class's canonical name; call
 * delegates to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class TileEntityNameDetail implements Callable
{
	final TileEntity tileEntity;

	@Override
	public Object call()
	{
		return this.describe();
	}

	TileEntityNameDetail(TileEntity tileEntity)
	{
		this.tileEntity=tileEntity;
	}

	public String describe()
	{
		return (String)TileEntity.classToId.get(this.tileEntity.getClass())+StringTable2.strings[0x20de&0x95e]+this.tileEntity.getClass().getCanonicalName();
	}
}
