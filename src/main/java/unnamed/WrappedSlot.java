/*
 * Stands in for another slot so CreativeScreen can lay out the player's inventory at its own
 * positions on the MISC tab without moving the original slots. Contents, limits, validity and
 * change events are all forwarded to the wrapped slot.
 */
package unnamed;

class WrappedSlot extends Slot
{
    /**
     * CreativeScreen reads this slot's slotNumber to address the player's container in slotClick.
     */
    final Slot wrappedSlot;

    public WrappedSlot(Slot slot, int index)
    {
        // Starts at (0, 0); the caller sets xPos and yPos afterwards.
        super(slot.inventory, index, 0, 0);
        wrappedSlot = slot;
    }

    @Override
    public void onTake(EntityPlayer player, ItemStack stack)
    {
        wrappedSlot.onTake(player, stack);
    }

    @Override
    public boolean isItemValid(ItemStack stack)
    {
        return wrappedSlot.isItemValid(stack);
    }

    @Override
    public ItemStack getStack()
    {
        // Reads go to the wrapped slot, so both views always show the same stack.
        return wrappedSlot.getStack();
    }

    @Override
    public boolean hasStack()
    {
        return wrappedSlot.hasStack();
    }

    @Override
    public void putStack(ItemStack stack)
    {
        wrappedSlot.putStack(stack);
    }

    @Override
    public void onSlotChanged()
    {
        wrappedSlot.onSlotChanged();
    }

    @Override
    public int getSlotStackLimit()
    {
        return wrappedSlot.getSlotStackLimit();
    }

    @Override
    public int getItemStackLimit(ItemStack stack)
    {
        return wrappedSlot.getItemStackLimit(stack);
    }

    @Override
    public String getSlotTexture()
    {
        return wrappedSlot.getSlotTexture();
    }

    @Override
    public ItemStack decrStackSize(int amount)
    {
        return wrappedSlot.decrStackSize(amount);
    }

    @Override
    public boolean isHere(ItemInventory inventory, int index)
    {
        return wrappedSlot.isHere(inventory, index);
    }
}
