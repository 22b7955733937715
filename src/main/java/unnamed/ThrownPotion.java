/*
 * Splash potion projectile carrying an ItemStack. When it hits, the server applies the stack's
 * effects to nearby living entities, with strength falling off over 4 blocks, then fires a world
 * event carrying the potion's damage value and removes itself. The stack is saved as a compound;
 * saves holding only an int are turned back into a potion stack.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class ThrownPotion extends AbstractArrow {
   /**
    * May be null after the world-only constructor; the potion data accessors then create a plain
    * potion with damage 0.
    */
   private ItemStack potionStack;

   public ThrownPotion(World worldIn) {
      super(worldIn);
   }

   /**
    * Wraps a damage value in a one-item potion stack.
    */
   public ThrownPotion(World worldIn, LivingEntity thrower, int potionDamage) {
      this(worldIn, thrower, new ItemStack(Items.potion, 1, potionDamage));
   }

   public ThrownPotion(World worldIn, LivingEntity thrower, ItemStack potionStack) {
      super(worldIn, thrower);
      this.potionStack = potionStack;
   }

   public ThrownPotion(World worldIn, double x, double y, double z, int potionDamage) {
      this(worldIn, x, y, z, new ItemStack(Items.potion, 1, potionDamage));
   }

   public ThrownPotion(World worldIn, double x, double y, double z, ItemStack potionStack) {
      super(worldIn, x, y, z);
      this.potionStack = potionStack;
   }

   @Override
   protected float getShootSpeed() {
      return 0.5F;
   }

   @Override
   protected float getShootPitchOffset() {
      return -20.0F;
   }

   @Override
   protected float getGravityVelocity() {
      return 0.05F;
   }

   /**
    * Creates the stack if it is missing, then overwrites its damage value.
    */
   public void setPotionData(int potionId) {
      if(this.potionStack == null) {
         this.potionStack = new ItemStack(Items.potion, 1, 0);
      }

      this.potionStack.setDamage(potionId);
   }

   public int getPotionData() {
      if(this.potionStack == null) {
         this.potionStack = new ItemStack(Items.potion, 1, 0);
      }

      return this.potionStack.getRawDamage();
   }

   @Override
   protected void onHit(HitResult movingObject) {
      if(!this.world.isRemote) {
         List effects = Items.potion.getEffects(this.potionStack);
         if(effects != null && !effects.isEmpty()) {
            // Entities come from a box grown 4 to each side horizontally and 2 vertically; then
            // only those under 4 blocks away (squared distance 16) are affected.
            BoundingBox splashBox = this.getBoundingBox().grow(4.0D, 2.0D, 4.0D);
            List targets = this.world.getEntitiesWithinAABB(LivingEntity.class, splashBox);
            if(!targets.isEmpty()) {
               Iterator targetIterator = targets.iterator();

               while(targetIterator.hasNext()) {
                  LivingEntity target = (LivingEntity)targetIterator.next();
                  double distanceSq = this.getDistanceSqToEntity(target);
                  if(distanceSq < 16.0D) {
                     // Strength falls linearly from 1 at the centre to 0 at 4 blocks, and the
                     // entity struck directly always gets 1. At 2 blocks away it is 0.5.
                     double strength = 1.0D - Math.sqrt(distanceSq) / 4.0D;
                     if(target == movingObject.entity) {
                        strength = 1.0D;
                     }

                     Iterator effectIterator = effects.iterator();

                     while(effectIterator.hasNext()) {
                        PotionEffect effect = (PotionEffect)effectIterator.next();
                        int effectId = effect.getEffectTypeId();
                        if(KeyMapping.effectArray[effectId].isInstant()) {
                           KeyMapping.effectArray[effectId].applyInstant(this, this.getShooter(), target, effect.getAmplifier(), strength);
                        } else {
                           // Lasting effects get a rounded, scaled duration and are skipped at 20
                           // ticks or less. At 0.5 strength, 3600 becomes 1800; at 0.125 strength,
                           // 100 becomes 13 and is dropped.
                           int duration = (int)(strength * (double)effect.getDuration() + 0.5D);
                           if(duration > 20) {
                              target.addPotionEffect(new PotionEffect(effectId, duration, effect.getAmplifier()));
                           }
                        }
                     }
                  }
               }
            }
         }

         // Runs even when the potion has no effects, so the event and the removal always happen on
         // the server.
         this.world.playEvent(2002, new GridVector(this), this.getPotionData());
         this.setDead();
      }

   }

   @Override
   public void readEntityFromNBT(CompoundTag tagCompound) {
      super.readEntityFromNBT(tagCompound);
      // A compound under the key takes precedence; otherwise an int is read into a potion stack.
      // The entity is removed if no stack results.
      if(tagCompound.hasType(PotionStrings.values[0x415 & ~0x4ff1], 10)) {
         this.potionStack = ItemStack.fromNbt(tagCompound.getCompound(PotionStrings.values[~0x7353 & 0x244]));
      } else {
         this.setPotionData(tagCompound.getInt(PotionStrings.values[0x2125 & 0xf]));
      }

      if(this.potionStack == null) {
         this.setDead();
      }

   }

   @Override
   public void writeEntityToNBT(CompoundTag tagCompound) {
      super.writeEntityToNBT(tagCompound);
      if(this.potionStack != null) {
         tagCompound.put(PotionStrings.values[0xcad & ~0x5fbb], this.potionStack.saveTo(new CompoundTag()));
      }

   }
}
