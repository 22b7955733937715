/*
 * Merges two single, usable stacks of the same item into one stack with less damage. matches and
 * assemble share a scan that compares each later stack with the first. matches then needs exactly
 * two stacks, while assemble repeats the checks and computes the new damage from getVariant and
 * both damage values.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class RepairRecipe implements CraftingRecipe {
   @Override
   public ItemStack assemble(InventoryCrafting grid) {
      List<ItemStack> list = Lists.<ItemStack>newArrayList();

      for(int i = 0; i < grid.getSizeInventory(); ++i) {
         ItemStack itemstack = grid.getStackInSlot(i);
         if (itemstack != null) {
            list.add(itemstack);
            if (list.size() > 1) {
               ItemStack itemstack1 = (ItemStack)list.get(0);
               // Every later stack is checked against the first: same item, both counts 1 and a
               // usable item.
               if (itemstack.getItem() != itemstack1.getItem() || itemstack1.count != 1 || itemstack.count != 1 || !itemstack1.getItem().isUsable()) {
                  return null;
               }
            }
         }
      }

      if (list.size() == 2) {
         ItemStack itemstack2 = (ItemStack)list.get(0);
         ItemStack itemstack3 = (ItemStack)list.get(1);
         if (itemstack2.getItem() == itemstack3.getItem() && itemstack2.count == 1 && itemstack3.count == 1 && itemstack2.getItem().isUsable()) {
            Item item = itemstack2.getItem();
            // Combined remaining durability of both stacks plus a 5% bonus.
            int j = item.getVariant() - itemstack2.getDamageValue() + (item.getVariant() - itemstack3.getDamageValue()) + item.getVariant() * 5 / 100;
            // Example: getVariant 100 with damages 60 and 70 gives 40 + 30 + 5 = 75, so the damage
            // is 25. Damages 10 and 20 give 175, so k is -75 and clamps to 0. The bonus uses
            // integer division: 59 * 5 / 100 is 2.
            int k = item.getVariant() - j;
            if (k < 0) {
               k = 0;
            }

            return new ItemStack(itemstack2.getItem(), 1, k);
         }
      }

      return null;
   }

   @Override
   public int getPriority() {
      return 4;
   }

   @Override
   public ItemStack[] getRemainingItems(InventoryCrafting grid) {
      ItemStack[] aitemstack = new ItemStack[grid.getSizeInventory()];

      for(int i = 0; i < aitemstack.length; ++i) {
         ItemStack itemstack = grid.getStackInSlot(i);
         if (itemstack != null && itemstack.getItem().hasParent()) {
            aitemstack[i] = new ItemStack(itemstack.getItem().getParent());
         }
      }

      return aitemstack;
   }

   @Override
   public boolean matches(InventoryCrafting grid, World world) {
      List<ItemStack> list = Lists.<ItemStack>newArrayList();

      for(int i = 0; i < grid.getSizeInventory(); ++i) {
         ItemStack itemstack = grid.getStackInSlot(i);
         if (itemstack != null) {
            list.add(itemstack);
            if (list.size() > 1) {
               ItemStack itemstack1 = (ItemStack)list.get(0);
               if (itemstack.getItem() != itemstack1.getItem() || itemstack1.count != 1 || itemstack.count != 1 || !itemstack1.getItem().isUsable()) {
                  return false;
               }
            }
         }
      }

      // A third stack of the same kind passes the loop but fails here.
      return list.size() == 2;
   }

   @Override
   public ItemStack getOutput() {
      // Null because the result depends on the stacks' damage.
      return null;
   }
}
