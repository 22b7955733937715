/*
 * Launches a ThrownSnowball from the particle offset point pushed 0.3 along the facing. Its
 * heading is the facing plus Gaussian noise with standard deviation 0.05 on each axis; the method
 * then uses one item and plays event 1009.
 */
package unnamed;

import java.util.Random;

// 火焰弹
final class SmallFireballBehavior extends DispenseBehavior {
	// 播放发射音效
	@Override
	protected void playSound(DispenseSource source) {
		source.getWorld().playEvent(1009, source.getBlockPos(), 0);
	}

	@Override
	public ItemStack useItem(DispenseSource source, ItemStack stack) {
		Direction direction = DispenserBlock.getShapeFromMeta(source.getDataValue());
		IPosition position = DispenserBlock.getParticleOffset(source);
		// Facing up from a particle point with Y 5.6, for example, gives a spawn Y of 5.9.
		double d0 = position.getX() + direction.getOffsetX() * 0.3F;
		double d1 = position.getY() + direction.getOffsetY() * 0.3F;
		double d2 = position.getZ() + direction.getOffsetZ() * 0.3F;
		World world = source.getWorld();
		Random random = world.rand;
		// The noise varies each shot's heading; facing east yields roughly (1, 0, 0) with about
		// 0.05 scatter on each axis.
		double d3 = random.nextGaussian() * 0.05D + direction.getOffsetX();
		double d4 = random.nextGaussian() * 0.05D + direction.getOffsetY();
		double d5 = random.nextGaussian() * 0.05D + direction.getOffsetZ();
		// 生成火焰弹
		world.spawnEntity(new ThrownSnowball(world, d0, d1, d2, d3, d4, d5));
		stack.split(1);
		return stack;
	}
}
