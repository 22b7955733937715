/*
 * Dispenser behavior that either places fire in an empty facing block, wearing the stack by one
 * point and emptying it when applyDamage reports it used up, or triggers a TNT block there with an
 * EXPLODE=true state and clears it.
 */
package unnamed;

final class ToggleHandler extends DispenseBehavior
{
	/**
	 * Written by useItem when neither case applies and read by playSound to choose between world
	 * events 1000 and 1001.
	 */
	private boolean succeeded = true;

	@Override
	protected ItemStack useItem(DispenseSource source, ItemStack stack)
	{
		World world = source.getWorld();
		GridVector vec3i = source.getBlockPos().step(DispenserBlock.getShapeFromMeta(source.getDataValue()));
		if (world.isAirBlock(vec3i))
		{
			world.setBlockState(vec3i, Blocks.fire.getItemBlock());
			if (stack.applyDamage(1, world.rand))
				stack.count = 0;
		}
		else if (world.getBlockState(vec3i).getBlock() == Blocks.tnt)
		{
			Blocks.tnt.onBlockAddedAt(world, vec3i, Blocks.tnt.getItemBlock().withProperty(TntBlock.EXPLODE, Boolean.TRUE));
			world.setBlockToAir(vec3i);
		}
		else
			succeeded = false;
		return stack;
	}

	@Override
	protected void playSound(DispenseSource source)
	{
		if (succeeded)
			source.getWorld().playEvent(1000, source.getBlockPos(), 0);
		else
			source.getWorld().playEvent(1001, source.getBlockPos(), 0);
	}
}
