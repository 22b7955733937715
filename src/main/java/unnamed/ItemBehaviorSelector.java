/*
 * Sends splash potions, judged by raw damage, to a new SelectedProjectileBehavior built around the
 * stack; every other stack goes to one shared plain DispenseBehavior.
 */
package unnamed;

// 喷溅型药水用抛射行为,其他用默认行为
final class ItemBehaviorSelector implements DispenseBehavior2 {
	private final DispenseBehavior defaultBehavior = new DispenseBehavior();

	@Override
	public ItemStack dispense(DispenseSource source, ItemStack stack) {
		// A behavior is built per call so that it holds the stack being dispensed now.
		return ItemPotion.isSplash(stack.getRawDamage())
				? (new SelectedProjectileBehavior(this, stack)).dispense(source, stack)
				: this.defaultBehavior.dispense(source, stack);
	}
}
