package unnamed;

// 骨粉
final class BoneMealBehavior extends DispenseBehavior {
	private boolean canUse = true;

	@Override
	protected void playSound(BlockSource source) {
		// canUse is set to false on a failed use and never reset here, so after one failure every
		// later dispense plays event 1001.
		if (this.canUse) {
			source.getWorld().worldEvent(1000, source.getBlockPos(), 0);
		} else {
			source.getWorld().worldEvent(1001, source.getBlockPos(), 0);
		}

	}

	// 对前方方块施加骨粉,其他染料按默认方式处理
	@Override
	protected ItemStack useItem(BlockSource source, ItemStack stack) {
		if (DyeColor.WHITE == DyeColor.byMeta(stack.getRawDamage())) {
			World world = source.getWorld();
			BlockPos blockpos = source.getBlockPos().step(RedstoneWire.getShapeFromMeta(source.getMeta()));
			if (DyeItem.applyBoneMeal(stack, world, blockpos)) {
				if (!world.isClientSide) {
					world.worldEvent(2005, blockpos, 0);
				}
			} else {
				// Failure still returns the stack unchanged, so no item is consumed.
				this.canUse = false;
			}

			return stack;
		} else {
			return super.useItem(source, stack);
		}
	}
}
