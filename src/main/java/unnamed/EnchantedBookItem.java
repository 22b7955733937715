/*
 * Stores enchantments in the stack's tag as a list of compounds, each holding an id short and a
 * level short, and builds book stacks from them. getStoredEnchantments returns the stored list or
 * a new empty one, so addStoredEnchantment always writes the list back under the tag key. The
 * tooltip, the rarity and the random loot path all read or produce that same list.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EnchantedBookItem extends Item {
   @Override
   public Rarity getRarity(ItemStack stack) {
      return this.getStoredEnchantments(stack).size() > 0 ? Rarity.UNCOMMON : super.getRarity(stack);
   }

   public LootTable getRandomLoot(Random random) {
      // createTrade enchants a fresh book at level 30 and wraps it with min, max and weight all
      // set to 1.
      return this.createTrade(random, 1, 1, 1);
   }

   @Override
   public void addInformation(ItemStack stack, EntityPlayer player, List<String> list, boolean advanced) {
      super.addInformation(stack, player, list, advanced);
      ListTag enchantments = getStoredEnchantments(stack);
      if (enchantments != null) {
         for (int i = 0; i < enchantments.size(); i++) {
            short id = enchantments.getCompound(i).getShort(NameTable.strings[~0x1722 & 0x2cd]);
            short lvl = enchantments.getCompound(i).getShort(ColorPalette.strings[0x7357 & 0x355]);
            // Entries whose id matches no Enchantment are left out of the tooltip.
            if (Enchantment.getById(id) != null) {
               list.add(Enchantment.getById(id).getFullName(lvl));
            }
         }
      }
   }

   public LootTable createTrade(Random random, int min, int max, int weight) {
      ItemStack stack = new ItemStack(Items.ENCHANTED_BOOK, 1, 0);
      EnchantmentHelper.enchantItem(random, stack, 30);
      return new LootTable(stack, min, max, weight);
   }

   @Override
   public boolean isSingleUse(ItemStack stack) {
      return false;
   }

   @Override
   public boolean canUseItem(ItemStack stack) {
      return true;
   }

   public void addStoredEnchantment(ItemStack stack, EnchantmentInstance instance) {
      ListTag enchantments = getStoredEnchantments(stack);
      boolean flag = true;

      for (int i = 0; i < enchantments.size(); i++) {
         CompoundTag tag = enchantments.getCompound(i);
         if (tag.getShort(NameTable.strings[0x14dd & 0x3cf]) == instance.enchantment.id) {
            // A duplicate id keeps the higher level: stored 2 plus added 3 gives 3, while stored 2
            // plus added 1 stays 2. The loop stops at the first match.
            if (tag.getShort(ColorPalette.strings[0x63d7 & 0xf55]) < instance.level) {
               tag.putShort(ColorPalette.strings[0x37d & ~0x6c2a], (short)instance.level);
            }

            flag = false;
            break;
         }
      }

      if (flag) {
         CompoundTag tag = new CompoundTag();
         tag.putShort(NameTable.strings[0xed & ~0x4632], (short)instance.enchantment.id);
         tag.putShort(ColorPalette.strings[0x3d5 & 0x175d], (short)instance.level);
         enchantments.add(tag);
      }

      // The tag must exist before the list is stored. A stack with no tag got a detached empty
      // list, so without this put nothing would be saved.
      if (!stack.hasTag()) {
         stack.setTag(new CompoundTag());
      }

      stack.getTagValue().put(ColorPalette.strings[0xbde & 0x354], enchantments);
   }

   public void addEnchantmentsToList(Enchantment enchantment, List<ItemStack> list) {
      // Adds one book per level from getMinLevel to getMaxLevel inclusive, so a range of 1 to 4
      // adds four stacks.
      for (int i = enchantment.getMinLevel(); i <= enchantment.getMaxLevel(); i++) {
         list.add(this.forEnchantment(new EnchantmentInstance(enchantment, i)));
      }
   }

   public ListTag getStoredEnchantments(ItemStack stack) {
      CompoundTag tag = stack.getTagValue();
      // The entry must have type 9. Otherwise the returned empty list is not attached to the
      // stack.
      return tag != null && tag.hasType(ColorPalette.strings[0x4b7c & 0x1355], 9)
         ? (ListTag)tag.get(ColorPalette.strings[0x35d & 0x2b74])
         : new ListTag();
   }

   public ItemStack forEnchantment(EnchantmentInstance instance) {
      ItemStack stack = new ItemStack(this);
      this.addStoredEnchantment(stack, instance);
      return stack;
   }
}
