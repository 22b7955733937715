/*
 * Holds a 27-slot chest inventory, saves it to and loads it from tags, and animates the lid from
 * the number of players viewing it. findNeighbors fills the four direction fields once through
 * findNeighborChest. findNeighborChest calls checkNeighbor on each chest it finds, so a chest
 * whose link back is stale clears its own neighborsFound and rescans on its next tick. viewerCount
 * rises in openInventory and falls in closeInventory. triggerEvent overwrites it from block event
 * 1, and tick recounts it every 200 ticks on the server. tick then moves lidAngle toward open or
 * closed, and only a chest with no west or north neighbour plays the sounds.
 */
package unnamed;

public class ChestEntity extends LootableBlockEntity implements ItemInventory, Tickable {
    /**
     * Players currently holding this chest open; a positive value drives the lid open in tick,
     * zero drives it closed.
     */
    public int viewerCount;
    /**
     * Lid position from 0 (closed) to 1 (open), changed by 0.1 per tick and clamped to that range.
     */
    public float lidAngle;
    /**
     * Adjacent chest of the same type set by findNeighbors, or null; the other direction fields
     * work the same way.
     */
    public ChestEntity northChest;
    public ChestEntity southChest;
    /**
     * Counts ticks; tick adds the block coordinates to it so that chests at different positions
     * recount on different ticks.
     */
    private int ticks;
    /**
     * -1 means the type is not resolved yet; getChestType fills it from the block state.
     */
    private int cachedChestType;
    /**
     * Indexed by slot number; a null entry is an empty slot.
     */
    private ItemStack[] slots = new ItemStack[27];
    /**
     * True while the direction fields are taken as current; invalidateCache or checkNeighbor
     * clears it to force a rescan.
     */
    public boolean neighborsFound;
    public ChestEntity eastChest;
    /**
     * lidAngle as it was at the start of the current tick.
     */
    public float prevLidAngle;
    private String customName;
    public ChestEntity westChest;

