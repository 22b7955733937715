/*
 * Food item with two variants chosen by raw damage. Damage 0 is rare and uses the normal FoodItem
 * effect. Any positive damage is epic and grants a fixed set of extra potion effects instead.
 */
package unnamed;

import java.util.List;

public class EnchantedAppleItem extends FoodItem {
   @Override
   public Rarity getRarity(ItemStack itemstack) {
      return itemstack.getRawDamage() == 0?Rarity.RARE:Rarity.EPIC;
   }

   @Override
   public boolean canUseItem(ItemStack itemstack) {
      // True only for the nonzero-damage variant.
      return itemstack.getRawDamage() > 0;
   }

   @Override
   public void addCreativeItems(Item item, CreativeTab tab, List<ItemStack> list) {
      // The creative list shows exactly the damage-0 and damage-1 variants.
      list.add(new ItemStack(item, 1, 0));
      list.add(new ItemStack(item, 1, 1));
   }

   public EnchantedAppleItem(int healAmount, float saturation, boolean wolfFood) {
      super(healAmount, saturation, wolfFood);
      this.setHidden(true);
   }

   @Override
   protected void applyEffect(ItemStack itemstack, World world, EntityPlayer entityplayer) {
      if(!world.isRemote) {
         // Both variants get this effect on the server, before the variant-specific branch runs.
         entityplayer.addPotionEffect(new PotionEffect(KeyMapping.instantHealthEffect.effectId, 2400, 0));
      }

      // Positive damage replaces the superclass effect with three fixed effects. Damage 0
      // delegates to FoodItem, which applies the configured effect according to its chance.
      if(itemstack.getRawDamage() > 0) {
         if(!world.isRemote) {
            entityplayer.addPotionEffect(new PotionEffect(KeyMapping.saturationEffect.effectId, 600, 4));
            entityplayer.addPotionEffect(new PotionEffect(KeyMapping.glowingEffect.effectId, 6000, 0));
            entityplayer.addPotionEffect(new PotionEffect(KeyMapping.fireEffect.effectId, 6000, 0));
         }
      } else {
         super.applyEffect(itemstack, world, entityplayer);
      }

   }
}
