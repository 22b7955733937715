package unnamed;

// 喷溅型药水用抛射行为,其他用默认行为
final class ItemBehaviorSelector implements DispenseItemBehavior {
	private final DispenseBehavior defaultBehavior = new DispenseBehavior();

	@Override
	public ItemStack dispense(BlockSource source, ItemStack stack) {
		// Non-splash potions drop as items; splash ones get a new projectile behavior per
		// dispense, bound to this stack.
		return Item0.isSplash(stack.getRawDamage())
				? (new SelectedProjectileBehavior(this, stack)).dispense(source, stack)
				: this.defaultBehavior.dispense(source, stack);
	}
}
