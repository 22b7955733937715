package unnamed;

// 经验瓶
final class ExpProjectileBehavior extends ProjectileDispenseBehavior {
	// 生成经验瓶
	@Override
	protected Projectile createProjectile(World world, IPosition position) {
		// The position comes from the superclass; this only picks the entity.
		return new ThrownXpBottleEntity(world, position.getX(), position.getY(), position.getZ());
	}
}
