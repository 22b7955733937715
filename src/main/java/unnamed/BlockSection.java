/*
 * Describes a block for a report by its numeric id, its unlocalized name and its class name, built
 * only when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BlockSection implements Callable
{
	final Block block;
	final int blockId;

	public String getBlockDescription()
	{
		// Any failure while formatting, such as a null block, is caught, and the result falls back
		// to a message that carries only the id.
		try
		{
			return String.format(StringTable2.strings[0x44e & ~0x5d93], this.blockId, this.block.getUnlocalizedName(), this.block.getClass().getCanonicalName());
		}
		catch (Throwable e)
		{
			return StringTable2.strings[0x4cd & ~0x66b2] + this.blockId;
		}
	}

	BlockSection(int id, Block block)
	{
		this.blockId = id;
		this.block = block;
	}

	@Override
	public Object call()
	{
		return this.getBlockDescription();
	}
}
