/*
 * Holds the item grid for the creative screen: five rows of nine slots backed by the shared
 * 45-slot CreativeScreen.creativeInventory, plus nine slots for the player's first nine inventory
 * stacks. The full candidate list lives in items, and scrollTo copies a window of it into the
 * shared inventory. CreativeScreen fills items and calls scrollTo whenever the list or the scroll
 * position changes.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class CreativeContainer extends AbstractContainer
{
    /**
     * Full list for the current tab or search; only 45 of these are shown at a time, through
     * scrollTo.
     */
    public List<ItemStack> items = Lists.newArrayList();

    public CreativeContainer(EntityPlayer player)
    {
        Inventory inventory = player.inventory;
        int row;
        int column;

        for (row = 0; row < 5; ++row)
        {
            for (column = 0; column < 9; ++column)
            {
                addSlot(new Slot(CreativeScreen.creativeInventory, row * 9 + column, 9 + column * 18, 18 + row * 18));
            }
        }

        for (row = 0; row < 9; ++row)
        {
            // Player inventory indices 0 to 8, drawn as one row at y 112; they become container
            // slots 45 to 53.
            addSlot(new Slot(inventory, row, 9 + row * 18, 112));
        }

        // Items is still empty here, so this empties all 45 shared slots.
        scrollTo(0.0F);
    }

    @Override
    public boolean canUse(EntityPlayer player)
    {
        return true;
    }

    public void scrollTo(float progress)
    {
        // Rounds progress times the rows beyond the visible five. For example, 100 items make 12
        // rows, 7 of them hidden, so progress 0.5 gives 3.5 + 0.5 and starts at row 4, showing
        // items 36 to 80.
        int firstRow = (int)((double)(progress * (float)((items.size() + 9 - 1) / 9 - 5)) + 0.5D);

        // Fewer than 46 items give no hidden rows, so the product can be negative; the window then
        // starts at the first row.
        if (firstRow < 0)
        {
            firstRow = 0;
        }

        for (int row = 0; row < 5; ++row)
        {
            for (int column = 0; column < 9; ++column)
            {
                int index = column + (row + firstRow) * 9;

                if (index >= 0 && index < items.size())
                {
                    CreativeScreen.creativeInventory.setInventorySlotContents(column + row * 9, (ItemStack)items.get(index));
                }
                else
                {
                    // Emptying slots past the end of the list stops stacks from the previous
                    // window from staying visible.
                    CreativeScreen.creativeInventory.setInventorySlotContents(column + row * 9, null);
                }
            }
        }
    }

    @Override
    protected void performClick(int slotId, int button, boolean flag, EntityPlayer player) {}

    public boolean hasScrollbar()
    {
        return items.size() > 45;
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index)
    {
        // Only the last nine slots, the player's row, react to a shift-click, and their stack is
        // simply removed; nothing is moved, and null is returned in every case.
        if (index >= slots.size() - 9 && index < slots.size())
        {
            Slot slot = (Slot)slots.get(index);

            if (slot != null && slot.hasStack())
            {
                slot.putStack((ItemStack)null);
            }
        }

        return null;
    }

    @Override
    public boolean canDragIntoSlot(Slot slot)
    {
        return slot.inventory instanceof Inventory || slot.yPos > 90 && slot.xPos <= 162;
    }

    @Override
    public boolean isStackAllowed(ItemStack stack, Slot slot)
    {
        // Slots below y 90 are the player's row at 112; the creative grid ends above that.
        return slot.yPos > 90;
    }
}
