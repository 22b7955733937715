/*
 * A nine-slot item inventory with an optional custom name. Slots hold stacks or null;
 * setInventorySlotContents and decrStackSize on a filled slot mark the entity dirty, and
 * insertStack and pickRandomSlot locate slots for callers. writeData saves each non-empty slot as
 * a compound tagged with its index, and readData rebuilds the array from that list.
 */
package unnamed;

import java.util.Random;

public class SlotInventory extends LootableBlockEntity implements ItemInventory {
   private static final Random random = new Random();
   /**
    * Null means an empty slot; readData replaces the whole array.
    */
   private ItemStack[] slots = new ItemStack[9];
   protected String customName;
   @Override
   public void setInventorySlotContents(int index, ItemStack stack) {
      this.slots[index] = stack;
      // A stack is capped at getInventoryStackLimit (64) by changing the count on the passed stack itself.
      if (stack != null && stack.count > this.getInventoryStackLimit()) {
         stack.count = this.getInventoryStackLimit();
      }

      this.markDirty();
   }
   @Override
   public void closeInventory(EntityPlayer player) {}
   @Override
   public boolean isItemValidForSlot(int index, ItemStack stack) { return true; }
   @Override
   public String getName() {
      return this.isActive()
          ? this.customName
          : StringTable4.strings[810];
   }
   @Override
   public int getInventoryStackLimit() { return 64; }
   @Override
   public ItemStack getStackInSlotOnClosing(int index) {
      // Takes the whole stack out without marking dirty.
      if (this.slots[index] != null) {
         ItemStack itemstack = this.slots[index];
         this.slots[index] = null;
         return itemstack;
      } else {
         return null;
      }
   }
   @Override
   public int getFieldCount() { return 0; }
   @Override
   public ItemStack getStackInSlot(int index) { return this.slots[index]; }
   @Override
   public String getGuiId() { return StringTable4.strings[811]; }
   @Override
   public boolean isUsableByPlayer(EntityPlayer player) {
      // Only the instance still registered at this position, and a player within 8 blocks of its
      // center (squared distance 64), may use it.
      return this.world.getTileEntity(this.pos) != this
             ? false
             : player.getDistanceSq((double)this.pos.getX() + 0.5D,
                                   (double)this.pos.getY() + 0.5D,
                                   (double)this.pos.getZ() + 0.5D)
             <= 64.0D;
   }
   @Override
   public void setField(int id, int value) {}
   @Override
   public void clear() {
      for(int i = 0; i < this.slots.length;
          ++i) {
         this.slots[i] = null;
      }
   }
   @Override
   public boolean isActive() { return this.customName != null; }
   @Override
   public void openInventory(EntityPlayer player) {}
   @Override
   public int getSizeInventory() { return 9; }
   /**
    * Fills the first slot that is null or holds a stack with a null item, going through
    * setInventorySlotContents, and returns its index; -1 means all nine are in use.
    */
   public int insertStack(ItemStack itemStackIn) {
      for(int i = 0; i < this.slots.length; ++i) {
         if (this.slots[i] == null
             || this.slots[i].getItem() == null) {
            this.setInventorySlotContents(i, itemStackIn);
            return i;
         }
      }

      return -1;
   }
   @Override
   public int getField(int id) { return 0; }
   @Override
   public void readData(CompoundTag compound) {
      super.readData(compound);
      ListTag nbttaglist = compound.getList(
          StringTable2.strings[481], 10);
      // A fresh array so slots missing from the list end up empty instead of keeping old stacks.
      this.slots = new ItemStack[this.getSizeInventory()];
      for(int i = 0; i < nbttaglist.size();
          ++i) {
         CompoundTag nbttagcompound = nbttaglist.getCompound(i);
         // Masking makes the byte 0 to 255, so a stored -1 reads as 255 and is skipped by the
         // bound check.
         int j =
             nbttagcompound.getByte(StringTable2.strings[483])
                 & 0xff;
         if (j >= 0
             && j < this.slots.length) {
            this.slots[j] = ItemStack.fromNbt(nbttagcompound);
         }
      }

      // The name is read only when present with tag type 8, so otherwise customName keeps its
      // value.
      if (compound.hasType(
          StringTable2.strings[482],
          8)) {
         this.customName =
             compound.getString(StringTable2.strings[482]);
      }
   }
   /**
    * Each non-empty slot replaces the pick with chance 1 over its rank among non-empty slots,
    * giving each an equal chance: with three, the third wins 1/3 of the time and the second 1/2 x
    * 2/3. Returns -1 when all are empty.
    */
   public int pickRandomSlot() {
      int i = -1;
      int j = 1;
      for(int k = 0;
          k < this.slots.length; ++k) {
         if (this.slots[k] != null
             && random.nextInt(j++)
                 == 0) {
            i = k;
         }
      }

      return i;
   }
   @Override
   public AbstractContainer createContainer(Inventory playerInventory, EntityPlayer playerIn) {
      return new SlotInventoryContainer(playerInventory, this);
   }
   @Override
   public void writeData(CompoundTag compound) {
      super.writeData(compound);
      ListTag nbttaglist = new ListTag();
      for(int i = 0; i < this.slots.length; ++i) {
         if (this.slots[i] != null) {
            CompoundTag nbttagcompound = new CompoundTag();
            nbttagcompound.putByte(StringTable2.strings[483], (byte)i);
            this.slots[i].saveTo(nbttagcompound);
            nbttaglist.add(nbttagcompound);
         }
      }

      compound.put(StringTable2.strings[481], nbttaglist);
      if (this.isActive()) {
         compound.putString(StringTable2.strings[482], this.customName);
      }
   }
   /**
    * Example: with 10 items, asking for 3 returns 3 and leaves 7; asking for 12 returns the whole
    * stack and empties the slot; an empty slot gives null.
    */
   @Override
   public ItemStack decrStackSize(int index, int count) {
      if (this.slots[index] != null) {
         if (this.slots[index].count <= count) {
            ItemStack itemstack = this.slots[index];
            this.slots[index] = null;
            this.markDirty();
            return itemstack;
         } else {
            ItemStack itemstack = this.slots[index].split(count);
            if (this.slots[index].count == 0) {
               this.slots[index] = null;
            }
            this.markDirty();
            return itemstack;
         }
      } else {
         return null;
      }
   }
   public void setCustomName(String customNameIn) { this.customName = customNameIn; }
}
