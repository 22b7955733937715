/*
 * Fires a ThrownXpBottleEntity from the dispense position, scaling the parent's power by 1.25 and
 * halving its spread; a spread of 6.0 would become 3.0.
 */
package unnamed;

final class BowProjectileBehavior extends ProjectileDispenseBehavior {
	// 投掷速度乘以1.25
	@Override
	protected float getProjectilePower() {
		return super.getProjectilePower() * 1.25F;
	}

	@Override
	protected Projectile createProjectile(World world, IPosition position) {
		return new ThrownXpBottleEntity(world, position.getX(), position.getY(), position.getZ());
	}

	// 投掷偏差减半
	@Override
	protected float getProjectileSpread() {
		return super.getProjectileSpread() * 0.5F;
	}
}
