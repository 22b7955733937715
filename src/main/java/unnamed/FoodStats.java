/*
 * Tracks a player's food level, saturation and exhaustion. Each update turns exhaustion from
 * addExhaustion into saturation loss and then food loss. A single timer paces both healing when
 * food is nearly full and starvation damage when it is empty. State persists through writeNbt and
 * readNbt.
 */
package unnamed;

public class FoodStats {
   private int foodLevel = 20;
   private float foodSaturationLevel;
   private float foodExhaustionLevel;
   private int foodTimer;
   private int prevFoodLevel;

   public FoodStats() {
      this.foodSaturationLevel = 5.0F;
      this.prevFoodLevel = 20;
   }

   public boolean needsFood() {
      return this.foodLevel < 20;
   }

   public void update(EntityPlayer player) {
      Difficulty difficulty = player.world.getDifficulty();
      this.prevFoodLevel = this.foodLevel;
      // Each update spends at most one 4-point block of exhaustion. It takes 1 saturation first
      // and touches food only once saturation is 0, and never on peaceful.
      if (this.foodExhaustionLevel > 4.0F) {
         this.foodExhaustionLevel -= 4.0F;
         if (this.foodSaturationLevel > 0.0F) {
            this.foodSaturationLevel = Math.max(this.foodSaturationLevel - 1.0F, 0.0F);
         } else if (difficulty != Difficulty.PEACEFUL) {
            this.foodLevel = Math.max(this.foodLevel - 1, 0);
         }
      }

      // Healing needs the game rule on, food of at least 18 and shouldHeal; every 80th such update
      // heals 1 and adds 3 exhaustion.
      if (player.world.getGameRules().getBoolean(RulePool.strings[0xe3f & 0x423e]) && this.foodLevel >= 18 && player.shouldHeal()) {
         ++this.foodTimer;
         if (this.foodTimer >= 80) {
            player.heal(1.0F);
            this.addExhaustion(3.0F);
            this.foodTimer = 0;
         }
      } else if (this.foodLevel <= 0) {
         // Starving deals 1 damage every 80 updates. On hard it always does, on normal only above 1
         // health, and otherwise only above 10.
         ++this.foodTimer;
         if (this.foodTimer >= 80) {
            if (player.getHealth() > 10.0F || difficulty == Difficulty.HARD || player.getHealth() > 1.0F && difficulty == Difficulty.NORMAL) {
               player.damageEntity(DamageSource.starve, 1.0F);
            }

            this.foodTimer = 0;
         }
      } else {
         // Any other state resets the timer, so a later healing or starvation cycle starts from
         // zero.
         this.foodTimer = 0;
      }

   }

   public void setFoodSaturationLevel(float saturationLevel) {
      this.foodSaturationLevel = saturationLevel;
   }

   public int getPrevFoodLevel() {
      return this.prevFoodLevel;
   }

   public void setFoodLevel(int foodLevel) {
      this.foodLevel = foodLevel;
   }

   public void eat(FoodItem foodItemIn, ItemStack stack) {
      this.addStats(foodItemIn.getNutrition(stack), foodItemIn.getSaturation(stack));
   }

   public void readNbt(CompoundTag nbt) {
      // Fields are read only when hasType accepts the first key with type 99; otherwise the
      // current values stay.
      if (nbt.hasType(KeyPool.strings[0x221d & ~0x75ce], 99)) {
         this.foodLevel = nbt.getInt(KeyPool.strings[0xa91 & 0x2673]);
         this.foodTimer = nbt.getInt(KeyPool.strings[0x5257 & ~0x7dc5]);
         this.foodSaturationLevel = nbt.getFloat(KeyPool.strings[0x3213 & 0x7b3]);
         this.foodExhaustionLevel = nbt.getFloat(KeyPool.strings[0x173e & ~0x35eb]);
      }

   }

   public void addStats(int foodLevelIn, float saturationModifier) {
      // Food is capped at 20 and saturation at the new food level. For example, food 14,
      // saturation 2 and addStats(6, 0.6) give food 20 and saturation min(2 + 7.2, 20) = 9.2.
      this.foodLevel = Math.min(foodLevelIn + this.foodLevel, 20);
      this.foodSaturationLevel = Math.min(this.foodSaturationLevel + (float)foodLevelIn * saturationModifier * 2.0F, this.foodLevel);
   }

   public void writeNbt(CompoundTag nbt) {
      nbt.putInt(KeyPool.strings[0x231 & 0xa11], this.foodLevel);
      nbt.putInt(KeyPool.strings[~0x51ed & 0x429a], this.foodTimer);
      nbt.putFloat(KeyPool.strings[0x693 & 0x3b3f], this.foodSaturationLevel);
      nbt.putFloat(KeyPool.strings[0x2bc & ~0x6de8], this.foodExhaustionLevel);
   }

   public void addExhaustion(float exhaustion) {
      // Capped at 40, which is ten 4-point blocks, and update spends at most one block per call.
      this.foodExhaustionLevel = Math.min(this.foodExhaustionLevel + exhaustion, 40.0F);
   }

   public int getFoodLevel() {
      return this.foodLevel;
   }

   public float getSaturationLevel() {
      return this.foodSaturationLevel;
   }
}
