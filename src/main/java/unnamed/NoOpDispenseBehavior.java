/*
 * Dispense behavior that hands the stack back untouched; it is the instance behind
 * DispenseBehavior2.NOOP.
 */
package unnamed;

final class NoOpDispenseBehavior implements DispenseBehavior2
{
	@Override
	public ItemStack dispense(DispenseSource source, ItemStack stack)
	{
		return stack;
	}
}
