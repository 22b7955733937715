/*
 * Runs a brewing stand with potion slots 0 to 2 and an ingredient slot 3. Each tick, tick starts a
 * 400-tick countdown when canBrew holds and cancels it if brewing becomes impossible or the
 * ingredient item changes. When the countdown reaches 0 it calls brew, which rewrites each
 * potion's damage value through applyIngredient and then uses up the ingredient. On the server,
 * tick also copies which potion slots are filled into the block's state. Slot access is split by
 * face, and brewTime is the one field exposed to the container.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The blockEntity for a brewing stand.
 */
public class BrewingStandBlockEntity extends LootableBlockEntity implements SidedInventory, Tickable
{
    /**
     * Slots reachable from every face except the top.
     */
    private static final int[] slotsForAll = new int[] {0, 1, 2};
    /**
     * Only slot 3 is reachable from the top face.
     */
    private static final int[] fuelSlotOnly = new int[] {3};
    /**
     * Filled state of slots 0 to 2 last pushed to the block; it starts null, so the first server
     * tick always writes the state.
     */
    private boolean[] lastOccupancy;
    /**
     * Slots 0 to 2 hold potions or bottles and slot 3 the ingredient; null means empty.
     */
    private ItemStack[] items = new ItemStack[4];
    /**
     * Ticks left in the current brew, counting down from 400; 0 means idle.
     */
    private int brewTime;
    /**
     * Ingredient item when the countdown began, used to cancel the brew if slot 3 switches to
     * another item.
     */
    private Item lastIngredient;
    private String customName;

    @Override
    public int getSizeInventory()
    {
        return this.items.length;
    }

    @Override
    public String getGuiId()
    {
        return ContainerKeys.strings[0x236d & 0xbef];
    }

    @Override
    public void tick()
    {
        if (this.brewTime > 0)
        {
            --this.brewTime;

            if (this.brewTime == 0)
            {
                // Reaching 0 completes the brew; brew checks canBrew again itself.
                this.brew();
                this.markDirty();
            }
            else if (!this.canBrew())
            {
                // Cancelled, losing all progress, when the potions and ingredient no longer brew.
                this.brewTime = 0;
                this.markDirty();
            }
            else if (this.lastIngredient != this.items[3].getItem())
            {
                // Cancelled when slot 3 now holds a different item, even if that item could also
                // brew.
                this.brewTime = 0;
                this.markDirty();
            }
        }
        else if (this.canBrew())
        {
            // Idle with a valid setup, so a fresh 400-tick brew starts.
            this.brewTime = 400;
            this.lastIngredient = this.items[3].getItem();
        }

        if (!this.world.isRemote)
        {
            boolean[] aboolean = this.getSlotOccupancy();

            // The block state changes only when the set of filled potion slots differs from the
            // last one pushed.
            if (!Arrays.equals(aboolean, this.lastOccupancy))
            {
                // Recorded before the block check, so a block of another type does not trigger a
                // retry every tick.
                this.lastOccupancy = aboolean;
                BlockState2 iblockstate = this.world.getBlockState(this.getPos());

                if (!(iblockstate.getBlock() instanceof VineBlock))
                {
                    return;
                }

                // Sets each property in VineBlock.connections from the flag of the slot with the
                // same index.
                for (int i = 0; i < VineBlock.connections.length; ++i)
                {
                    iblockstate = iblockstate.withProperty(VineBlock.connections[i], Boolean.valueOf(aboolean[i]));
                }

                this.world.setBlockState(this.pos, iblockstate, 2);
            }
        }
    }

    public boolean[] getSlotOccupancy()
    {
        // Slot 3 is not included.
        boolean[] aboolean = new boolean[3];

        for (int i = 0; i < 3; ++i)
        {
            if (this.items[i] != null)
            {
                aboolean[i] = true;
            }
        }

        return aboolean;
    }

