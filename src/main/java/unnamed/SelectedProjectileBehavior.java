/*
 * Throws a ThrownPotion built from the stack captured at construction, with the parent's power
 * scaled by 1.25 and its spread halved.
 */
package unnamed;

// 使用被选中抛射物行为
class SelectedProjectileBehavior extends ProjectileDispenseBehavior {
	/**
	 * Set once per dispense by ItemBehaviorSelector; createProjectile passes copy() of it to the
	 * potion.
	 */
	final ItemStack stack;
	final ItemBehaviorSelector selector;

	SelectedProjectileBehavior(ItemBehaviorSelector selector, ItemStack stack) {
		this.selector = selector;
		this.stack = stack;
	}

	// 生成投掷的药水
	@Override
	protected Projectile createProjectile(World world, IPosition position) {
		return new ThrownPotion(world, position.getX(), position.getY(), position.getZ(), this.stack.copy());
	}

	// 投掷偏差减半
	@Override
	protected float getProjectileSpread() {
		// A spread of 6.0 would become 3.0.
		return super.getProjectileSpread() * 0.5F;
	}

	// 投掷速度乘以1.25
	@Override
	protected float getProjectilePower() {
		return super.getProjectilePower() * 1.25F;
	}
}
