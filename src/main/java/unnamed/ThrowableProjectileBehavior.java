/*
 * Throws an EggProjectile from the dispense position with the parent's default power and spread.
 */
package unnamed;

// 可投掷的抛射物
final class ThrowableProjectileBehavior extends ProjectileDispenseBehavior {
	// 生成雪球
	@Override
	protected Projectile createProjectile(World world, IPosition position) {
		return new EggProjectile(world, position.getX(), position.getY(), position.getZ());
	}
}
