/*
 * Places the item block of Blocks.pumpkin in front of the dispenser when that position is loaded
 * and canSpawnGolem allows it, using one item. Otherwise canUse is cleared, so playSound emits
 * event 1001 instead of 1000.
 */
package unnamed;

// 南瓜头铁傀儡雪人雪傀儡
final class PlaceBlockBehavior extends DispenseBehavior {
	private boolean canUse = true;

	// 在前方放置方块
	@Override
	protected ItemStack useItem(DispenseSource source, ItemStack stack) {
		World world = source.getWorld();
		GridVector blockpos = source.getBlockPos().step(DispenserBlock.getShapeFromMeta(source.getDataValue()));
		// The cast needs Blocks.pumpkin to be a GolemSpawnerBlock, or a ClassCastException is
		// thrown.
		GolemSpawnerBlock carvedpumpkinblock = (GolemSpawnerBlock)Blocks.pumpkin;
		if (world.isBlockLoaded(blockpos) && carvedpumpkinblock.canSpawnGolem(world, blockpos)) {
			if (!world.isRemote) {
				world.setBlockState(blockpos, carvedpumpkinblock.getItemBlock(), 3);
			}

			// The count drops on both remote and non-remote worlds; only the block write is
			// limited to non-remote ones.
			stack.count--;
		} else {
			this.canUse = false;
		}

		return stack;
	}

	@Override
	protected void playSound(DispenseSource source) {
		if (this.canUse) {
			source.getWorld().playEvent(1000, source.getBlockPos(), 0);
		} else {
			source.getWorld().playEvent(1001, source.getBlockPos(), 0);
		}

	}
}
