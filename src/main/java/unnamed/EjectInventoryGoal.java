/*
 * Adds item throwing to the inherited avoidance of other Raiders. When this mob has strong items
 * and the avoided Raider has enough items, ten ticks after start it throws part of one food stack
 * in the direction its head faces. The first slot that yields a drop is the only one handled,
 * because the method returns as soon as that drop is spawned.
 */
package unnamed;

public class EjectInventoryGoal extends AvoidEntityGoal {
   private final Raider mob3;
   private int ejectTimer;

   public EjectInventoryGoal(Raider mob) {
      super(mob, Raider.class, 3.0F, 0.02F);
      this.mob3 = mob;
   }

   public void start() {
      super.start();
      // target is filled in by super.start(); a timer of zero means nothing is thrown during this
      // run.
      if(this.mob3.hasStrongItems() && this.target instanceof Raider && ((Raider)this.target).hasEnoughItems()) {
         this.ejectTimer = 10;
      } else {
         this.ejectTimer = 0;
      }

   }

   public void tick() {
      super.tick();
      if(this.ejectTimer > 0) {
         --this.ejectTimer;
         if(this.ejectTimer == 0) {
            BasicContainer inventory = this.mob3.getVillagerInventory();

            // Split part of the first fitting stack off and throw it forward.
            for(int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
               ItemStack stack = inventory.getStackInSlot(slot);
               ItemStack droppedStack = null;
               if(stack != null) {
                  Item item = stack.getItem();
                  // Stacks larger than 3 give away half, rounded down: a stack of 7 drops 3 and
                  // keeps 4.
                  if((item == Items.item135 || item == Items.potato || item == Items.carrot) && stack.count > 3) {
                     int half = stack.count / 2;
                     stack.count -= half;
                     droppedStack = new ItemStack(item, half, stack.getRawDamage());
                  } else if(item == Items.wheat && stack.count > 5) {
                     // Wheat is used in multiples of 3 and turned into item135: with 11 wheat,
                     // 11/2 = 5, 5/3*3 = 3 wheat used, one item135 dropped and 8 wheat kept.
                     int wheatUsed = stack.count / 2 / 3 * 3;
                     int breadCount = wheatUsed / 3;
                     stack.count -= wheatUsed;
                     droppedStack = new ItemStack(Items.item135, breadCount, 0);
                  }

                  // Empties the slot once nothing is left in it.
                  if(stack.count <= 0) {
                     inventory.setInventorySlotContents(slot, (ItemStack)null);
                  }
               }

               if(droppedStack != null) {
                  // The item starts 0.3 below eye height.
                  double dropY = this.mob3.posY - 0.30000001192092896D + (double)this.mob3.getEyeHeight();
                  Container itemEntity = new Container(this.mob3.world, this.mob3.posX, dropY, this.mob3.posZ, droppedStack);
                  float throwSpeed = 0.3F;
                  float headYaw = this.mob3.rotationYawHead;
                  float pitch = this.mob3.rotationPitch;
                  // Angles go from degrees to radians. The speed is 0.3, and y gets an extra 0.1.
                  itemEntity.motionX = (double)(-MathHelper.sin(headYaw / 180.0F * 3.1415927F) * MathHelper.cos(pitch / 180.0F * 3.1415927F) * throwSpeed);
                  itemEntity.motionZ = (double)(MathHelper.cos(headYaw / 180.0F * 3.1415927F) * MathHelper.cos(pitch / 180.0F * 3.1415927F) * throwSpeed);
                  itemEntity.motionY = (double)(-MathHelper.sin(pitch / 180.0F * 3.1415927F) * throwSpeed + 0.1F);
                  itemEntity.setShortPickupDelay();
                  this.mob3.world.spawnEntity(itemEntity);
                  // Ends after the first thrown stack, so each expiry of the timer ejects at most
                  // one stack.
                  return;
               }
            }
         }
      }

   }
}
