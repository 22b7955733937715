/*
 * A debug callable reporting the checked value of the block at the tile entity's position; call
 * delegates to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class TileEntityBinaryDetail implements Callable
{
	final TileEntity tileEntity;

	public String describe()
	{
		BlockState2 iblockstate=this.tileEntity.world.getBlockState(this.tileEntity.pos);
		int i=iblockstate.getBlock().getCheckedValue(iblockstate);

		// A negative value is reported with its number alone, skipping the binary rendering.
		if(i<0)
		{
			return StringTable2.strings[0x2066&0x144e]+i+StringTable2.strings[0x6d7&0x414f];
		}
		else
		{
			String s=String.format(StringTable2.strings[0x31cc&0x259],Integer.toBinaryString(i)).replace(StringTable2.strings[~0x37a6&0x126f],StringTable2.strings[0xc6a&~0x5fa0]);
			return String.format(StringTable2.strings[~0x3fa0&0x18eb],Integer.valueOf(i),s);
		}
	}

	TileEntityBinaryDetail(TileEntity tileEntity)
	{
		this.tileEntity=tileEntity;
	}

	@Override
	public Object call()
	{
		return this.describe();
	}
}
