/*
 * Builds each arrow the dispenser fires at the given position, setting its pickup field to 1
 * before returning it.
 */
package unnamed;

final class PlaceholderFactory extends ProjectileDispenseBehavior
{
	@Override
	protected Projectile createProjectile(World world, IPosition position)
	{
		Arrow arrowEntity = new Arrow(world, position.getX(), position.getY(), position.getZ());
		arrowEntity.pickup = 1;
		return arrowEntity;
	}
}
