/*
 * Moves items one at a time between a five-slot buffer and nearby inventories. tick() counts the
 * cooldown down and, once it reaches zero, calls tryMoveItems(). That method sends one item into
 * the inventory in the facing direction (tryFillFrom) and takes one item from the inventory above,
 * or from item entities there (tryPushItems). A success sets an 8-tick cooldown before the next
 * attempt. The static helpers insertItems, transferStack, canInsert and canExtract follow the
 * target's per-side rules when it is a SidedInventory, and findInventoryAt finds a block inventory
 * at a point, or an entity one when there is none.
 */
package unnamed;

import java.util.List;

public class HopperTileEntity extends LootableBlockEntity implements Positioned,
        Tickable {
    /**
     * Buffer slots, filled and emptied by the transfers below and by players through
     * HopperContainer.
     */
    private ItemStack[] slots = new ItemStack[5];
    private String customName;
    /**
     * Ticks until the next transfer attempt; it starts at -1, so the first server tick already
     * counts as ready.
     */
    private int cooldown = -1;

    @Override
    public void openInventory(EntityPlayer entityPlayer) {
    }

    @Override
    public String getName() {
        return this.isActive() ? customName
                : ((LabelStrings.strings[0x33ad & 0x70d]));
    }

    /**
     * Public entry that re-checks the cooldown and the enabled state itself, so callers other than
     * tick() are gated the same way.
     */
    public boolean tryMoveItems() {
        if (world != null && !world.isRemote) {
            // Whether the hopper is enabled is decided by HopperBlock.isEnabledFromMeta on the
            // value from getLightLevel().
            if (!isCoolingDown()
                    && HopperBlock
                    .isEnabledFromMeta(getLightLevel())) {
                boolean flag = false;
                // Sending is skipped when the buffer is empty, and receiving when it is full, so
                // an empty or full hopper does no search for that half.
                if (!isEmpty()) {
                    flag = tryFillFrom();
                }
                // The `|| flag` keeps a successful send from being lost when receiving fails.
                if (!isInventoryFull()) {
                    flag = tryPushItems(this) || flag;
                }
                // Either transfer succeeding makes the hopper wait 8 ticks, and the entity is
                // marked dirty.
                if (flag) {
                    setCooldown(8);
                    markDirty();
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack itemStack) {
        return true;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    /**
     * Spreads a stack over the target's slots in order and returns what is left, or null when
     * everything fitted. A null direction makes even a sided target accept through all its slots,
     * with the per-side insert check still applied in canInsert.
     */
    public static ItemStack insertItems(ItemInventory itemInventory, ItemStack itemStack, Direction direction) {
        int m;
        ItemStack itemStack2;
        // A sided target offers only the slots for the given face; a plain one offers every slot
        // from 0 upwards.
        if (itemInventory instanceof SidedInventory && direction != null) {
            SidedInventory sidedInventory = (SidedInventory) itemInventory;
            int[] arrn = sidedInventory.getSlotsForFace(direction);
            m = 0;
            // The loop stops as soon as the stack is used up, because transferStack returns null
            // after placing it whole into an empty slot.
            while (m < arrn.length && itemStack != null && itemStack.count > 0) {
                itemStack2 = transferStack(itemInventory, itemStack, arrn[m], direction);
                m++;
                itemStack = itemStack2;
            }
        } else {
            int k = itemInventory.getSizeInventory();
            m = 0;
            while (m < k && itemStack != null && itemStack.count > 0) {
                itemStack2 = transferStack(itemInventory, itemStack, m, direction);
                ++m;
                itemStack = itemStack2;
            }
        }
        // A stack drained to 0 by merging is reported as null, so callers test both null and count
        // 0.
        if (itemStack != null && itemStack.count == 0) {
            itemStack = null;
        }
        return itemStack;
    }

    /**
     * Block centre coordinates; tryPushItems and getInventoryAbove search one block above this
     * point.
     */
    @Override
    public double getSpawnX() {
        return pos.getX() + 0.5D;
    }

    /**
     * True only when every reachable slot holds a stack at its maximum size; a face with no slots
     * counts as full.
     */
    private boolean isFull(ItemInventory itemInventory, Direction direction) {
        if (itemInventory instanceof SidedInventory) {
            SidedInventory sidedInventory = (SidedInventory) itemInventory;
            int[] arrn = sidedInventory.getSlotsForFace(direction);
            for (int i = 0; i < arrn.length; i++) {
                ItemStack itemStack = sidedInventory.getStackInSlot(arrn[i]);
                if (itemStack == null
                        || itemStack.count != itemStack.getMaxStackSize()) {
                    return false;
                }
            }
        } else {
            int j = itemInventory.getSizeInventory();
            for (int k = 0; k < j; k++) {
                ItemStack itemStack2 = itemInventory.getStackInSlot(k);
                if (itemStack2 == null
                        || itemStack2.count != itemStack2.getMaxStackSize()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Own-buffer version of the same full check, used by tryMoveItems to skip receiving.
     */
    private boolean isInventoryFull() {
        for (ItemStack itemStack : slots) {
            if (itemStack == null || itemStack.count != itemStack.getMaxStackSize()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The slot must accept the item, and a sided target must also allow insertion from that
     * direction.
     */
    private static boolean canInsert(ItemInventory itemInventory, ItemStack itemStack, int i, Direction direction) {
        return itemInventory.isItemValidForSlot(i, itemStack)
                && (!(itemInventory instanceof SidedInventory)
                || ((SidedInventory) itemInventory).canInsertItem(i, itemStack, direction));
    }

    /**
     * The entity must still be the one registered here, and the player must be within 8 blocks of
     * the centre (64 is the squared distance).
     */
    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return world.getTileEntity(pos) == this
                && player.getDistanceSq(pos.getX() + 0.5D,
                pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public double getSpawnZ() {
        return pos.getZ() + 0.5D;
    }

    /**
     * No synced fields, so index reads give 0, getFieldCount() is 0 and setField ignores writes.
     */
    @Override
    public int getField(int index) {
        return 0;
    }

    @Override
    public int getSizeInventory() {
        return slots.length;
    }

    /**
     * Finds an inventory at a point, first checking the block containing it, then entities.
     */
    public static ItemInventory findInventoryAt(World world, double x, double y, double z) {
        ItemInventory itemInventory = null;
        // The coordinates are floored, so for example 3.5 and 3.0 both fall in block 3 and -0.5
        // falls in block -1.
        int i = MathHelper.floor(x);
        int j = MathHelper.floor(y);
        int k = MathHelper.floor(z);
        GridVector blockPos = new GridVector(i, j, k);
        BlockState2 blockData = world.getBlockState(blockPos);
        Block block = blockData.getBlock();
        // Only blocks reporting isContainer() are checked for a tile entity that is an inventory.
        if (block.isContainer()) {
            TileEntity tileEntity = world.getTileEntity(blockPos);
            if (tileEntity instanceof ItemInventory) {
                itemInventory = (ItemInventory) tileEntity;
                // A chest's own inventory is replaced by what BlockChest.getConnectionState
                // returns for that position.
                if (itemInventory instanceof ChestEntity
                        && block instanceof BlockChest) {
                    itemInventory = ((BlockChest) block).getConnectionState(world, blockPos);
                }
            }
        }
        // no block inventory there: pick a random entity that is one
        if (itemInventory == null) {
            // The search box is one block wide, centred on the point, and filtered by
            // Predicates2.FIRE_ENTITY; the match is cast to ItemInventory.
            List<Entity> list = world.getEntitiesWithinAABBExcludingEntity((Entity) null,
                    new BoundingBox(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D),
                    Predicates2.FIRE_ENTITY);
            if (list.size() > 0) {
                itemInventory = (ItemInventory) list.get(world.rand.nextInt(list.size()));
            }
        }
        return itemInventory;
    }

    @Override
    public AbstractContainer createContainer(Inventory inventory, EntityPlayer player) {
        return new HopperContainer(inventory, this, player);
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    /**
     * True when every slot reachable from the face is empty; a face with no slots counts as empty.
     */
    private static boolean isSlotsEmptyFor(ItemInventory itemInventory, Direction direction) {
        if (itemInventory instanceof SidedInventory) {
            SidedInventory sidedInventory = (SidedInventory) itemInventory;
            int[] arrn = sidedInventory.getSlotsForFace(direction);
            for (int i = 0; i < arrn.length; i++) {
                if (sidedInventory.getStackInSlot(arrn[i]) == null)
                    continue;
                return false;
            }
        } else {
            int j = itemInventory.getSizeInventory();
            for (int k = 0; k < j; k++) {
                if (itemInventory.getStackInSlot(k) == null)
                    continue;
                return false;
            }
        }
        return true;
    }

    // moves one item of the given slot into the hopper, restoring the slot if nothing fit
    private static boolean pullFromSlot(Positioned hopper, ItemInventory itemInventory, int slot, Direction direction) {
        // Fails when the slot is empty or the source forbids extracting it from this side.
        ItemStack itemStack = itemInventory.getStackInSlot(slot);
        if (itemStack != null && canExtract(itemInventory, itemStack, slot, direction)) {
            // A copy is taken first because decrStackSize may hand over the slot's own object when
            // only one item is left.
            ItemStack copy = itemStack.copy();
            // One item is inserted into the hopper with no direction, so all its slots are tried.
            ItemStack rest = insertItems(hopper, itemInventory.decrStackSize(slot, 1), null);
            if (rest == null || rest.count == 0) {
                itemInventory.markDirty();
                return true;
            }
            // Nothing fitted, so the slot is restored from the copy with its original count.
            itemInventory.setInventorySlotContents(slot, copy);
        }
        return false;
    }

    // takes items from the inventory above, or from item entities lying above
    public static boolean tryPushItems(Positioned hopper) {
        // The inventory above is searched first; item entities are considered only when no
        // inventory is found there.
        ItemInventory itemInventory = getInventoryAbove(hopper);
        if (itemInventory != null) {
            // Items leave the inventory above through its bottom face.
            Direction direction = Direction.DOWN;
            // Returns early when nothing is reachable, before trying each slot.
            if (isSlotsEmptyFor(itemInventory, direction)) {
                return false;
            }
            if (itemInventory instanceof SidedInventory) {
                int[] arrn = ((SidedInventory) itemInventory).getSlotsForFace(direction);
                // At most one item moves per call: the first slot that gives one ends the search.
                for (int i = 0; i < arrn.length; i++) {
                    if (pullFromSlot(hopper, itemInventory, arrn[i], direction)) {
                        return true;
                    }
                }
            } else {
                int j = itemInventory.getSizeInventory();
                for (int k = 0; k < j; k++) {
                    if (pullFromSlot(hopper, itemInventory, k, direction)) {
                        return true;
                    }
                }
            }
        } else {
            // Item entities are searched in a one-block box centred one block above the hopper's
            // centre; the first one absorbed, wholly or in part, returns true.
            for (Container container : findEntities(hopper.getWorldRef(), hopper.getSpawnX(),
                    hopper.getSpawnY() + 1.0D, hopper.getSpawnZ())) {
                if (tryInsertEntity(hopper, container)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void markDirty() {
        super.markDirty();
    }

    /**
     * Looks in the block directly above, using the block-centre coordinates plus one on Y.
     */
    public static ItemInventory getInventoryAbove(Positioned hopper) {
        return findInventoryAt(hopper.getWorldRef(), hopper.getSpawnX(),
                hopper.getSpawnY() + 1.0D, hopper.getSpawnZ());
    }

    @Override
    public void clear() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = null;
        }
    }

    private boolean isEmpty() {
        for (ItemStack itemStack : slots) {
            if (itemStack != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void readData(CompoundTag tag) {
        super.readData(tag);
        // Type 10 asks for a list of compound tags.
        ListTag tagList = tag.getList((KeyStrings.strings[0x3e9 & ~0x1e1e]), 10);
        // The array is recreated at the current length, so slots missing from the tag end up
        // empty.
        slots = new ItemStack[this.getSizeInventory()];
        if (tag.hasType((KeyStrings.strings[0x7f2 & ~0x7e15]), 8))
            customName = tag.getString((KeyStrings.strings[0xbe3 & ~0x5e09]));
        // The cooldown is restored, so a hopper loaded mid-wait keeps waiting.
        cooldown = tag.getInt((StringTable4.strings[~0x7cb8 & 0x32f7]));
        for (int i = 0; i < tagList.size(); i++) {
            CompoundTag compound = tagList.getCompound(i);
            // Slot bytes outside 0..4 are skipped; a repeated slot keeps the last entry read.
            byte slot = compound.getByte((KeyStrings.strings[0x7de7 & 0x3e3]));
            if (slot >= 0 && slot < slots.length) {
                slots[slot] = ItemStack.fromNbt(compound);
            }
        }
    }

    @Override
    public void writeData(CompoundTag tag) {
        super.writeData(tag);
        ListTag list = new ListTag();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                CompoundTag tagCompound = new CompoundTag();
                tagCompound.putByte((KeyStrings.strings[0x1e3 & ~0x6208]), (byte) i);
                slots[i].saveTo(tagCompound);
                list.add(tagCompound);
            }
        }
        tag.put((KeyStrings.strings[0x3e5 & ~0x6e1c]), list);
        // The cooldown is saved alongside the slots; readData reads it back.
        tag.putInt((StringTable4.strings[0x2c7 & ~0x21b8]), cooldown);
        if (isActive())
            tag.putString((KeyStrings.strings[0x11f2 & 0x1ee]), customName);
    }

    /**
     * Finds the inventory in the block next to the hopper in the direction given by its block
     * data.
     */
    private ItemInventory getInventoryAtFacing() {
        // The direction comes from HopperBlock.getColorFromMeta on the value from getLightLevel();
        // tryFillFrom uses the same call for its side.
        Direction direction = HopperBlock.getColorFromMeta(getLightLevel());
        return findInventoryAt(getWorldRef(), pos.getX() + direction.getOffsetX(),
                pos.getY() + direction.getOffsetY(), pos.getZ() + direction.getOffsetZ());
    }

    /**
     * Server-side only; the client copy never moves items.
     */
    @Override
    public void tick() {
        if (world != null && !world.isRemote) {
            // Counts down every tick; for example, after setCooldown(8) the value reaches 0 on the
            // eighth tick and the next attempt runs then.
            cooldown--;
            if (!isCoolingDown()) {
                // Resets negative values to 0 so the counter does not keep drifting downwards
                // while idle.
                setCooldown(0);
                tryMoveItems();
            }
        }
    }

    @Override
    public double getSpawnY() {
        return pos.getY() + 0.5D;
    }

    /**
     * tryMoveItems and transferStack set this to 8 after a transfer.
     */
    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    private static boolean canExtract(ItemInventory itemInventory, ItemStack itemStack, int i, Direction direction) {
        return !(itemInventory instanceof SidedInventory)
                || ((SidedInventory) itemInventory).canExtractItem(i, itemStack, direction);
    }

    @Override
    public ItemStack decrStackSize(int slot, int count) {
        if (slots[slot] != null) {
            if (slots[slot].count <= count) {
                ItemStack transferred = slots[slot];
                slots[slot] = null;
                return transferred;
            } else {
                ItemStack result = slots[slot].split(count);
                if (slots[slot].count == 0)
                    slots[slot] = null;
                return result;
            }
        }
        return null;
    }

    @Override
    public void closeInventory(EntityPlayer entityPlayer) {
    }

    @Override
    public void setField(int index, int value) {
    }

    /**
     * Merging needs the same item, damage and tags, and the existing stack must not already be
     * over its maximum size.
     */
    private static boolean canStack(ItemStack stack, ItemStack otherStack) {
        return stack.getItem() != otherStack.getItem() ? false
                : (stack.getRawDamage() != otherStack.getRawDamage() ? false
                : (stack.count > stack.getMaxStackSize() ? false : ItemStack
                .tagsEqual(stack, otherStack)));
    }

    /**
     * A hopper at 1 or less is about to act; transferStack pushes such a receiver back to 8.
     */
    public boolean isCooldownReady() {
        return cooldown <= 1;
    }

    public void setCustomName(String name) {
        customName = name;
    }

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

    /**
     * Sends one item from the buffer into the facing inventory.
     */
    private boolean tryFillFrom() {
        ItemInventory itemInventory = this.getInventoryAtFacing();
        if (itemInventory == null) {
            return false;
        }
        // The target is entered through the face that points back at the hopper, the opposite of
        // the facing direction.
        Direction direction = HopperBlock
                .getColorFromMeta(this.getLightLevel()).getOpposite();
        // A target with every reachable slot full is skipped before any item is taken out.
        if (this.isFull(itemInventory, direction)) {
            return false;
        }
        // Slots are tried in order, and only the first item that fits is moved.
        for (int i = 0; i < this.getSizeInventory(); i++) {
            if (this.getStackInSlot(i) == null)
                continue;
            // The copy preserves the full stack so the slot can be restored if the single item
            // finds no room.
            ItemStack itemStack = this.getStackInSlot(i).copy();
            ItemStack itemStack2 = HopperTileEntity.insertItems(itemInventory,
                    this.decrStackSize(i, 1), direction);
            if (itemStack2 == null || itemStack2.count == 0) {
                itemInventory.markDirty();
                return true;
            }
            // The item did not fit, so the slot is restored and the next slot is tried.
            this.setInventorySlotContents(i, itemStack);
        }
        return false;
    }

    /**
     * Moves an item entity's stack into the inventory. The entity is removed only when everything
     * fitted; otherwise its stack shrinks to the remainder.
     */
    public static boolean tryInsertEntity(ItemInventory itemInventory, Container container) {
        boolean bl = false;
        if (container == null)
            return false;
        // A copy is inserted so the entity keeps its original stack until the result is known.
        ItemStack itemStack = HopperTileEntity.insertItems(itemInventory,
                container.getItem().copy(), null);
        // Partial transfers return false even though some items moved.
        if (itemStack == null || itemStack.count == 0) {
            bl = true;
            container.setDead();
        } else {
            container.setItem(itemStack);
        }
        return bl;
    }

    /**
     * Any value above 0 blocks transfers.
     */
    public boolean isCoolingDown() {
        return cooldown > 0;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        slots[slot] = stack;
        if (stack != null && stack.count > getInventoryStackLimit()) {
            stack.count = getInventoryStackLimit();
        }
    }

    /**
     * Tries to put the stack into one slot and returns what remains: null when it went whole into
     * an empty slot, or the same object with its count reduced after a merge.
     */
    private static ItemStack transferStack(ItemInventory itemInventory, ItemStack itemStack, int i, Direction direction) {
        ItemStack itemStack2 = itemInventory.getStackInSlot(i);
        if (HopperTileEntity.canInsert(itemInventory, itemStack, i, direction)) {
            boolean bl = false;
            // An empty slot takes the incoming stack object itself, not a copy.
            if (itemStack2 == null) {
                itemInventory.setInventorySlotContents(i, itemStack);
                itemStack = null;
                bl = true;
            } else if (HopperTileEntity.canStack(itemStack2, itemStack)) {
                // Room is the maximum stack size minus the existing count. For example, 60
                // existing and 10 incoming with a maximum of 64 moves 4, leaving 64 in the slot
                // and 6 in hand.
                int j = itemStack.getMaxStackSize() - itemStack2.count;
                int k = Math.min(itemStack.count, j);
                itemStack.count -= k;
                itemStack2.count += k;
                bl = k > 0;
            }
            if (bl) {
                // A hopper that receives an item and is about to act is pushed back to an 8-tick
                // wait.
                if (itemInventory instanceof HopperTileEntity) {
                    HopperTileEntity hopperBlockEntity = (HopperTileEntity) itemInventory;
                    if (hopperBlockEntity.isCooldownReady()) {
                        hopperBlockEntity.setCooldown(8);
                    }
                    itemInventory.markDirty();
                }
                itemInventory.markDirty();
            }
        }
        return itemStack;
    }

    @Override
    public boolean isActive() {
        return customName != null && customName.length() > 0;
    }

    /**
     * Collects Container entities in a one-block box centred on the point that pass
     * Predicates2.VALID_ENTITY.
     */
    public static List<Container> findEntities(World world, double x, double y, double z) {
        return world.getEntitiesWithinAABB(Container.class,
                new BoundingBox(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D),
                Predicates2.VALID_ENTITY);
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return slots[slot];
    }

    @Override
    public String getGuiId() {
        return ((StringTable4.strings[0x4bc8 & ~0x5db1]));
    }
}