    public ChestEntity() {
        // Defers the type to getChestType, which reads it from the world once one is present.
        this.cachedChestType = -1;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    /**
     * Counts only a chest block whose mode equals this chest's type, so chests of different types
     * never link; with no world it reports false.
     */
    private boolean isChestAt(GridVector pos) {
        if (this.world == null) {
            return false;
        } else {
            Block block = this.world.getBlockState(pos).getBlock();
            return block instanceof BlockChest && ((BlockChest)block).mode == this.getChestType();
        }
    }

    @Override
    public boolean isActive() {
        // A null or empty name counts as unset; getName and writeData both rely on this test.
        return this.customName != null && this.customName.length() > 0;
    }

    @Override
    public int getField(int id) {
        return 0;
    }

    /**
     * Fixes the type up front, so getChestType never needs the world.
     */
    public ChestEntity(int chestType) {
        this.cachedChestType = chestType;
    }

    @Override
    public ItemStack getStackInSlotOnClosing(int slot) {
        if (this.slots[slot] != null) {
            ItemStack itemStack = this.slots[slot];
            this.slots[slot] = null;
            return itemStack;
        } else {
            return null;
        }
    }

    @Override
    public void invalidateCache() {
        super.invalidateCache();
        this.neighborsFound = false;
    }

    /**
     * Called by the chest found on side, which is the direction from this chest toward the caller.
     * If the caller is removed, or this chest's link on that side names another object, the flag
     * is cleared so this chest rescans. For example, when A finds B to its east it calls
     * B.checkNeighbor(A, WEST), and B rescans unless B.westChest is already A.
     */
    private void checkNeighbor(ChestEntity entity, Direction side) {
        if (entity.isRemoved()) {
            this.neighborsFound = false;
        } else if (this.neighborsFound) {
            switch(side) {
                case WEST:
                    if (this.westChest != entity) {
                        this.neighborsFound = false;
                    }
                    break;
                case NORTH:
                    if (this.northChest != entity) {
                        this.neighborsFound = false;
                    }
                    break;
                case SOUTH:
                    if (this.southChest != entity) {
                        this.neighborsFound = false;
                    }
                    break;
                case EAST:
                    if (this.eastChest != entity) {
                        this.neighborsFound = false;
                    }
            }
        }
    }

    /**
     * Sets the flag before scanning so the scan runs only once until invalidated; checkNeighbor on
     * the found chests changes only their own flags.
     */
    public void findNeighbors() {
        if (!this.neighborsFound) {
            this.neighborsFound = true;
            this.eastChest = this.findNeighborChest(Direction.EAST);
            this.southChest = this.findNeighborChest(Direction.SOUTH);
            this.westChest = this.findNeighborChest(Direction.WEST);
            this.northChest = this.findNeighborChest(Direction.NORTH);
        }
    }

    @Override
    public void openInventory(EntityPlayer player) {
        // Spectators are not counted. Block event 1 carries the new count, which triggerEvent
        // copies into viewerCount, and blocks around this one and the one below are notified.
        if (!player.isSpectator()) {
            // closeInventory decrements the count, so it can fall below zero; it is clamped before
            // this player is counted.
            if (this.viewerCount < 0) {
                this.viewerCount = 0;
            }

            ++this.viewerCount;
            this.world.addBlockEvent(this.pos, this.getBlockState(), 1, this.viewerCount);
            this.world.notifyNeighborsOfStateChange(this.pos, this.getBlockState());
            this.world.notifyNeighborsOfStateChange(this.pos.down(), this.getBlockState());
        }
    }

    @Override
    public int getSizeInventory() {
        return 27;
    }

    @Override
    public void readData(CompoundTag tag) {
        super.readData(tag);
        ListTag tagList = tag.getList(NameTable.strings[0x33e1 & 0x41ed], 10);
        this.slots = new ItemStack[this.getSizeInventory()];
        if (tag.hasType(NameTable.strings[0x3e6 & ~0x461c], 8)) {
            this.customName = tag.getString(NameTable.strings[0x21f3 & 0x13ea]);
        }

        for(int i = 0; i < tagList.size(); ++i) {
            CompoundTag compoundTag = tagList.getCompound(i);
            // Masking with 255 gives an index from 0 to 255, and any index of 27 or more is
            // dropped.
            int j = compoundTag.getByte(NameTable.strings[0x11f7 & ~0x761c]) & 255;
            if (j >= 0 && j < this.slots.length) {
                this.slots[j] = ItemStack.fromNbt(compoundTag);
            }
        }

    }

    @Override
    public ItemStack decrStackSize(int slot, int amount) {
        if (this.slots[slot] != null) {
            if (this.slots[slot].count <= amount) {
                ItemStack itemStack = this.slots[slot];
                this.slots[slot] = null;
                this.markDirty();
                return itemStack;
            } else {
                ItemStack itemStack2 = this.slots[slot].split(amount);
                if (this.slots[slot].count == 0) {
                    this.slots[slot] = null;
                }

                this.markDirty();
                return itemStack2;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getGuiId() {
        return NameTable.strings[~0x5e19 & 0x11f6];
    }

    /**
     * Checks the block first, then requires the tile entity there to be a ChestEntity. The found
     * chest is told about this one from the opposite side so it can check its own link back.
     */
    protected ChestEntity findNeighborChest(Direction side) {
        GridVector blockPos = this.pos.step(side);
        if (this.isChestAt(blockPos)) {
            TileEntity blockEntity = this.world.getTileEntity(blockPos);
            if (blockEntity instanceof ChestEntity) {
                ChestEntity chestBlockEntity = (ChestEntity)blockEntity;
                chestBlockEntity.checkNeighbor(this, side.getOpposite());
                return chestBlockEntity;
            }
        }

        return null;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.slots[slot];
    }

    public int getChestType() {
        // When there is no world or the state is not a chest, 0 is returned without being cached,
        // so a later call can still resolve the real type.
        if (this.cachedChestType == -1) {
            if (this.world == null || !(this.getBlockState() instanceof BlockChest)) {
                return 0;
            }

            this.cachedChestType = ((BlockChest)this.getBlockState()).mode;
        }

        return this.cachedChestType;
    }

    @Override
    public void clear() {
        for(int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }

    }

    @Override
    public String getName() {
        // Returns the custom name when isActive holds, otherwise a default from NameTable.
        return this.isActive() ? this.customName : NameTable.strings[0x29ef & ~0x3a0f];
    }

    @Override
    public void setField(int id, int value) {
    }

    @Override
    public void closeInventory(EntityPlayer player) {
        // Decrements only while the block is still a chest; there is no clamp here, because
        // openInventory clamps before counting.
        if (!player.isSpectator() && this.getBlockState() instanceof BlockChest) {
            --this.viewerCount;
            this.world.addBlockEvent(this.pos, this.getBlockState(), 1, this.viewerCount);
            this.world.notifyNeighborsOfStateChange(this.pos, this.getBlockState());
            this.world.notifyNeighborsOfStateChange(this.pos.down(), this.getBlockState());
        }

    }

    @Override
    public boolean triggerEvent(int type, int data) {
        // Type 1 is the viewer-count event sent by openInventory and closeInventory; other types
        // go to the superclass.
        if (type == 1) {
            this.viewerCount = data;
            return true;
        } else {
            return super.triggerEvent(type, data);
        }
    }

    @Override
    public AbstractContainer createContainer(Inventory playerInventory, EntityPlayer player) {
        return new ContainerChest(playerInventory, this, player);
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        // Requires the world to still map this position to this very object, and the player to be
        // within 8 blocks (64 is 8 squared) of the block's centre.
        return this.world.getTileEntity(this.pos) != this ? false : player.getDistanceSq((double)this.pos.getX() + 0.5, (double)this.pos.getY() + 0.5, (double)this.pos.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void onLoad() {
        // Drops the old links and rebuilds them from the world right after loading.
        super.onLoad();
        this.invalidateCache();
        this.findNeighbors();
    }

    @Override
    public void tick() {
        this.findNeighbors();
        int i = this.pos.getX();
        int j = this.pos.getY();
        int k = this.pos.getZ();
        ++this.ticks;
        // Every 200 ticks, recount the nearby players that have this chest open
        if (!this.world.isRemote && this.viewerCount != 0 && (this.ticks + i + j + k) % 200 == 0) {
            // The count is rebuilt from zero. A player counts when their open ContainerChest's
            // inventory is this chest, or is a ChestAccessor that reports accessing it.
            this.viewerCount = 0;
            float f = 5.0F;

            // The box reaches 5 blocks past the block on every side. For a chest at (10, 64, 20)
            // it spans (5, 59, 15) to (16, 70, 26).
            for(EntityPlayer playerEntity : this.world.getEntitiesWithinAABB(EntityPlayer.class, new BoundingBox((double)((float)i - f), (double)((float)j - f), (double)((float)k - f), (double)((float)(i + 1) + f), (double)((float)(j + 1) + f), (double)((float)(k + 1) + f)))) {
                if (playerEntity.activeInteraction instanceof ContainerChest) {
                    ItemInventory inventory = ((ContainerChest)playerEntity.activeInteraction).getInventory();
                    if (inventory == this || inventory instanceof ChestAccessor && ((ChestAccessor)inventory).isAccessing(this)) {
                        ++this.viewerCount;
                    }
                }
            }
        }

        // Saved before the lid moves, so prevLidAngle and lidAngle differ by one step while the
        // lid is moving.
        this.prevLidAngle = this.lidAngle;
        float f = 0.1F;
        // The open sound plays only on the tick the lid leaves 0, and only from a chest with no
        // west or north neighbour. An east or south neighbour shifts the sound half a block toward
        // the pair.
        if (this.viewerCount > 0 && this.lidAngle == 0.0F && this.westChest == null && this.northChest == null) {
            double d = (double)i + 0.5;
            double e = (double)k + 0.5;
            if (this.southChest != null) {
                e += 0.5;
            }

            if (this.eastChest != null) {
                d += 0.5;
            }

            this.world.playSound(d, (double)j + 0.5, e, NameTable.strings[0x5e4 & 0x21ef], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
        }

        // The lid moves only while it is short of its target: up while viewed and below 1, down
        // while unviewed and above 0. Opening from 0 takes about 10 ticks.
        if (this.viewerCount == 0 && this.lidAngle > 0.0F || this.viewerCount > 0 && this.lidAngle < 1.0F) {
            float g = this.lidAngle;
            if (this.viewerCount > 0) {
                this.lidAngle += f;
            } else {
                this.lidAngle -= f;
            }

            // Repeated float additions of 0.1 can pass 1, so the value is clamped.
            if (this.lidAngle > 1.0F) {
                this.lidAngle = 1.0F;
            }

            float h = 0.5F;
            // The close sound plays on the tick the lid drops from at least 0.5 to below it, for
            // example from 0.55 to 0.45. It uses the same neighbour rule and half-block offset as
            // the open sound.
            if (this.lidAngle < h && g >= h && this.westChest == null && this.northChest == null) {
                double l = (double)i + 0.5;
                double m = (double)k + 0.5;
                if (this.southChest != null) {
                    m += 0.5;
                }

                if (this.eastChest != null) {
                    l += 0.5;
                }

                this.world.playSound(l, (double)j + 0.5, m, NameTable.strings[0xbe7 & 0x21e5], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
            }

            // Clamped only after the crossing test, and a lid that falls below 0 here stops the
            // movement on the next tick.
            if (this.lidAngle < 0.0F) {
                this.lidAngle = 0.0F;
            }
        }

    }

    @Override
    public void writeData(CompoundTag tag) {
        super.writeData(tag);
        ListTag tagList = new ListTag();

        for(int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null) {
                CompoundTag compoundTag = new CompoundTag();
                compoundTag.putByte(NameTable.strings[~0x3a14 & 0x29e3], (byte)i);
                this.slots[i].saveTo(compoundTag);
                tagList.add(compoundTag);
            }
        }

        tag.put(NameTable.strings[~0x5e0e & 0xbe7], tagList);
        if (this.isActive()) {
            tag.putString(NameTable.strings[0x19e2 & 0x65eb], this.customName);
        }

    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        // Every stack is accepted in every slot.
        return true;
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack itemStack) {
        this.slots[slot] = itemStack;
        // A stack above getInventoryStackLimit() (64) has its count trimmed on the passed object itself.
        if (itemStack != null && itemStack.count > this.getInventoryStackLimit()) {
            itemStack.count = this.getInventoryStackLimit();
        }

        this.markDirty();
    }
}
