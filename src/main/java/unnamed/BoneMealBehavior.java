/*
 * Lets a dispenser apply a white dye stack as bone meal to the block it faces, and passes any
 * other dye color to the parent's useItem. The canUse flag records a failed application, so
 * playSound picks event 1001 instead of 1000.
 */
package unnamed;

// 骨粉
final class BoneMealBehavior extends DispenseBehavior {
	private boolean canUse = true;

	@Override
	protected void playSound(DispenseSource source) {
		if (this.canUse) {
			source.getWorld().playEvent(1000, source.getBlockPos(), 0);
		} else {
			source.getWorld().playEvent(1001, source.getBlockPos(), 0);
		}

	}

	// 对前方方块施加骨粉,其他染料按默认方式处理
	@Override
	protected ItemStack useItem(DispenseSource source, ItemStack stack) {
		if (DyeColor.WHITE == DyeColor.byDyeDamage(stack.getRawDamage())) {
			World world = source.getWorld();
			GridVector blockpos = source.getBlockPos().step(DispenserBlock.getShapeFromMeta(source.getDataValue()));
			// On success, event 2005 plays at the target only when the world is not remote.
			if (DyeItem.applyBoneMeal(stack, world, blockpos)) {
				if (!world.isRemote) {
					world.playEvent(2005, blockpos, 0);
				}
			} else {
				// A failed application leaves the stack unchanged and switches the sound.
				this.canUse = false;
			}

			return stack;
		} else {
			return super.useItem(source, stack);
		}
	}
}
