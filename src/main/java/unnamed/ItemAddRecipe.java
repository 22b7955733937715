/*
 * Combines one ITEM_15 stack with one or more ITEM_16 stacks into that many ITEM_15 items, which
 * carry the source's tag with the value read by BookItem.getHeaderColor raised by one. matches and
 * assemble apply the same slot rule, and assemble also refuses sources whose getHeaderColor is
 * already 2 or more. getRemainingItems puts the first BookItem stack back in its own slot.
 */
package unnamed;

public class ItemAddRecipe implements CraftingRecipe {
   @Override
   public int getPriority() {
      return 9;
   }

   @Override
   public boolean matches(InventoryCrafting grid, World world) {
      int i = 0;
      ItemStack itemstack = null;

      for(int j = 0; j < grid.getSizeInventory(); ++j) {
         ItemStack itemstack1 = grid.getStackInSlot(j);
         if (itemstack1 != null) {
            if (itemstack1.getItem() == Items.ITEM_15) {
               if (itemstack != null) {
                  return false;
               }

               itemstack = itemstack1;
            } else {
               if (itemstack1.getItem() != Items.ITEM_16) {
                  return false;
               }

               ++i;
            }
         }
      }

      // Exactly one ITEM_15 and at least one ITEM_16, with nothing else in the grid.
      return itemstack != null && i > 0;
   }

   @Override
   public ItemStack assemble(InventoryCrafting grid) {
      int i = 0;
      ItemStack itemstack = null;

      for(int j = 0; j < grid.getSizeInventory(); ++j) {
         ItemStack itemstack1 = grid.getStackInSlot(j);
         if (itemstack1 != null) {
            if (itemstack1.getItem() == Items.ITEM_15) {
               if (itemstack != null) {
                  return null;
               }

               itemstack = itemstack1;
            } else {
               if (itemstack1.getItem() != Items.ITEM_16) {
                  return null;
               }

               ++i;
            }
         }
      }

      // Only source values 0 and 1 pass, so a result holds at most 2, and a source at 2 returns
      // null. Example: a source at 0 with three ITEM_16 gives three ITEM_15 at 1.
      if (itemstack != null && i >= 1 && BookItem.getHeaderColor(itemstack) < 2) {
         ItemStack itemstack2 = new ItemStack(Items.ITEM_15, i);
         itemstack2.setTag((CompoundTag)itemstack.getTagValue().copy());
         itemstack2.getTagValue().putInt(StringTable2.strings[0x1a36 & 0x257], BookItem.getHeaderColor(itemstack) + 1);
         // The custom name is carried over only when the source reports hasGlint.
         if (itemstack.hasGlint()) {
            itemstack2.setHoverName(itemstack.getHoverName());
         }

         return itemstack2;
      } else {
         return null;
      }
   }

   @Override
   public ItemStack[] getRemainingItems(InventoryCrafting grid) {
      ItemStack[] aitemstack = new ItemStack[grid.getSizeInventory()];

      for(int i = 0; i < aitemstack.length; ++i) {
         ItemStack itemstack = grid.getStackInSlot(i);
         // The break leaves at most one slot filled, and that slot gets the same stack object, not
         // a copy.
         if (itemstack != null && itemstack.getItem() instanceof BookItem) {
            aitemstack[i] = itemstack;
            break;
         }
      }

      return aitemstack;
   }

   @Override
   public ItemStack getOutput() {
      return null;
   }
}
