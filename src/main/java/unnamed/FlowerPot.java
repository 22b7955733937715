/*
 * A hanging entity that holds one item stack and a variant number, kept in data watcher slots 8
 * and 9. When empty, a player's click moves one item from the held stack into it; when filled, a
 * click steps the variant, which wraps within 0 to 7. Non-fire damage knocks the held item out
 * without breaking the entity, and breaking drops contents based on a game rule and dropChance.
 * Saving writes the stack, variant and chance only when an item is present, and loading restores
 * them without a comparator update.
 */
package unnamed;

public class FlowerPot extends HangingEntity {
   /**
    * Compared against nextFloat() in dropContents, so 1.0 always drops the held item and 0.0 never
    * does.
    */
   private float dropChance = 1.0F;

   @Override
   public int getWidth() {
      return 12;
   }

   public FlowerPot(World world) {
      super(world);
   }

   @Override
   public void onBroken(Entity entity) {
      this.dropContents(entity, true);
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      if(this.getFlowerStack() != null) {
         // These three keys are only written together, because loading skips the others when the
         // stack tag is missing or empty.
         tag.put(StringTable.strings[0x11e & ~0x3ba1], this.getFlowerStack().saveTo(new CompoundTag()));
         tag.putByte(StringTable.strings[~0x6ca0 & 0x683f], (byte)this.getFlowerMeta());
         tag.putFloat(StringTable.strings[~0x7fd4 & 0x4ae4], this.dropChance);
      }

      super.writeEntityToNBT(tag);
   }

   @Override
   protected void entityInit() {
      // Slot 8 holds the item stack and slot 9 the variant byte, and every getter and setter here
      // reads these same ids.
      this.getDataWatcher().putEntry(8, 5);
      this.getDataWatcher().define(9, (byte)0);
   }

   public void setFlowerMeta(int meta) {
      this.setFlowerData(meta, true);
   }

   @Override
   public boolean isInRangeToRender(double distanceSq) {
      // With a weight of 1.0 the limit is 1024 blocks, so distanceSq must be below 1048576.
      double maxDistance = 16.0 * 64.0 * this.renderDistanceWeight;
      return distanceSq < maxDistance * maxDistance;
   }

   @Override
   public float getCollisionBorderSize() {
      return 0.0F;
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      if(this.isInvulnerableTo(source)) {
         return false;
      } else if(!source.isFireDamage() && this.getFlowerStack() != null) {
         if(!this.world.isRemote) {
            this.dropContents(source.getTrueSource(), false);
            // The stack is cleared only after dropContents has dropped its own copy.
            this.setFlower((ItemStack)null);
         }

         return true;
      } else {
         return super.attackEntityFrom(source, amount);
      }
   }

   public FlowerPot(World world, GridVector pos, Direction direction) {
      super(world, pos);
      this.setFacing(direction);
   }

   @Override
   public int getHeight() {
      return 12;
   }

   public ItemStack getFlowerStack() {
      return this.getDataWatcher().getItemStack(8);
   }

   @Override
   public boolean interact(EntityPlayer player) {
      if(this.getFlowerStack() == null) {
         ItemStack held = player.getHeldItem();
         if(held != null) {
            if(!this.world.isRemote) {
               // The stored stack is a one-item copy, so the player's stack is reduced here, and
               // the slot is cleared once its count reaches 0.
               this.setFlower(held);
               if(!player.abilities.creativeMode) {
                  --held.count;
                  if(held.count <= 0) {
                     player.inventory.setInventorySlotContents(player.inventory.selectedSlot, (ItemStack)null);
                  }
               }
            }
         }
      } else if(!this.world.isRemote) {
         // The variant wraps inside setFlowerData, so 7 becomes 0.
         this.setFlowerMeta(this.getFlowerMeta() + 1);
      }

      // Returns true in every branch, including on the client and with an empty hand.
      return true;
   }

   private void setFlowerStack(ItemStack stack, boolean notify) {
      if(stack != null) {
         // The stack is copied so the stored item and the caller's stack don't share a count.
         stack = stack.copy();
         stack.count = 1;
         stack.setHolder(this);
      }

      this.getDataWatcher().setValue(8, stack);
      this.getDataWatcher().markDirty(8);
      // Loading passes false, so comparators update only on live changes and only when blockPos is
      // set.
      if(notify && this.blockPos != null) {
         this.world.updateComparatorOutputLevel(this.blockPos, Blocks.flowerPot);
      }

   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      CompoundTag stackTag = tag.getCompound(StringTable.strings[~0x5fe1 & 0x429e]);
      // A missing or empty stack tag means the entity is empty, and the variant and chance keys
      // are then ignored.
      if(stackTag != null && !stackTag.isEmpty()) {
         this.setFlowerStack(ItemStack.fromNbt(stackTag), false);
         this.setFlowerData(tag.getByte(StringTable.strings[0x15f & 0x501f]), false);
         if(tag.hasType(StringTable.strings[0x2162 & 0x1830], 99)) {
            this.dropChance = tag.getFloat(StringTable.strings[0x628 & 0x41f4]);
         }

         if(tag.containsKey(NameTable.strings[0x356 & 0x5ad7])) {
            // The stored variant is doubled and then wrapped, so 3 becomes 6 and 5 becomes 2.
            this.setFlowerData(this.getFlowerMeta() * 2, false);
         }
      }

      super.readEntityFromNBT(tag);
   }

   private void removeMapState(ItemStack stack) {
      if(stack != null) {
         if(stack.getItem() == Items.filledMap) {
            ((MapItem)stack.getItem()).getOrCreateMapState(stack, this.world).decorations.remove(NbtKeysW.strings[0x50f5 & ~0x7d8c] + this.getEntityId());
         }

         stack.setHolder(null);
      }

   }

   public void dropContents(Entity entity, boolean dropSelf) {
      // Nothing drops at all unless this game rule is true.
      if(this.world.getGameRules().getBoolean(NameTable.strings[0xe3 & ~0x281c])) {
         ItemStack stack = this.getFlowerStack();
         // creative players break it without any drops
         if(entity instanceof EntityPlayer && ((EntityPlayer)entity).abilities.creativeMode) {
            this.removeMapState(stack);
         } else {
            if(dropSelf) {
               this.entityDropItem(new ItemStack(Items.ITEM_FRAME), 0.0F);
            }

            if(stack != null && this.random.nextFloat() < this.dropChance) {
               // The item is dropped as a copy, and the stack in the watcher is left as it is.
               ItemStack dropped = stack.copy();
               this.removeMapState(dropped);
               this.entityDropItem(dropped, 0.0F);
            }

         }
      }
   }

   public int getRenderedFlower() {
      // Returns 0 when empty, otherwise 1 to 8, so variant 3 renders as 4.
      return this.getFlowerStack() == null ? 0 : this.getFlowerMeta() % 8 + 1;
   }

   public int getFlowerMeta() {
      return this.getDataWatcher().getByte(9);
   }

   public void setFlower(ItemStack stack) {
      this.setFlowerStack(stack, true);
   }

   private void setFlowerData(int meta, boolean notify) {
      // Stored modulo 8, so 9 is stored as 1.
      this.getDataWatcher().setValue(9, Byte.valueOf((byte)(meta % 8)));
      if(notify && this.blockPos != null) {
         this.world.updateComparatorOutputLevel(this.blockPos, Blocks.flowerPot);
      }

   }
}
