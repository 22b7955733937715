/*
 * Food item with a stack size of 1 that, after the normal eating logic, hands back a fresh stack
 * of Items.item63 in place of the stack that was eaten.
 */
package unnamed;

public class StackReturningItem extends FoodItem {
    @Override
    public ItemStack finishUsing(ItemStack stack, World world, EntityPlayer entityLiving) {
        super.finishUsing(stack, world, entityLiving);
        // The stack passed in is not returned, so the caller receives this new stack.
        return new ItemStack(Items.item63);
    }

    public StackReturningItem(int amount) {
        super(amount, false);
        setStackSize(1);
    }
}
