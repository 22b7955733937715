/*
 * Keeps a mode number and a list of tagged entries, loaded from an item stack or from saved data.
 * From these it derives three cached views on demand: filterItems, modeStates and label.
 * loadFromItem and readData set the data, null the caches and mark the object dirty. Each getter
 * then calls refreshCache, which rebuilds all three only while one of them is null. Static helpers
 * read and change the same kind of data directly on item stacks.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ItemFilterBlockEntity extends TileEntity
{
    /**
     * Index passed to DyeColor.byDyeDamage; when taken from item damage it is limited to 0 to 15.
     */
    private int mode;
    private List<SortCategory> filterItems;
    private String label;
    private List<DyeColor> modeStates;
    /**
     * Set once data has been loaded; until then refreshCache only sets the label and leaves both
     * lists null.
     */
    private boolean dirty;
    /**
     * Entry list, which may be null when the source item had none.
     */
    private ListTag inventory;

    private void refreshCache()
    {
        // Rebuilds only while a cache field is null, so repeated getter calls reuse the same
        // lists.
        if (this.filterItems == null || this.modeStates == null || this.label == null)
        {
            if (!this.dirty)
            {
                this.label = StringTable.strings[~0x7ee7 & 0x213];
            }
            else
            {
                // Entry 0 of both lists is the base: DEFAULT and the mode's color; later entries
                // follow the tag list in order.
                this.filterItems = Lists.<SortCategory>newArrayList();
                this.modeStates = Lists.<DyeColor>newArrayList();
                this.filterItems.add(SortCategory.DEFAULT);
                this.modeStates.add(DyeColor.byDyeDamage(this.mode));
                // The label is a prefix, the mode, then each valid entry's name and value, e.g.
                // mode 4 and one known entry N with value 1 give prefix + "4" + N + "1".
                this.label = StringPool.strings[0x42db & ~0x6d87] + this.mode;

                if (this.inventory != null)
                {
                    for (int i = 0; i < this.inventory.size(); ++i)
                    {
                        CompoundTag nbttagcompound = this.inventory.getCompound(i);
                        SortCategory itemmass = SortCategory.byName(nbttagcompound.getString(StringTable4.strings[0x13a1 & ~0x185f]));

                        // Entries whose name matches no SortCategory are skipped in all three
                        // caches, so the two lists keep equal length.
                        if (itemmass != null)
                        {
                            this.filterItems.add(itemmass);
                            int j = nbttagcompound.getInt(StringTable4.strings[0x239 & 0x22bb]);
                            this.modeStates.add(DyeColor.byDyeDamage(j));
                            this.label = this.label + itemmass.getName() + j;
                        }
                    }
                }
            }
        }
    }

    public int getMode()
    {
        return this.mode;
    }

    public ListTag getInventory()
    {
        return this.inventory;
    }

    public static int countCharges(ItemStack stack)
    {
        CompoundTag nbttagcompound = stack.getSubTag(StringTable4.strings[0x5b13 & 0x231d], false);
        // Counts entries in a list under a subtag, or returns 0 when the subtag or key is absent.
        return nbttagcompound != null && nbttagcompound.containsKey(StringTable4.strings[0x7b9f & 0x3ff]) ? nbttagcompound.getList(StringTable4.strings[0xfdf & ~0x7c60], 10).size() : 0;
    }

    public List<DyeColor> getModeStates()
    {
        this.refreshCache();
        return this.modeStates;
    }

    public static void consumeCharge(ItemStack stack)
    {
        CompoundTag nbttagcompound = stack.getSubTag(StringTable4.strings[0xb17 & 0x6319], false);

        if (nbttagcompound != null && nbttagcompound.hasType(StringTable4.strings[0x17df & ~0x3c60], 9))
        {
            ListTag nbttaglist = nbttagcompound.getList(StringTable4.strings[0x39f & 0xbff], 10);

            if (nbttaglist.size() > 0)
            {
                // Removes the last entry.
                nbttaglist.remove(nbttaglist.size() - 1);

                // Once the list is empty a key is removed from the stack's tag, and a tag left
                // empty is dropped entirely.
                if (nbttaglist.isEmpty())
                {
                    stack.getTagValue().remove(StringTable4.strings[0x3b1b & ~0x786a]);

                    if (stack.getTagValue().isEmpty())
                    {
                        stack.setTag(null);
                    }
                }
            }
        }
    }

    public static int readSignal(ItemStack stack)
    {
        CompoundTag nbttagcompound = stack.getSubTag(StringTable4.strings[~0x7cee & 0x4b91], false);
        // Takes the int from the subtag when present, else the stack's damage.
        return nbttagcompound != null && nbttagcompound.containsKey(StringTable4.strings[~0x6c4a & 0x27a9]) ? nbttagcompound.getInt(StringTable4.strings[~0x7c56 & 0x5fe5]) : stack.getRawDamage();
    }

    public List<SortCategory> getFilterItems()
    {
        this.refreshCache();
        return this.filterItems;
    }

    @Override
    public Packet getUpdatePacket()
    {
        CompoundTag nbttagcompound = new CompoundTag();
        this.writeData(nbttagcompound);
        // Full state with the position, as packet type 6.
        return new LevelDataPacket(this.pos, 6, nbttagcompound);
    }

    public static void writeState(CompoundTag tag, int mode, ListTag inventory)
    {
        tag.putInt(StringTable4.strings[~0x2046 & 0x23e1], mode);

        // The list is written only when present.
        if (inventory != null)
        {
            tag.put(StringTable4.strings[0xbdf & 0x39f], inventory);
        }
    }

    public String getLabel()
    {
        this.refreshCache();
        return this.label;
    }

    public void loadFromItem(ItemStack stack)
    {
        this.inventory = null;

        // Reads a compound from the item's tag only when one of the expected type is there.
        if (stack.hasTag() && stack.getTagValue().hasType(StringTable4.strings[0x131b & ~0x58ee], 10))
        {
            CompoundTag nbttagcompound = stack.getTagValue().getCompound(StringTable4.strings[~0x584e & 0xb11]);

            if (nbttagcompound.containsKey(StringTable4.strings[0x3bf & 0x639f]))
            {
                this.inventory = (ListTag)nbttagcompound.getList(StringTable4.strings[0x439f & 0x37ff], 10).copy();
            }

            if (nbttagcompound.hasType(StringTable4.strings[~0x7c5e & 0x27a7], 99))
            {
                this.mode = nbttagcompound.getInt(StringTable4.strings[0x1be1 & 0x63a7]);
            }
            else
            {
                // Without that int, mode is the low four bits of the damage, e.g. 27 gives 11.
                this.mode = stack.getRawDamage() & 15;
            }
        }
        else
        {
            this.mode = stack.getRawDamage() & 15;
        }

        // Caches are cleared and dirty is set, so the next getter rebuilds from the new data.
        this.filterItems = null;
        this.modeStates = null;
        this.label = StringTable.strings[0x4618 & 0x936];
        this.dirty = true;
    }

    @Override
    public void writeData(CompoundTag tag)
    {
        super.writeData(tag);
        writeState(tag, this.mode, this.inventory);
    }

    @Override
    public void readData(CompoundTag tag)
    {
        super.readData(tag);
        this.mode = tag.getInt(StringTable4.strings[0x3a3 & 0x63e5]);
        this.inventory = tag.getList(StringTable4.strings[0xbbf & 0x379f], 10);
        this.filterItems = null;
        this.modeStates = null;
        // Clearing the label as well forces a rebuild on the next getter call.
        this.label = null;
        this.dirty = true;
    }
}
