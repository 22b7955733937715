/*
 * Turns one banner plus pattern ingredients in the crafting grid into a copy of that banner with
 * one more entry in its pattern list. matches accepts a grid only if it holds exactly one banner
 * whose countCharges is under 6 and findBannerPattern finds a pattern. assemble runs that search
 * again, takes the first dye's damage as the colour and appends a compound with the pattern's name
 * and that colour to a list inside the banner's sub-compound. getRemainingItems hands back parent
 * items, and getOutput is null because the result depends on the grid.
 */
package unnamed;

class BannerPatternRecipe implements CraftingRecipe {
   @Override
   public int getPriority() {
      return 10;
   }

   @Override
   public ItemStack assemble(InventoryCrafting grid) {
      ItemStack itemstack = null;

      for(int i = 0; i < grid.getSizeInventory(); ++i) {
         ItemStack itemstack1 = grid.getStackInSlot(i);
         // Only the first banner is used, and its copy is cut to a count of 1 so that a stacked
         // banner still yields a single result.
         if (itemstack1 != null && itemstack1.getItem() == Items.ITEM_BANNER) {
            itemstack = itemstack1.copy();
            itemstack.count = 1;
            break;
         }
      }

      // assemble expects matches to have passed first. A banner is then present, so itemstack is
      // non-null for the tag calls below.
      SortCategory bannerpattern = this.findBannerPattern(grid);
      if (bannerpattern != null) {
         // k stays 0 when the grid holds no dye, which shapeless patterns allow.
         int k = 0;

         for(int j = 0; j < grid.getSizeInventory(); ++j) {
            ItemStack itemstack2 = grid.getStackInSlot(j);
            if (itemstack2 != null && itemstack2.getItem() == Items.DYE) {
               k = itemstack2.getRawDamage();
               break;
            }
         }

         CompoundTag nbttagcompound1 = itemstack.getSubTag(StringTable4.strings[0x433d & 0x2b93], true);
         ListTag nbttaglist;
         // Reuses an existing list (type id 9, elements of id 10) or creates and attaches an empty
         // one, so repeated crafts keep the earlier entries.
         if (nbttagcompound1.hasType(StringTable4.strings[0xf9f & ~0x7c00], 9)) {
            nbttaglist = nbttagcompound1.getList(StringTable4.strings[~0x6860 & 0x239f], 10);
         } else {
            nbttaglist = new ListTag();
            nbttagcompound1.put(StringTable4.strings[0x2bff & ~0x7c60], nbttaglist);
         }

         CompoundTag nbttagcompound = new CompoundTag();
         nbttagcompound.putString(StringTable4.strings[~0x6c5d & 0xba0], bannerpattern.getName());
         nbttagcompound.putInt(StringTable4.strings[0x33b & ~0x6dc2], k);
         nbttaglist.add(nbttagcompound);
      }

      return itemstack;
   }

   /**
    * Returns the first enabled SortCategory, in the order of values(), whose recipe the grid
    * satisfies, or null if none does.
    */
   private SortCategory findBannerPattern(InventoryCrafting grid) {
      SortCategory[] patterns = SortCategory.values();
      int patternCount = patterns.length;

      for(int index = 0; index < patternCount; ++index) {
         SortCategory bannerpattern = patterns[index];
         if (bannerpattern.isEnabled()) {
            boolean flag = true;
            if (bannerpattern.isShapeless()) {
               // At most one dye and exactly one pattern ingredient besides the banner.
               boolean flag1 = false;
               boolean flag2 = false;

               // The loop stops as soon as flag turns false, so the first disqualifying slot ends
               // the check for this category.
               for(int i = 0; i < grid.getSizeInventory() && flag; ++i) {
                  ItemStack itemstack = grid.getStackInSlot(i);
                  if (itemstack != null && itemstack.getItem() != Items.ITEM_BANNER) {
                     if (itemstack.getItem() == Items.DYE) {
                        if (flag2) {
                           flag = false;
                           break;
                        }

                        flag2 = true;
                     } else {
                        if (flag1 || !itemstack.sameItemAndDamage(bannerpattern.getIngredient())) {
                           flag = false;
                           break;
                        }

                        flag1 = true;
                     }
                  }
               }

               if (!flag1) {
                  flag = false;
               }
            } else {
               // The shaped form only applies when the grid holds exactly rows × row-length slots.
               // A 9-slot grid and three 3-character rows give 9 = 9; any other size skips the
               // category.
               if (grid.getSizeInventory() != bannerpattern.getPattern().length * bannerpattern.getPattern()[0].length()) {
                  continue;
               }

               // Dyes of a single colour must fill exactly the non-blank cells of the pattern.
               int k = -1;

               for(int j = 0; j < grid.getSizeInventory() && flag; ++j) {
                  // Row and column assume a width of 3: slot 5 maps to row 1, column 2.
                  int l = j / 3;
                  int i1 = j % 3;
                  ItemStack itemstack1 = grid.getStackInSlot(j);
                  // Banners and empty slots both count as blank cells and must fall on a space in
                  // the pattern. Every other cell must hold a dye.
                  if (itemstack1 != null && itemstack1.getItem() != Items.ITEM_BANNER) {
                     if (itemstack1.getItem() != Items.DYE) {
                        flag = false;
                        break;
                     }

                     // k remembers the first dye's damage, and a later dye with a different damage
                     // rejects the pattern.
                     if (k != -1 && k != itemstack1.getRawDamage()) {
                        flag = false;
                        break;
                     }

                     if (bannerpattern.getPattern()[l].charAt(i1) == ' ') {
                        flag = false;
                        break;
                     }

                     k = itemstack1.getRawDamage();
                  } else if (bannerpattern.getPattern()[l].charAt(i1) != ' ') {
                     flag = false;
                     break;
                  }
               }
            }

            if (flag) {
               return bannerpattern;
            }
         }
      }

      return null;
   }

   @Override
   public boolean matches(InventoryCrafting grid, World world) {
      boolean flag = false;

      for(int i = 0; i < grid.getSizeInventory(); ++i) {
         ItemStack itemstack = grid.getStackInSlot(i);
         // A second banner, or a banner whose countCharges is 6 or more, rejects the grid at once.
         if (itemstack != null && itemstack.getItem() == Items.ITEM_BANNER) {
            if (flag) {
               return false;
            }

            if (ItemFilterBlockEntity.countCharges(itemstack) >= 6) {
               return false;
            }

            flag = true;
         }
      }

      if (!flag) {
         return false;
      } else {
         return this.findBannerPattern(grid) != null;
      }
   }

   @Override
   public ItemStack[] getRemainingItems(InventoryCrafting grid) {
      // Each slot whose item has a parent gets a fresh one-item stack of that parent. All other
      // entries stay null.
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
   public ItemStack getOutput() {
      // Null because assemble builds the result from each grid.
      return null;
   }
}
