/*
 * Dispenses an empty bucket by scooping fluid: if the facing block is a FluidBlock of water or
 * lava with LEVEL 0, it clears that block and yields the matching filled bucket; any other target
 * uses the superclass behavior.
 */
package unnamed;

final class StackTransferHandler extends DispenseBehavior
{
	private final DispenseBehavior fallbackHandler = new DispenseBehavior();

	@Override
	public ItemStack useItem(DispenseSource source, ItemStack stack)
	{
		World world = source.getWorld();
		GridVector vec3i = source.getBlockPos().step(DispenserBlock.getShapeFromMeta(source.getDataValue()));
		BlockState2 blockState = world.getBlockState(vec3i);
		Block block = blockState.getBlock();
		Material material = block.getMaterial();
		Item item;
		if (Material.WATER.equals(material) && block instanceof FluidBlock && blockState.getValue(FluidBlock.LEVEL).intValue() == 0)
			item = Items.WATER_BUCKET;
		else if (Material.LAVA.equals(material) && block instanceof FluidBlock && blockState.getValue(FluidBlock.LEVEL).intValue() == 0)
			item = Items.LAVA_BUCKET;
		else
			return super.useItem(source, stack);
		world.setBlockToAir(vec3i);
		// With one bucket, 1 becomes 0 and the stack itself turns into the filled bucket; with 4,
		// three empties remain and the filled bucket goes into the dispenser's inventory, or to
		// fallbackHandler when insertStack returns a negative value.
		if (--stack.count == 0)
		{
			stack.setItem(item);
			stack.count = 1;
		}
		else if (((SlotInventory)source.getTileEntity()).insertStack(new ItemStack(item)) < 0)
			fallbackHandler.dispense(source, new ItemStack(item));
		return stack;
	}
}
