/*
 * Throws a ThrownPotion3 from the dispense position with the parent's default power and spread.
 */
package unnamed;

// 雪球
final class ExpProjectileBehavior extends ProjectileDispenseBehavior {
	// 生成雪球
	@Override
	protected Projectile createProjectile(World world, IPosition position) {
		return new ThrownPotion3(world, position.getX(), position.getY(), position.getZ());
	}
}
