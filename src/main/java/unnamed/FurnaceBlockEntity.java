/*
 * Runs a smelter over three slots: slot 0 holds the item to cook, slot 1 holds fuel and slot 2
 * holds the result. Each tick, tick() counts down the fuel timer and lights new fuel from slot 1
 * when canSmelt() finds a recipe result that fits. It also advances cook progress and calls
 * updateOutput() when progress reaches the required cook time. The four counters are exposed by
 * index through getField/setField so a container can mirror them, and readData/writeData persist
 * them with the slots. getSlotsForFace, isItemValidForSlot and canExtractItem decide which slots
 * automation may reach from each side and what may go in or out.
 */
package unnamed;

public class FurnaceBlockEntity extends LootableBlockEntity implements SidedInventory,
        Tickable {
    /**
     * Cook progress in ticks for the item in slot 0 (field index 2); one item finishes when it
     * equals totalCookTime.
     */
    private int burnTime;
    private static final int[] inputSlotsOnly;
    /**
     * Burn length of the fuel lit most recently (field index 1); it is not saved and is recomputed
     * from slot 1 on load.
     */
    private int maxBurnTime;
    private static final int[] outputSlotFaces;
    /**
     * Ticks one item needs (field index 3), taken from getCookTime(), so 200 here.
     */
    private int totalCookTime;
    /**
     * Fuel ticks left (field index 0); any value above zero counts as burning.
     */
    private int remainingBurnTime;
    private ItemStack[] slots = new ItemStack[3];
    private static final int[] allSlotFaces;
    /**
     * Player-set name; null or empty makes isActive() false and getName() fall back to the default
     * label.
     */
    private String customName;

    @Override
    public ItemStack decrStackSize(int slot, int count) {
        // An empty slot yields null; an index outside 0..2 throws ArrayIndexOutOfBoundsException.
        if (slots[slot] != null) {
            // Asking for the whole stack or more hands over the slot's own stack object and
            // empties the slot, with no copy made.
            if (slots[slot].count <= count) {
                ItemStack transferred = slots[slot];
                slots[slot] = null;
                return transferred;
            } else {
                // Partial removal: with 10 in the slot and count 4, split returns a stack of 4 and
                // leaves 6 behind.
                ItemStack result = slots[slot].split(count);
                if (slots[slot].count == 0)
                    slots[slot] = null;
                return result;
            }
        }
        return null;

    }

    @Override
    public void readData(CompoundTag tag) {
        super.readData(tag);
        // Each list entry is a compound holding a slot byte plus the item data.
        ListTag tagList = tag.getList((KeyStrings.strings[~0x7e14 & 0x41e1]),
                10);
        // getSizeInventory() reads the current array length, so the fresh array keeps three slots
        // and any stacks not in the tag are cleared.
        slots = new ItemStack[this.getSizeInventory()];
        for (int i = 0; i < tagList.size(); i++) {
            CompoundTag compound = tagList.getCompound(i);
            int slot = (int) compound.getByte((KeyStrings.strings[~0x6e04 & 0x3e3]));
            // Entries with a negative or too-large slot byte are skipped; a repeated slot keeps
            // the last entry read.
            if (slot >= 0 && slot < slots.length) {
                slots[slot] = ItemStack.fromNbt(compound);
            }
        }
        remainingBurnTime = tag.getShort((SharedStrings.strings[0x2266 & 0x1266]));
        burnTime = tag.getShort((SharedStrings.strings[0x2267 & 0x426f]));
        totalCookTime = tag.getShort((SharedStrings.strings[~0x2097 & 0x26d]));
        // The stored data has no value for this, so after loading it reflects whatever now sits in
        // the fuel slot.
        maxBurnTime = getItemBurnTime(slots[1]);
        // Type 8 is the NBT string tag id, so a name stored under another type is ignored.
        if (tag.hasType((KeyStrings.strings[0x39e6 & 0x43fb]), 8))
            customName = tag.getString((KeyStrings.strings[0x1e2 & 0x21e2]));
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        // The entity must still be the one registered at its position, and 64.0 is a squared
        // distance, so the player must be within 8 blocks of the block centre.
        return world.getTileEntity(pos) == this
                && player.getDistanceSq(pos.getX() + 0.5D,
                pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public AbstractContainer createContainer(Inventory inventory, EntityPlayer player) {
        return new FurnaceContainer(inventory, this);
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        // True when the new stack matches the old one in item, damage and tags; cook progress is
        // then kept.
        final boolean bl = (stack != null && stack.sameItemAndDamage(slots[slot]) && ItemStack.tagsEqual(stack, slots[slot]));
        slots[slot] = stack;
        // Stacks larger than getInventoryStackLimit, which is 64, are trimmed in place; the caller's stack
        // object is changed.
        if (stack != null && stack.count > getInventoryStackLimit()) {
            stack.count = getInventoryStackLimit();
        }
        // Putting a different item into the input slot restarts cooking, with progress set to 0
        // and the cook time looked up again; placing a matching stack keeps progress.
        if (slot == 0 && !bl) {
            totalCookTime = this.getCookTime(stack);
            burnTime = 0;
            markDirty();
        }
    }

    @Override
    public String getName() {
        // A non-empty custom name wins; otherwise a fixed default label from the string table is
        // shown.
        return isActive() ? customName
                : ((SharedStrings.strings[0x265 & 0x6ed]));
    }

    @Override
    public int getFieldCount() {
        return 4;
    }

    /**
     * Turns one input item into output; tick() calls it only when progress reaches totalCookTime.
     */
    public void updateOutput() {
        // Re-checked here so the output slot is never touched when the result would not fit or
        // match.
        if (canSmelt()) {
            ItemStack item = RecipeChances.getInstance().findOutput(slots[0]);
            if (slots[2] == null) {
                slots[2] = item.copy();
            } else if (slots[2].getItem() == item.getItem()) {
                slots[2].count++;
            }
            // the damage-1 variant of this block turns an empty container in the fuel slot into a filled one
            if (slots[0].getItem() == Item.fromKey(Blocks.sponge)
                    && slots[0].getRawDamage() == 1 && slots[1] != null
                    && slots[1].getItem() == Items.BUCKET)
                slots[1] = new ItemStack(Items.WATER_BUCKET);
            // One input item is used per result; an emptied slot becomes null so later null checks
            // see it as empty.
            slots[0].count--;
            if (slots[0].count <= 0) {
                slots[0] = null;
            }
        }
    }

    @Override
    public boolean canInsertItem(int slot, ItemStack itemStack, Direction direction) {
        return isItemValidForSlot(slot, itemStack);
    }

    /**
     * Reads field 0, the fuel timer, so it works on any inventory that exposes the same field
     * layout, such as a synced client copy.
     */
    public static boolean isBurning(ItemInventory itemInventory) {
        return itemInventory.getField(0) > 0;
    }

    @Override
    public String getGuiId() {
        return ((SharedStrings.strings[0x2eb & 0x26e]));
    }

    /**
     * Returns fuel ticks per item; 0 means the item cannot be burnt, and isFuel() and the lighting
     * step in tick() rely on that.
     */
    public static int getItemBurnTime(ItemStack itemStack) {
        if (itemStack == null) {
            return 0;
        } else {
            Item item = itemStack.getItem();
            // Block items are checked first; air is excluded because an item with no block maps to
            // it.
            if (item instanceof BlockItem
                    && Block.getBlockOf(item) != Blocks.AIR) {
                Block block = Block.getBlockOf(item);
                // The slab test comes before the wood-material test, so a slab gets 150 even if
                // its material is wood.
                if (block == Blocks.woodenSlab)
                    return 150;
                if (block.getMaterial() == Material.WOOD)
                    return 300;
                if (block == Blocks.COAL_BLOCK)
                    return 16000;
            }
            // Non-block fuels: the three tool kinds match only when their tier or material name
            // equals a given table string. For example, coal gives 1600 ticks, which at 200 ticks
            // per item cooks 8 items, and anything unmatched gives 0.
            return item instanceof DiggerItem
                    && ((DiggerItem) item).getTierName().equals(((SharedStrings.strings[0x126f & ~0x1196])))
                    ? 200
                    : item instanceof SwordItem
                    && ((SwordItem) item).getTierName()
                    .equals(((SharedStrings.strings[0x769 & ~0x7d14])))
                    ? 200
                    : item instanceof HoeItem
                    && ((HoeItem) item).getMaterialName()
                    .equals(((SharedStrings.strings[0x269 & ~0x1d06])))
                    ? 200
                    : item == Items.item178 ? 100
                    : item == Items.coal ? 1600
                    : item == Items.LAVA_BUCKET ? 20000
                    : item == Item
                    .fromKey(Blocks.sapling)
                    ? 100
                    : item == Items.blazeRod ? 2400 : 0;
        }
    }

    @Override
    public boolean isActive() {
        return customName != null && customName.length() > 0;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public static boolean isFuel(ItemStack itemStack) {
        return getItemBurnTime(itemStack) > 0;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return slots[slot];
    }

    public int getCookTime(ItemStack stack) {
        return 200;
    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        // The output slot never accepts items, the fuel slot accepts fuel or whatever
        // FuelSlot.isBucket allows, and the input slot accepts anything.
        return slot == 2 ? false
                : (slot == 1 ? isFuel(stack) || FuelSlot.isBucket(stack)
                : true);
    }

    /**
     * Instance view of the fuel timer; tick() samples it before and after the countdown to detect
     * on/off changes.
     */
    public boolean isBurningNow() {
        return this.remainingBurnTime > 0;
    }

    @Override
    public int getSizeInventory() {
        return slots.length;
    }

    /**
     * Gatekeeper for both lighting fuel and cooking, so fuel is not burnt while the input has no
     * result or the output is blocked.
     */
    private boolean canSmelt() {
        if (slots[0] == null)
            return false;
        ItemStack output = RecipeChances.getInstance().findOutput(slots[0]);
        if (output == null)
            return false;
        // An empty output slot can always take the result.
        if (slots[2] == null)
            return true;
        // A different item or damage value in the output slot blocks smelting entirely.
        if (!slots[2].sameItemAndDamage(output))
            return false;
        return slots[2].count < this.getInventoryStackLimit()
                && slots[2].count < slots[2].getMaxStackSize()
                || slots[2].count < output.getMaxStackSize();
    }

    @Override
    public void openInventory(EntityPlayer entityPlayer) {
    }

    /**
     * Index order is 0 fuel timer, 1 fuel length, 2 cook progress, 3 cook time; other indices read
     * as 0, and setField uses the same order.
     */
    @Override
    public int getField(int index) {
        switch (index) {
            case 0:
                return remainingBurnTime;
            case 1:
                return this.maxBurnTime;
            case 2:
                return burnTime;
            case 3:
                return totalCookTime;
        }
        return 0;
    }

    @Override
    public int[] getSlotsForFace(Direction direction) {
        // Down exposes slots 2 and 1, up exposes slot 0, and every horizontal side exposes slot 1
        // only.
        return direction == Direction.DOWN ? outputSlotFaces
                : (direction == Direction.UP ? allSlotFaces : inputSlotsOnly);
    }

    @Override
    public void writeData(CompoundTag tag) {
        super.writeData(tag);
        // The short casts would wrap values above 32767; the largest fuel time here, 20000, fits.
        tag.putShort((SharedStrings.strings[~0x2c81 & 0x2267]),
                (short) remainingBurnTime);
        tag.putShort((SharedStrings.strings[0x26f & ~0x3988]),
                (short) burnTime);
        tag.putShort((SharedStrings.strings[0x366b & 0x427c]),
                (short) totalCookTime);
        ListTag list = new ListTag();
        // Only occupied slots are written, each tagged with its index, so readData can place them
        // back and leave the rest null.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                CompoundTag tagCompound = new CompoundTag();
                tagCompound.putByte((KeyStrings.strings[0x11e7 & 0x9e3]), (byte) i);
                slots[i].saveTo(tagCompound);
                list.add(tagCompound);
            }
        }
        tag.put((KeyStrings.strings[~0x5a12 & 0x49e1]), list);
        // The name is stored only when non-empty, matching the type check in readData.
        if (isActive())
            tag.putString((KeyStrings.strings[0x49e2 & 0x31e2]),
                    customName);
    }

    @Override
    public boolean canExtractItem(int slot, ItemStack itemStack, Direction direction) {
        // Only the fuel slot, reached from below, is restricted: there only a water bucket or
        // empty bucket may be taken out, and every other slot and side allows extraction.
        if (direction != Direction.DOWN || slot != 1)
            return true;
        Item item = itemStack.getItem();
        return item == Items.WATER_BUCKET || item == Items.BUCKET;
    }

    @Override
    public void tick() {
        // The burning state before this tick's countdown, compared at the end to catch a change in
        // either direction.
        boolean bl = isBurningNow();
        boolean markDirty = false;
        // The countdown also runs on the client, so a mirrored fuel bar keeps moving between
        // syncs.
        if (isBurningNow()) {
            this.remainingBurnTime--;
        }
        // Everything that changes slots or lights fuel runs only on the server side.
        if (!world.isRemote) {
            // There is work while fuel is burning, or when both fuel and input are present and
            // fuel could be lit.
            if (isBurningNow() || (slots[1] != null && slots[0] != null)) {
                // New fuel is lit only when the old fuel is spent and the input has a result that
                // fits, so fuel is never wasted on an empty or blocked furnace.
                if (!isBurningNow() && canSmelt()) {
                    remainingBurnTime = getItemBurnTime(slots[1]);
                    maxBurnTime = remainingBurnTime;
                    // A zero burn time leaves the furnace unlit, and then no fuel item is used.
                    if (isBurningNow()) {
                        markDirty = true;
                        if (slots[1] != null) {
                            --slots[1].count;
                            // When the last fuel item is used, it is replaced by its item's
                            // getParent() result, or the slot is emptied if that is null.
                            if (slots[1].count == 0) {
                                Item item = slots[1].getItem().getParent();
                                slots[1] = item != null ? new ItemStack(item) : null;
                            }
                        }
                    }
                }
                // Cooking advances only while both fuel and a valid recipe are present; otherwise
                // progress drops straight to 0.
                if (isBurningNow() && canSmelt()) {
                    burnTime++;
                    // Equality is tested, not greater-or-equal, so a cook time lowered below
                    // current progress by setField would not end cooking.
                    if (burnTime == totalCookTime) {
                        burnTime = 0;
                        // The cook time is looked up again before updateOutput(), while slot 0
                        // still holds the item just cooked.
                        totalCookTime = getCookTime(slots[0]);
                        updateOutput();
                        markDirty = true;
                    }
                } else {
                    burnTime = 0;
                }
            } else if (!isBurningNow() && burnTime > 0) {
                // Out of fuel with nothing to start: progress decays by 2 per tick, for example 7,
                // 5, 3, 1, 0, and the clamp stops it below 0.
                burnTime = MathHelper.clamp(burnTime - 2, 0, this.totalCookTime);
            }
            // On a change in burning state, the new state is passed to
            // BlockRedstoneRepeater.setState for this position, and the entity is marked dirty.
            if (bl != isBurningNow()) {
                markDirty = true;
                BlockRedstoneRepeater.setState(isBurningNow(),
                        world, pos);
            }
        }
        if (markDirty) {
            markDirty();
        }
    }

    @Override
    public void closeInventory(EntityPlayer entityPlayer) {
    }

    @Override
    public void clear() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = null;
        }
    }

    @Override
    public void setField(int index, int value) {
        switch (index) {
            case 0:
                remainingBurnTime = value;
                break;
            case 1:
                maxBurnTime = value;
                break;
            case 2:
                burnTime = value;
                break;
            case 3:
                totalCookTime = value;
        }
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    /**
     * Empties the slot and returns its stack as-is, or null if it was already empty.
     */
    @Override
    public ItemStack getStackInSlotOnClosing(int slotIndex) {
        if (slots[slotIndex] != null) {
            ItemStack stack = slots[slotIndex];
            slots[slotIndex] = null;
            return stack;
        } else {
            return null;
        }
    }

    static {
        // Face tables used by getSlotsForFace: the first is returned for down, the third for up,
        // and the second for every other side.
        outputSlotFaces = new int[]{2, 1};
        inputSlotsOnly = new int[]{1};
        allSlotFaces = new int[]{0};
    }
}
