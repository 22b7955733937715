/*
 * Default dispenser action: dispense runs the useItem, playSound and playSmokeEffect hooks in that
 * fixed order. Because dispense is final, subclasses change behaviour only by overriding those
 * hooks. The base useItem splits one item off the stack and throws it as an item entity out of the
 * dispenser's facing, with spawnProjectile setting a randomized velocity.
 */
package unnamed;

public class DispenseBehavior implements DispenseBehavior2
{
    public static void spawnProjectile(World world, ItemStack stack, int spread, Direction facing, IPosition pos)
    {
        double d0 = pos.getX();
        double d1 = pos.getY();
        double d2 = pos.getZ();
        // Vertical facings lower the spawn point by 0.125, all others by 0.15625.
        if (facing.getAxis() == Axis.Y)
        {
            d1 = d1 - 0.125D;
        }
        else
        {
            d1 = d1 - 0.15625D;
        }
        Container entityitem = new Container(world, d0, d1, d2, stack);
        // Forward speed is 0.2 to 0.3 along the facing's X and Z offsets, with a fixed upward 0.2.
        double d3 = world.rand.nextDouble() * 0.1D + 0.2D;
        entityitem.motionX = (double)facing.getOffsetX() * d3;
        entityitem.motionY = 0.20000000298023224D;
        entityitem.motionZ = (double)facing.getOffsetZ() * d3;
        // Each axis gets Gaussian jitter scaled by 0.0075 * spread, so spread 6 gives a standard
        // deviation of 0.045.
        entityitem.motionX += world.rand.nextGaussian() * 0.007499999832361937D * (double)spread;
        entityitem.motionY += world.rand.nextGaussian() * 0.007499999832361937D * (double)spread;
        entityitem.motionZ += world.rand.nextGaussian() * 0.007499999832361937D * (double)spread;
        world.spawnEntity(entityitem);
    }

    protected ItemStack useItem(DispenseSource source, ItemStack stack)
    {
    	Direction enumfacing = DispenserBlock.getShapeFromMeta(source.getDataValue());
        IPosition iposition = DispenserBlock.getParticleOffset(source);
        ItemStack itemstack = stack.split(1);
        spawnProjectile(source.getWorld(), itemstack, 6, enumfacing, iposition);
        // The caller gets back the original stack, not the split-off item.
        return stack;
    }

    protected void playSound(DispenseSource source)
    {
        source.getWorld().playEvent(1000, source.getBlockPos(), 0);
    }

    private int getSmokeOffset(Direction facing)
    {
        // With offsets in -1..1 this gives a 3x3 grid index from 0 to 8: east (x 1, z 0) gives 5,
        // and up or down give 4.
        return facing.getOffsetX() + 1 + (facing.getOffsetZ() + 1) * 3;
    }

    @Override
    public final ItemStack dispense(DispenseSource source, ItemStack stack)
    {
        ItemStack itemstack = useItem(source, stack);
        playSound(source);
        playSmokeEffect(source, DispenserBlock.getShapeFromMeta(source.getDataValue()));
        return itemstack;
    }

    protected void playSmokeEffect(DispenseSource source, Direction facing)
    {
        // The grid index from getSmokeOffset is passed as the event data.
        source.getWorld().playEvent(2000, source.getBlockPos(), getSmokeOffset(facing));
    }
}
