/*
 * Dispenses a filled bucket: the bucket item tries to place its fluid in the block the dispenser
 * faces, and on success the stack becomes one empty bucket; otherwise the plain delegate dispenses
 * the stack unchanged.
 */
package unnamed;

final class ContainerCheckHandler extends DispenseBehavior
{
	private final DispenseBehavior delegate = new DispenseBehavior();

	@Override
	public ItemStack useItem(DispenseSource source, ItemStack stack)
	{
		BucketItem item = (BucketItem) stack.getItem();
		GridVector vec3i = source.getBlockPos().step(DispenserBlock.getShapeFromMeta(source.getDataValue()));
		if (item.tryPlaceFluid(source.getWorld(), vec3i))
		{
			stack.setItem(Items.BUCKET);
			stack.count = 1;
			return stack;
		}
		else
			return delegate.dispense(source, stack);
	}
}
