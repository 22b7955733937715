/*
 * Base class for minecarts that carry items in a slot array and act as a nameable inventory.
 * Subclasses set the slot count through getSizeInventory. Loading from a tag resizes the array to
 * that count and refills it from slot-indexed entries, and saving writes the occupied slots back.
 * How full the cart is changes how fast it slows down. Items drop when the cart is destroyed, if a
 * game rule allows, and when it is killed, except when the kill comes from a dimension change.
 */
package unnamed;

public abstract class InventoryEntity extends AbstractMinecart implements NameableInventory {
    /**
     * Starts at 36 slots. A tag load resizes it to getSizeInventory; the constructors shown here
     * leave it at 36.
     */
    private ItemStack[] slots = new ItemStack[36];
    /**
     * Only travelToDimension clears this, so the items go with the cart instead of dropping.
     */
    private boolean dropsOnRemove = true;

    public InventoryEntity(World world) {
        super(world);
    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public void setField(int id, int value) {
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        ListTag list = new ListTag();

        // Only occupied slots are saved, each with its index stored as a byte.
        for(int slot = 0; slot < this.slots.length; ++slot) {
            if (this.slots[slot] != null) {
                CompoundTag entry = new CompoundTag();
                entry.putByte(StringTable2.strings[0x1e3 & 0x11e3], (byte)slot);
                this.slots[slot].saveTo(entry);
                list.add(entry);
            }
        }

        tag.put(StringTable2.strings[0x15f5 & 0x43e3], list);
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.slots[slot];
    }

    public InventoryEntity(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public void destroyWithDrop(DamageSource source) {
        super.destroyWithDrop(source);
        if (this.world.getGameRules().getBoolean(StringTable2.strings[0x20e7 & ~0x7f1c])) {
            ConnectionHelper.dropInventory(this.world, this, this);
        }

    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        // The stored stack itself is clamped to the stack limit, so a count of 70 is cut to 64.
        this.slots[slot] = stack;
        if (stack != null && stack.count > this.getInventoryStackLimit()) {
            stack.count = this.getInventoryStackLimit();
        }

    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        ListTag list = tag.getList(StringTable2.strings[0x5de9 & 0x1e3], 10);
        // Slots missing from the list stay null after the resize.
        this.slots = new ItemStack[this.getSizeInventory()];

        for(int index = 0; index < list.size(); ++index) {
            CompoundTag entry = list.getCompound(index);
            // Masking with 255 reads the byte as 0 to 255. Indices past the slot count are
            // skipped.
            int slot = entry.getByte(StringTable2.strings[0x9e3 & ~0x2a18]) & 255;
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack.fromNbt(entry);
            }
        }

    }

    @Override
    public CustomName getCustomName() {
        return CustomName.EMPTY;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        // Squared distance 64 allows players within 8 blocks.
        return !this.isDead && player.getDistanceSqToEntity(this) <= 64.0D;
    }

    /**
     * Drag depends on the inventory signal. An empty cart (signal 0) keeps 99.5% of its horizontal
     * speed and a cart at signal 15 keeps 98%. Vertical motion is zeroed, and the parent drag is
     * not called.
     */
    @Override
    protected void applyDrag() {
        float drag = 0.98F + (float)(15 - AbstractContainer.calculateInventorySignal(this)) * 0.001F;
        this.motionX *= (double)drag;
        this.motionY *= 0.0D;
        this.motionZ *= (double)drag;
    }

    @Override
    public void clear() {
        for(int slot = 0; slot < this.slots.length; ++slot) {
            this.slots[slot] = null;
        }

    }

    @Override
    public void openInventory(EntityPlayer player) {
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.getCustomNameTag() : StringTable5.strings[~0x28b0 & 0xb7d];
    }

    @Override
    public void setCustomName(CustomName name) {
    }

    @Override
    public int getField(int id) {
        return 0;
    }

    @Override
    public void kill() {
        if (this.dropsOnRemove) {
            ConnectionHelper.dropInventory(this.world, this, this);
        }

        super.kill();
    }

    @Override
    public void closeInventory(EntityPlayer player) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    /**
     * Returns the whole stack if it holds no more than amount. Otherwise it splits off amount and
     * leaves the rest, clearing the slot if it ends up empty. An empty slot gives null.
     */
    @Override
    public ItemStack decrStackSize(int slot, int amount) {
        if (this.slots[slot] != null) {
            ItemStack stack;
            if (this.slots[slot].count <= amount) {
                stack = this.slots[slot];
                this.slots[slot] = null;
                return stack;
            } else {
                stack = this.slots[slot].split(amount);
                if (this.slots[slot].count == 0) {
                    this.slots[slot] = null;
                }

                return stack;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean interact(EntityPlayer player) {
        if (!this.world.isRemote) {
            player.onSpawnedCallback((ItemInventory)this);
        }

        return true;
    }

    /**
     * Removes and returns the whole stack without splitting it.
     */
    @Override
    public ItemStack getStackInSlotOnClosing(int slot) {
        if (this.slots[slot] != null) {
            ItemStack stack = this.slots[slot];
            this.slots[slot] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public void travelToDimension(int dimension) {
        this.dropsOnRemove = false;
        super.travelToDimension(dimension);
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }
}
