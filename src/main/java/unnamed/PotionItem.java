/*
 * A FoodItem whose food values and names come from the PotionType read off each stack. The
 * onlyAvailable flag picks the alternate nutrition, saturation and name suffix for types that
 * offer them, and limits the creative list to those types. The super constructor gets zeros
 * because the two getters supply the real values.
 */
package unnamed;

import java.util.List;

public class PotionItem extends FoodItem {
   private final boolean onlyAvailable;

   @Override
   public float getSaturation(ItemStack stack) {
      PotionType type = PotionType.fromStack(stack);
      // The alternate value applies only when the flag is set and the type reports isAltAvailable;
      // otherwise the type's normal saturation is used.
      return this.onlyAvailable && type.isAltAvailable() ? type.getAltSaturation() : type.getSaturationValue();
   }

   @Override
   public String getDisplayName(ItemStack stack) {
      // Only DEFAULT gets a fixed name; every other type gets null.
      return PotionType.fromStack(stack) == PotionType.DEFAULT ? MessageStrings.strings[0x10bf & 0x8b7] : null;
   }

   @Override
   public void addCreativeItems(Item item, CreativeTab tab, List<ItemStack> list) {
      for (PotionType type : PotionType.values()) {
         // With the flag off every type is listed; with it on, only the types that have an
         // alternate are listed.
         if (!this.onlyAvailable || type.isAltAvailable()) {
            list.add(new ItemStack(this, 1, type.getId()));
         }
      }
   }

   @Override
   public int getNutrition(ItemStack stack) {
      PotionType type = PotionType.fromStack(stack);
      return this.onlyAvailable && type.isAltAvailable() ? type.getAltNutrition() : type.getNutritionValue();
   }

   @Override
   protected void applyEffect(ItemStack stack, World world, EntityPlayer player) {
      // Only the default type adds three effects, with durations 1200, 300 and 300 ticks.
      // The code names them only by rank; the three harmful kinds KeyMapping shows are used:
      // damage down to 1 health (applyEffectTick), food exhaustion, and the view wobble
      // (GameRenderer).
      if (PotionType.fromStack(stack) == PotionType.DEFAULT) {
         player.addPotionEffect(new PotionEffect(KeyMapping.witherEffect.effectId, 1200, 3));
         player.addPotionEffect(new PotionEffect(KeyMapping.jumpBoostEffect.effectId, 300, 2));
         player.addPotionEffect(new PotionEffect(KeyMapping.healingEffect.effectId, 300, 1));
      }

      // The parent's effect handling runs after these additions, for every type.
      super.applyEffect(stack, world, player);
   }

   public PotionItem(boolean onlyAvailable) {
      super(0, 0.0F, false);
      this.onlyAvailable = onlyAvailable;
   }

   @Override
   public String getDescriptionIdFor(ItemStack stack) {
      PotionType type = PotionType.fromStack(stack);
      // The id joins the base id, the type's id and one of two suffixes with separator strings.
      return getDescriptionId()
         + NameTable.strings[0x4073 & 0x1475]
         + type.getDescriptionId()
         + NameTable.strings[~0x718e & 0x20f7]
         + (this.onlyAvailable && type.isAltAvailable() ? MessageStrings.strings[0x1bc & 0x18f8] : MessageStrings.strings[0x20bb & 0x1bd]);
   }
}
