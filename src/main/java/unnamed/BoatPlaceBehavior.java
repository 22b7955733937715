/*
 * Spawns a RowBoat in front of a dispenser when the block ahead is water, or air with water
 * beneath it; otherwise it hands the stack to a plain DispenseBehavior. The spawn point is the
 * source position pushed 1.125 along the facing, and it is raised by 1.0 over water.
 */
package unnamed;

// 船
final class BoatPlaceBehavior extends DispenseBehavior {
	private final DispenseBehavior fallbackBehavior = new DispenseBehavior();

	@Override
	public ItemStack useItem(DispenseSource source, ItemStack stack) {
		// 获取容器的朝向
		Direction direction = DispenserBlock.getShapeFromMeta(source.getDataValue());
		World world = source.getWorld();
		// 获取并偏移坐标
		double d0 = source.getX() + direction.getOffsetX() * 1.125F;
		double d1 = source.getY() + direction.getOffsetY() * 1.125F;
		double d2 = source.getZ() + direction.getOffsetZ() * 1.125F;
		// 获取前方方块的材质
		GridVector blockpos = source.getBlockPos().step(direction);
		Material material = world.getBlockState(blockpos).getBlock().getMaterial();
		// d3 is the vertical lift: 1.0 when the block ahead is water, 0.0 when it is air above
		// water.
		double d3;
		if (Material.WATER.equals(material)) {
			// 如果前方是水则偏移1.0
			d3 = 1.0D;
		} else {
			if (!Material.AIR.equals(material) || !Material.WATER.equals(world.getBlockState(blockpos.down()).getBlock().getMaterial())) {
				// Any other block leaves the stack to the fallback's dispense, so no boat spawns
				// and this method takes no item.
				return this.fallbackBehavior.dispense(source, stack);
			}
			// 如果前方是空气而下方是水则偏移0.0
			d3 = 0.0D;
		}

		// 生成船
		world.spawnEntity(new RowBoat(world, d0, d1 + d3, d2));
		// One item is used only after the boat has been spawned.
		stack.split(1);
		return stack;
	}

	// 播放发射音效
	@Override
	protected void playSound(DispenseSource source) {
		source.getWorld().playEvent(1000, source.getBlockPos(), 0);
	}
}
