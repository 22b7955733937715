/*
 * Contract that takes a dispense source and a stack and returns the stack left afterwards; NOOP is
 * a shared do-nothing instance.
 */
package unnamed;

public interface DispenseBehavior2
{
    DispenseBehavior2 NOOP = new NoOpDispenseBehavior();
    ItemStack dispense(DispenseSource source, ItemStack stack);
}
