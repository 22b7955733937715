/*
 * A harvest goal for a Raider that works on farmland. It either breaks a crop at age 7 above the
 * farmland, which needs hasSeed, or plants into air above it, which needs hasHoe. taskPhase
 * records the job the found block matched: 0 for breaking, 1 for planting, -1 for none yet.
 * matchesTargetBlock holds later checks to that same job. canUse refreshes both flags, subject to
 * a game rule, just before the base goal searches.
 */
package unnamed;

public class AIHarvestCrop extends HarvestBaseGoal {
   private boolean hasHoe;
   private boolean hasSeed;
   private final Raider owner3;
   private int taskPhase;

   @Override
   public void stop() {
      super.stop();
   }

   public AIHarvestCrop(Raider owner, double speed) {
      super(owner, speed, 16);
      this.owner3 = owner;
   }

   @Override
   protected boolean matchesTargetBlock(World world, GridVector pos) {
      if(world.getBlockState(pos).getBlock() == Blocks.farmland) {
         BlockState2 blockstate = world.getBlockState(pos.up());
         Block block = blockstate.getBlock();
         // A negative phase accepts either job. Once a phase is set only that job matches, so
         // canContinueToUse fails when the crop or gap is gone.
         if(block instanceof CropBlock && ((Integer)blockstate.getValue(CropBlock.AGE)).intValue() == 7 && this.hasSeed && (this.taskPhase == 0 || this.taskPhase < 0)) {
            this.taskPhase = 0;
            return true;
         }

         if(block == Blocks.AIR && this.hasHoe && (this.taskPhase == 1 || this.taskPhase < 0)) {
            this.taskPhase = 1;
            return true;
         }
      }

      return false;
   }

   @Override
   public void tick() {
      super.tick();
      this.owner3.getJumpHelper().setWantedPosition(this.targetPos.getX() + 0.5D, this.targetPos.getY() + 1, this.targetPos.getZ() + 0.5D, 10.0F, this.owner3.getIdleCooldown());
      if(this.isNearTarget()) {
         World world = this.owner3.world;
         GridVector pos = this.targetPos.up();
         BlockState2 blockstate = world.getBlockState(pos);
         Block block = blockstate.getBlock();
         // The block is checked again on arrival, since it may have changed while the mob walked.
         if(this.taskPhase == 0 && block instanceof CropBlock && ((Integer)blockstate.getValue(CropBlock.AGE)).intValue() == 7) {
            world.destroyBlock(pos, true);
         } else if(this.taskPhase == 1 && block == Blocks.AIR) {
            BasicContainer inventory = this.owner3.getVillagerInventory();

            // Plants from the first slot holding wheat seeds, a carrot or a potato, takes one item
            // from it and empties the slot at zero. The break stops the loop after one planting.
            for(int i = 0; i < inventory.getSizeInventory(); ++i) {
               ItemStack stack = inventory.getStackInSlot(i);
               boolean plant = false;
               if(stack != null) {
                  if(stack.getItem() == Items.wheatSeeds) {
                     world.setBlockState(pos, Blocks.WHEAT.getItemBlock(), 3);
                     plant = true;
                  } else if(stack.getItem() == Items.carrot) {
                     world.setBlockState(pos, Blocks.carrots.getItemBlock(), 3);
                     plant = true;
                  } else if(stack.getItem() == Items.potato) {
                     world.setBlockState(pos, Blocks.potatoes.getItemBlock(), 3);
                     plant = true;
                  }
               }

               if(plant) {
                  --stack.count;
                  if(stack.count <= 0) {
                     inventory.setInventorySlotContents(i, (ItemStack)null);
                  }
                  break;
               }
            }
         }

         // Setting phase -1 makes canContinueToUse false, which ends the run, and searchCooldown
         // 10 makes the next search come soon.
         this.taskPhase = -1;
         this.searchCooldown = 10;
      }

   }

   @Override
   public void start() {
      super.start();
   }

   @Override
   public boolean canContinueToUse() {
      return this.taskPhase >= 0 && super.canContinueToUse();
   }

   @Override
   public boolean canUse() {
      // The flags and phase are refreshed only when the base goal is about to search; during the
      // cooldown the base canUse just counts down.
      if(this.searchCooldown <= 0) {
         // If the looked-up game rule is false, this returns before the base search, so the
         // cooldown stays at zero and this check repeats on every call.
         if(!this.owner3.world.getGameRules().getBoolean(NameTable.strings[0x23ec & 0x13ed])) {
            return false;
         }

         this.taskPhase = -1;
         this.hasHoe = this.owner3.hasWeaponOrTool();
         this.hasSeed = this.owner3.hasEnoughItems();
      }

      return super.canUse();
   }
}
