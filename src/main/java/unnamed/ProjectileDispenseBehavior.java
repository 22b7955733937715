/*
 * Dispenser behavior for projectiles. useItem asks the subclass's createProjectile for an entity
 * at the dispenser's particle offset, launches it along the facing with a slight upward bias,
 * spawns it, and then removes one item from the stack. Power and spread come from hooks that
 * subclasses can override, while smoke still comes from the inherited playSmokeEffect.
 */
package unnamed;

public abstract class ProjectileDispenseBehavior extends DispenseBehavior
{
    @Override
    public ItemStack useItem(DispenseSource source, ItemStack stack)
    {
        World world = source.getWorld();
        IPosition iposition = DispenserBlock.getParticleOffset(source);
        Direction enumfacing = DispenserBlock.getShapeFromMeta(source.getDataValue());
        Projectile iprojectile = createProjectile(world, iposition);
        // Adds 0.1 to the Y offset so shots tilt upward even from horizontal facings.
        iprojectile.spawnEffect((double)enumfacing.getOffsetX(), (double)((float)enumfacing.getOffsetY() + 0.1F), (double)enumfacing.getOffsetZ(), getProjectilePower(), getProjectileSpread());
        // The projectile must also be an Entity, or this cast throws.
        world.spawnEntity((Entity)iprojectile);
        stack.split(1);
        return stack;
    }

    protected abstract Projectile createProjectile(World world, IPosition position);

    protected float getProjectilePower()
    {
        return 1.1F;
    }

    protected float getProjectileSpread()
    {
        return 6.0F;
    }

    @Override
    protected void playSound(DispenseSource source)
    {
        source.getWorld().playEvent(1002, source.getBlockPos(), 0);
    }
}
