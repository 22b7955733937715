/*
 * Spawns a mob chosen by the stack's raw damage value one block out horizontally and 0.2 above the
 * dispenser's block Y, then uses one item.
 */
package unnamed;

// 按物品数据值生成生物
final class EnderPearlLikeBehavior extends DispenseBehavior {
	@Override
	public ItemStack useItem(DispenseSource source, ItemStack stack) {
		Direction direction = DispenserBlock.getShapeFromMeta(source.getDataValue());
		double d0 = source.getX() + direction.getOffsetX();
		// Height comes from the block Y rather than the facing, so a vertical facing does not
		// raise or lower the mob.
		double d1 = (double)((float)source.getBlockPos().getY() + 0.2F);
		double d2 = source.getZ() + direction.getOffsetZ();
		// 生成生物
		Entity entity = SpawnEggItem2.spawnMob(source.getWorld(), stack.getRawDamage(), d0, d1, d2);
		// Only a living entity from a glinting stack takes the hover name; a null result fails
		// instanceof and is skipped.
		if (entity instanceof LivingEntity && stack.hasGlint()) {
			entity.setCustomNameTag(stack.getHoverName());
		}

		stack.split(1);
		return stack;
	}
}
