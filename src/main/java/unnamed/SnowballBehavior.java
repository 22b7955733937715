/*
 * Spawns a PrimedTnt in the block ahead of the dispenser, centered horizontally at that block's
 * bottom Y, plays a sound on it, and takes one item without checking what fills that block.
 */
package unnamed;

// TNT
final class SnowballBehavior extends DispenseBehavior {
	// 在前方生成点燃的TNT
	@Override
	protected ItemStack useItem(DispenseSource source, ItemStack stack) {
		World world = source.getWorld();
		GridVector blockpos = source.getBlockPos().step(DispenserBlock.getShapeFromMeta(source.getDataValue()));
		// 生成TNT
		PrimedTnt tntprimedentity = new PrimedTnt(world, blockpos.getX() + 0.5D, blockpos.getY(), blockpos.getZ() + 0.5D, null);
		world.spawnEntity(tntprimedentity);
		// 播放音效
		world.playSound(tntprimedentity, NameTable.strings[0x10e7 & ~0x7b1b], 1.0F, 1.0F);
		stack.count--;
		return stack;
	}
}
