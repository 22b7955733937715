package unnamed;

// 经验瓶
final class ExpProjectileBehavior extends ProjectileDispenseBehavior {
	// 生成经验瓶
	@Override
	protected Projectile createProjectile(World world, Position position) {
		// The position comes from the superclass; this only picks the entity.
		return new ThrownExpBottle(world, position.getX(), position.getY(), position.getZ());
	}
}
