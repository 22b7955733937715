package unnamed;

// 火焰弹
final class FireballBehavior extends DispenseBehavior {
	@Override
	public ItemStack useItem(BlockSource source, ItemStack stack) {
		Direction direction = RedstoneWire.getShapeFromMeta(source.getMeta());
		double d0 = source.getX() + direction.getOffsetX();
		// The spawn point is one block out horizontally and 0.2 above the block's base.
		double d1 = (double)((float)source.getBlockPos().getY() + 0.2F);
		double d2 = source.getZ() + direction.getOffsetZ();
		// 生成火焰弹
		Fireball fireball = new Fireball(source.getWorld(), d0, d1, d2, stack);
		source.getWorld().spawnEntity(fireball);
		stack.split(1);
		return stack;
	}

	@Override
	protected void playSound(BlockSource source) {
		source.getWorld().worldEvent(1002, source.getBlockPos(), 0);
	}
}
