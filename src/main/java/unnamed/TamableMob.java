/*
 * Mob with a signed step counter: a negative count marks a baby, and the server moves the count
 * one step toward zero each update, calling onStepZero when it rises to 0. Clients see only the
 * sign, through data watcher slot 12, which drives isBaby and the half-size body. Size requests
 * are stored through setSize and applied by applySpeed scaled by 0.5 or 1. Spawn eggs of the same
 * class spawn a baby copy via createChild, and both counters are saved to NBT.
 */
package unnamed;

public abstract class TamableMob extends TargetingMob {
   /**
    * -1 marks that setSize has not stored a size yet.
    */
   private float knockbackX = -1.0F;
   protected int heartTimer;
   protected int stepCount;
   protected int savedStepCount;
   private float knockbackZ;

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      this.setStepCount(tag.getInt(StringTable4.strings[0x42ef & 0xaef]));
      this.savedStepCount = tag.getInt(BlockStrings.strings[~0x7426 & 0x75f]);
   }

   public void setSpeedFactor(boolean reversed) {
      this.applySpeed(reversed ? 0.5F : 1.0F);
   }

   /**
    * Adds amount * 20 and never goes above 0; crossing up from a negative count calls onStepZero.
    * With force, the change actually applied goes into savedStepCount and an idle heart timer
    * starts at 40. A resulting 0 is replaced by savedStepCount. Example: count -100, amount 3
    * gives -40; amount 10 gives 0, calls onStepZero, then restores savedStepCount.
    */
   public void adjustStep(int amount, boolean force) {
      int current = this.getStepCount();
      int previous = current;
      int updated = current + amount * 20;
      if (updated > 0) {
         updated = 0;
         if (previous < 0) {
            this.onStepZero();
         }
      }

      int delta = updated - previous;
      this.setStepCount(updated);
      if (force) {
         this.savedStepCount = this.savedStepCount + delta;
         if (this.heartTimer == 0) {
            this.heartTimer = 40;
         }
      }

      if (this.getStepCount() == 0) {
         this.setStepCount(this.savedStepCount);
      }
   }

   public int getStepCount() {
      // Clients only get the clamped sign, -1, 0 or 1, so the magnitude is known only on the
      // server.
      return world.isRemote ? this.dataWatcher.getByte(12) : this.stepCount;
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      if (world.isRemote) {
         if (this.heartTimer > 0) {
            // Hearts appear every fourth update while the timer counts down; size is then
            // re-applied from the synced baby flag.
            if (this.heartTimer % 4 == 0) {
               world.spawnParticle(ParticleType.HEART,
                     this.posX + (double) (random.nextFloat() * this.width * 2.0F - this.width),
                     this.posY + 0.5 + (double) (random.nextFloat() * this.height),
                     this.posZ + (double) (random.nextFloat() * this.width * 2.0F - this.width), 0.0, 0.0, 0.0,
                     new int[0]);
            }

            this.heartTimer--;
         }

         this.setSpeedFactor(this.isBaby());
      } else {
         // Counts toward zero from either side; only the rise from negative triggers onStepZero.
         int steps = this.getStepCount();
         if (steps < 0) {
            this.setStepCount(++steps);
            if (steps == 0) {
               this.onStepZero();
            }
         } else if (steps > 0) {
            this.setStepCount(--steps);
         }
      }
   }

   protected final void applySpeed(float factor) {
      super.setSize(this.knockbackX * factor, this.knockbackZ * factor);
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      this.dataWatcher.define(12, (byte) 0);
   }

   protected void onStepZero() {
   }

   /**
    * Final, so all size requests pass here; only the first one is applied at once, later ones are
    * stored until the next setStepCount or client update.
    */
   @Override
   protected final void setSize(float newX, float newZ) {
      boolean wasSet = this.knockbackX > 0.0F;
      this.knockbackX = newX;
      this.knockbackZ = newZ;
      if (!wasSet) {
         this.applySpeed(1.0F);
      }
   }

   @Override
   public boolean handleSpecialInteract(EntityPlayer player) {
      ItemStack stack = player.inventory.getSelectedStack();
      if (stack != null && stack.getItem() == Items.spawnEgg) {
         if (!world.isRemote) {
            // The stack's raw damage selects the entity class; only an exact class match spawns a
            // child, at -24000 steps, named from the stack when hasGlint is true and consuming one
            // item unless creative. Any spawn egg returns true, even when nothing spawns.
            Class entityClass = EntityList.getClassById(stack.getRawDamage());
            if (entityClass != null && this.getClass() == entityClass) {
               TamableMob child = this.createChild(this);
               if (child != null) {
                  child.setStepCount(-24000);
                  child.setLocationAndAngles(this.posX, this.posY, this.posZ, 0.0F, 0.0F);
                  world.spawnEntity(child);
                  if (stack.hasGlint()) {
                     child.setCustomNameTag(stack.getHoverName());
                  }

                  if (!player.abilities.creativeMode) {
                     --stack.count;
                     if (stack.count <= 0) {
                        player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
                     }
                  }
               }
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isBaby() {
      return this.getStepCount() < 0;
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      tag.putInt(StringTable4.strings[0x16ef & 0x2ef], this.getStepCount());
      tag.putInt(BlockStrings.strings[0x1359 & ~0x3c20], this.savedStepCount);
   }

   public void setStepCount(int value) {
      // The watcher gets only the sign, e.g. -24000 is stored as -1.
      this.dataWatcher.setValue(12, (byte) MathHelper.clamp(value, -1, 1));
      this.stepCount = value;
      this.setSpeedFactor(this.isBaby());
   }

   public abstract TamableMob createChild(TamableMob parent);

   public TamableMob(World world) {
      super(world);
   }

   public void adjustStepNoForce(int amount) {
      this.adjustStep(amount, false);
   }
}