    private boolean canBrew()
    {
        if (this.items[3] != null && this.items[3].count > 0)
        {
            ItemStack itemstack = this.items[3];

            // Slot 3 counts as an ingredient only when hasDisplayName is true for its stack.
            if (!itemstack.getItem().hasDisplayName(itemstack))
            {
                return false;
            }
            else
            {
                boolean flag = false;

                for (int i = 0; i < 3; ++i)
                {
                    if (this.items[i] != null && this.items[i].getItem() == Items.potion)
                    {
                        int j = this.items[i].getRawDamage();
                        int k = this.applyIngredient(j, itemstack);

                        // Turning a non-splash meta into a splash one is enough to brew.
                        if (!ItemPotion.isSplash(j) && ItemPotion.isSplash(k))
                        {
                            flag = true;
                            break;
                        }

                        List<PotionEffect> list1 = Items.potion.getEffectsForMeta(j);
                        List<PotionEffect> list = Items.potion.getEffectsForMeta(k);

                        // Otherwise the meta must change and the effects must differ: either the
                        // old meta has no effect list or the new list is non-null and unequal, and
                        // for an old meta above 0 the lists must also be different objects.
                        if ((j <= 0 || list1 != list) && (list1 == null || !list1.equals(list) && list != null) && j != k)
                        {
                            flag = true;
                            break;
                        }
                    }
                }

                // True if at least one potion slot would change.
                return flag;
            }
        }
        else
        {
            return false;
        }
    }

    private void brew()
    {
        // Checked again, so a stale countdown does not consume an ingredient.
        if (this.canBrew())
        {
            ItemStack itemstack = this.items[3];

            for (int i = 0; i < 3; ++i)
            {
                if (this.items[i] != null && this.items[i].getItem() == Items.potion)
                {
                    int j = this.items[i].getRawDamage();
                    int k = this.applyIngredient(j, itemstack);
                    List<PotionEffect> list = Items.potion.getEffectsForMeta(j);
                    List<PotionEffect> list1 = Items.potion.getEffectsForMeta(k);

                    // Same effect-change test as canBrew, applied to each slot.
                    if ((j <= 0 || list != list1) && (list == null || !list.equals(list1) && list1 != null))
                    {
                        if (j != k)
                        {
                            this.items[i].setDamage(k);
                        }
                    }
                    else if (!ItemPotion.isSplash(j) && ItemPotion.isSplash(k))
                    {
                        // Failing that, only the splash conversion is applied.
                        this.items[i].setDamage(k);
                    }
                }
            }

            // An ingredient with a parent item is replaced by a single stack of that parent;
            // otherwise one item is used up and the slot emptied at 0.
            if (itemstack.getItem().hasParent())
            {
                this.items[3] = new ItemStack(itemstack.getItem().getParent());
            }
            else
            {
                --this.items[3].count;

                if (this.items[3].count <= 0)
                {
                    this.items[3] = null;
                }
            }
        }
    }

    private int applyIngredient(int meta, ItemStack ingredient)
    {
        // A null ingredient leaves the meta unchanged.
        if (ingredient == null)
        {
            return meta;
        }
        else
        {
            Item item = ingredient.getItem();
            // The ingredient's display name goes to StyleMetrics.applySpec to derive the new meta;
            // items without one change nothing.
            return item.hasDisplayName(ingredient) ? StyleMetrics.applySpec(meta, item.getDisplayName(ingredient)) : meta;
        }
    }

    @Override
    public void writeData(CompoundTag tag)
    {
        super.writeData(tag);
        // Brew time fits in a short because it never exceeds 400.
        tag.putShort(ClientStringTable.strings[0x193e & 0x5ff], (short)this.brewTime);
        ListTag nbttaglist = new ListTag();

        // Each non-empty slot is saved with its index, so gaps survive a reload.
        for (int i = 0; i < this.items.length; ++i)
        {
            if (this.items[i] != null)
            {
                CompoundTag nbttagcompound = new CompoundTag();
                nbttagcompound.putByte(StringTable.strings[~0x3c1c & 0x9e3], (byte)i);
                this.items[i].saveTo(nbttagcompound);
                nbttaglist.add(nbttagcompound);
            }
        }

        tag.put(StringTable.strings[0x43e9 & 0x21e1], nbttaglist);

        // The name is saved only when non-empty.
        if (this.isActive())
        {
            tag.putString(StringTable.strings[0x41e2 & 0x29eb], this.customName);
        }
    }

