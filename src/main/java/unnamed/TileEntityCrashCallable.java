/*
 * Describes a block on demand: call() formats its id, unlocalized name and class name, and falls
 * back to the id alone if that formatting throws.
 */
package unnamed;

import java.util.concurrent.Callable;

class TileEntityCrashCallable implements Callable
{
    final Block tileEntity;

    final World owner;

    public String describeTileEntity()
    {
        try
        {
            return String.format(StringTable.strings[0x5e&0x434d], new Object[] {Integer.valueOf(Block.getIdOf(this.tileEntity)), this.tileEntity.getUnlocalizedName(), this.tileEntity.getClass().getCanonicalName()});
        }
        catch (Throwable crashreport)
        {
            return StringTable.strings[0x244d&0x1b4d] + Block.getIdOf(this.tileEntity);
        }
    }

    @Override
    public Object call()
    {
        return this.describeTileEntity();
    }

    TileEntityCrashCallable(World world, Block tileEntity)
    {
        this.owner = world;
        this.tileEntity = tileEntity;
    }
}
