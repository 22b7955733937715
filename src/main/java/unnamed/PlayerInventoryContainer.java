/*
 * Window for the player inventory with one extra slot: slot 0 is the extra slot in the second
 * inventory, then 27 main slots and 9 hotbar slots from the first, laid out on an 18-pixel grid.
 * Shift clicks route stacks between these groups, listeners also receive the second inventory's
 * contents, and closing the window on the server drops what the extra slot holds.
 */
package unnamed;

public class PlayerInventoryContainer extends AbstractContainer
{
	private final ItemInventory playerInventory;
	private final ExtraSlot extraSlot;
	
	public PlayerInventoryContainer(final ItemInventory inventoryIn, final ItemInventory playerInventoryIn)
	{
		this.playerInventory = playerInventoryIn;
		this.addSlot(this.extraSlot = new ExtraSlot(playerInventoryIn, 0, 136, 110));
		final int i = 36;
		final int j = 137;
		for (int k = 0; k < 3; ++k)
		{
			for (int l = 0; l < 9; ++l)
			{
				// Main rows use inventory indices 9 to 35; the hotbar row below them uses 0 to 8.
				this.addSlot(new Slot(inventoryIn, l + k * 9 + 9, i + l * 18, j + k * 18));
			}
		}
		for (int i2 = 0; i2 < 9; ++i2)
		{
			this.addSlot(new Slot(inventoryIn, i2, i + i2 * 18, 58 + j));
		}
	}
	
	@Override
	public boolean canUse(final EntityPlayer player)
	{
		return this.playerInventory.isUsableByPlayer(player);
	}
	
	// Slot 0 is the extra slot, 1-27 the main inventory and 28-36 the hotbar.
	@Override
	public ItemStack transferStackInSlot(final EntityPlayer playerIn, final int index)
	{
		ItemStack result = null;
		final Slot slot = this.slots.get(index);
		if (slot != null && slot.hasStack())
		{
			final ItemStack stack = slot.getStack();
			result = stack.copy();
			if (index == 0)
			{
				// From the extra slot, stacks go back into slots 1 to 36, filling from the hotbar
				// end first.
				if (!this.mergeStackRange(stack, 1, 37, true))
				{
					return null;
				}
				slot.onSlotChange(stack, result);
			}
			else if (!this.extraSlot.hasStack() && this.extraSlot.isItemValid(stack) && stack.count == 1)
			{
				// A single item the extra slot accepts goes there before the range rules apply.
				if (!this.mergeStackRange(stack, 0, 1, false))
				{
					return null;
				}
			}
			else if (index >= 1 && index < 28)
			{
				if (!this.mergeStackRange(stack, 28, 37, false))
				{
					return null;
				}
			}
			else if (index >= 28 && index < 37)
			{
				if (!this.mergeStackRange(stack, 1, 28, false))
				{
					return null;
				}
			}
			else if (!this.mergeStackRange(stack, 1, 37, false))
			{
				return null;
			}
			if (stack.count == 0)
			{
				slot.putStack(null);
			}
			else
			{
				slot.onSlotChanged();
			}
			// Returning null when nothing moved ends the repeat in AbstractContainer.slotClick.
			if (stack.count == result.count)
			{
				return null;
			}
			slot.onTake(playerIn, stack);
		}
		return result;
	}
	
	@Override
	public void onButtonClicked(final int id, final int value)
	{
		this.playerInventory.setField(id, value);
	}
	
	@Override
	public void addListener(final ContainerListener listener)
	{
		super.addListener(listener);
		listener.sendInventoryContents(this, this.playerInventory);
	}
	
	public ItemInventory getPlayerInventory()
	{
		return this.playerInventory;
	}
	
	@Override
	public void returnHeldStack(final EntityPlayer playerIn)
	{
		super.returnHeldStack(playerIn);
		if (playerIn != null && !playerIn.world.isRemote)
		{
			// On the server only, the extra slot is emptied and its stack dropped.
			final ItemStack stack = this.extraSlot.decrStackSize(this.extraSlot.getSlotStackLimit());
			if (stack != null)
			{
				playerIn.dropItem(stack, false);
			}
		}
	}
}