    @Override
    public void readData(CompoundTag tag)
    {
        super.readData(tag);
        ListTag nbttaglist = tag.getList(StringTable.strings[0x5e3 & 0x1f1], 10);
        // A fresh four-slot array, so slots missing from the list load as empty.
        this.items = new ItemStack[this.getSizeInventory()];

        for (int i = 0; i < nbttaglist.size(); ++i)
        {
            CompoundTag nbttagcompound = nbttaglist.getCompound(i);
            int j = nbttagcompound.getByte(StringTable.strings[0x3e3 & 0x35eb]);

            // Indices outside 0 to 3 are skipped.
            if (j >= 0 && j < this.items.length)
            {
                this.items[j] = ItemStack.fromNbt(nbttagcompound);
            }
        }

        this.brewTime = tag.getShort(ClientStringTable.strings[0x93e & 0x113e]);

        // The custom name is read only when its key holds the expected tag type.
        if (tag.hasType(StringTable.strings[0x1e2 & 0x21e6], 8))
        {
            this.customName = tag.getString(StringTable.strings[0x15e2 & ~0x5c19]);
        }
    }

    @Override
    public ItemStack getStackInSlot(int index)
    {
        // Out-of-range indices give null.
        return index >= 0 && index < this.items.length ? this.items[index] : null;
    }

    @Override
    public ItemStack decrStackSize(int index, int count)
    {
        // Ignores count and always takes the whole stack, as potions do not stack (ItemPotion's stack size is 1).
        if (index >= 0 && index < this.items.length)
        {
            ItemStack itemstack = this.items[index];
            this.items[index] = null;
            return itemstack;
        }
        else
        {
            return null;
        }
    }

    @Override
    public ItemStack getStackInSlotOnClosing(int index)
    {
        if (index >= 0 && index < this.items.length)
        {
            ItemStack itemstack = this.items[index];
            this.items[index] = null;
            return itemstack;
        }
        else
        {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack)
    {
        if (index >= 0 && index < this.items.length)
        {
            this.items[index] = stack;
        }
    }

    @Override
    public String getName()
    {
        // Custom name when non-empty, else a fixed name from the string table.
        return this.isActive() ? this.customName : ClientStringTable.strings[0x17d & 0x593d];
    }

    @Override
    public boolean isActive()
    {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String name)
    {
        this.customName = name;
    }

    @Override
    public int getFieldCount()
    {
        return 1;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player)
    {
        return this.world.getTileEntity(this.pos) != this ? false : player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory(EntityPlayer player)
    {
    }

    @Override
    public void closeInventory(EntityPlayer player)
    {
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack)
    {
        // Slot 3 takes anything hasDisplayName accepts; slots 0 to 2 take potions and glass
        // bottles.
        return index == 3 ? stack.getItem().hasDisplayName(stack) : stack.getItem() == Items.potion || stack.getItem() == Items.glassBottle;
    }

    @Override
    public int[] getSlotsForFace(Direction side)
    {
        // The top face reaches slot 3; every other face reaches slots 0 to 2.
        return side == Direction.UP ? fuelSlotOnly : slotsForAll;
    }

    @Override
    public boolean canInsertItem(int index, ItemStack itemStackIn, Direction direction)
    {
        // Direction is ignored; only slot validity counts.
        return this.isItemValidForSlot(index, itemStackIn);
    }

    @Override
    public boolean canExtractItem(int index, ItemStack stack, Direction direction)
    {
        // Any slot may be extracted from any face.
        return true;
    }

    @Override
    public int getField(int id)
    {
        switch (id)
        {
            case 0:
                // brewTime is field 0, matching getFieldCount of 1.
                return this.brewTime;

            default:
                return 0;
        }
    }

    @Override
    public void setField(int id, int value)
    {
        switch (id)
        {
            case 0:
                this.brewTime = value;
        }
    }

    @Override
    public int getInventoryStackLimit()
    {
        return 64;
    }

    @Override
    public void clear()
    {
        for (int i = 0; i < this.items.length; ++i)
        {
            this.items[i] = null;
        }
    }

    @Override
    public AbstractContainer createContainer(Inventory inv, EntityPlayer player)
    {
        return new BrewingStandContainer(inv, this);
    }
}
