/*
 * Spawns an EntityXpOrb carrying the stack one block out horizontally at block Y plus 0.2, uses
 * one item, and plays event 1002 in place of the parent's sound.
 */
package unnamed;

// 火焰弹
final class FireballBehavior extends DispenseBehavior {
	@Override
	public ItemStack useItem(DispenseSource source, ItemStack stack) {
		Direction direction = DispenserBlock.getShapeFromMeta(source.getDataValue());
		double d0 = source.getX() + direction.getOffsetX();
		// Vertical facing is ignored for height: Y is always the dispenser block's Y plus 0.2.
		double d1 = (double)((float)source.getBlockPos().getY() + 0.2F);
		double d2 = source.getZ() + direction.getOffsetZ();
		// 生成火焰弹
		EntityXpOrb fireball = new EntityXpOrb(source.getWorld(), d0, d1, d2, stack);
		source.getWorld().spawnEntity(fireball);
		stack.split(1);
		return stack;
	}

	@Override
	protected void playSound(DispenseSource source) {
		source.getWorld().playEvent(1002, source.getBlockPos(), 0);
	}
}
