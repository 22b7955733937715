/*
 * Recognises three grid layouts and builds their output while matching: a FIREWORKS item from
 * gunpowder and item140, an ITEM_18 from gunpowder and dyes, or a recoloured copy of an existing
 * ITEM_18. matches counts each ingredient kind, picks the layout, builds the tagged result and
 * keeps it in the result field, and assemble only returns a copy of that field. Calls must
 * therefore run as matches then assemble on the same instance. A later matches on any grid
 * replaces the stored result.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class MultiItemRecipe implements CraftingRecipe {
   /**
    * Set only by matches and read by getOutput and assemble. It is reset to null at the start of
    * each match.
    */
   private ItemStack result;

   @Override
   public ItemStack getOutput() {
      return this.result;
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
   public int getPriority() {
      return 10;
   }

   @Override
   public boolean matches(InventoryCrafting grid, World world) {
      this.result = null;
      // Counters: i counts item140, j gunpowder, k dyes and l ITEM_18. i1 counts glowstone or
      // diamond, and j1 counts any of FIRE_CHARGE, item50, goldNugget or SKULL.
      int i = 0;
      int j = 0;
      int k = 0;
      int l = 0;
      int i1 = 0;
      int j1 = 0;

      for(int k1 = 0; k1 < grid.getSizeInventory(); ++k1) {
         ItemStack itemstack = grid.getStackInSlot(k1);
         if (itemstack != null) {
            if (itemstack.getItem() == Items.gunpowder) {
               ++j;
            } else if (itemstack.getItem() == Items.ITEM_18) {
               ++l;
            } else if (itemstack.getItem() == Items.DYE) {
               ++k;
            } else if (itemstack.getItem() == Items.item140) {
               ++i;
            } else if (itemstack.getItem() == Items.glowstoneDust) {
               ++i1;
            } else if (itemstack.getItem() == Items.diamond) {
               ++i1;
            } else if (itemstack.getItem() == Items.FIRE_CHARGE) {
               ++j1;
            } else if (itemstack.getItem() == Items.item50) {
               ++j1;
            } else if (itemstack.getItem() == Items.goldNugget) {
               ++j1;
            } else {
               // Any item outside these kinds fails the match.
               if (itemstack.getItem() != Items.SKULL) {
                  return false;
               }

               ++j1;
            }
         }
      }

      // i2 totals every optional modifier, dyes included. The third layout uses it to demand that
      // dyes are the only modifier.
      int i2 = i1 + k + j1;
      // Every layout needs at most three gunpowder and at most one item140.
      if (j <= 3 && i <= 1) {
         // First layout: 1 to 3 gunpowder, one item140 and no dyes or modifiers. Any number of
         // ITEM_18 may be added.
         if (j >= 1 && i == 1 && i2 == 0) {
            this.result = new ItemStack(Items.FIREWORKS);
            if (l > 0) {
               CompoundTag nbttagcompound = new CompoundTag();
               CompoundTag nbttagcompound1 = new CompoundTag();
               ListTag nbttaglist = new ListTag();

               // Each ITEM_18 whose tag holds a compound under the key adds that compound to the
               // list. An ITEM_18 without one adds nothing.
               for(int k2 = 0; k2 < grid.getSizeInventory(); ++k2) {
                  ItemStack itemstack2 = grid.getStackInSlot(k2);
                  if (itemstack2 != null && itemstack2.getItem() == Items.ITEM_18 && itemstack2.hasTag() && itemstack2.getTagValue().hasType(StringTable5.strings[0xb8f & 0x23a], 10)) {
                     nbttaglist.add(itemstack2.getTagValue().getCompound(StringTable5.strings[0x21a & ~0x3dd5]));
                  }
               }

               nbttagcompound1.put(StringTable.strings[0x3309 & 0x3cb], nbttaglist);
               // The gunpowder count, 1 to 3, is stored as a byte.
               nbttagcompound1.putByte(StringTable3.strings[~0x1c21 & 0x17d3], (byte)j);
               nbttagcompound.put(StringTable3.strings[~0x2c0c & 0xbd1], nbttagcompound1);
               this.result.setTag(nbttagcompound);
            }

            return true;
         } else if (j == 1 && i == 0 && l == 0 && k > 0 && j1 <= 1) {
            this.result = new ItemStack(Items.ITEM_18);
            CompoundTag nbttagcompound2 = new CompoundTag();
            CompoundTag nbttagcompound3 = new CompoundTag();
            // j2 stays 0 without a j1 item. FIRE_CHARGE sets it to 1, goldNugget 2, SKULL 3 and
            // item50 4.
            int j2 = 0;
            List<Integer> list = Lists.<Integer>newArrayList();

            for(int l1 = 0; l1 < grid.getSizeInventory(); ++l1) {
               ItemStack itemstack3 = grid.getStackInSlot(l1);
               if (itemstack3 != null) {
                  if (itemstack3.getItem() == Items.DYE) {
                     // The damage is masked to its low four bits, so damage 17 reads entry 1. Each
                     // dye adds one colour, and duplicates are kept.
                     list.add(Integer.valueOf(DyeItem.dyeColors[itemstack3.getRawDamage() & 15]));
                  } else if (itemstack3.getItem() == Items.glowstoneDust) {
                     // Several glowstone or diamond stacks just set the same flag again.
                     nbttagcompound3.putBoolean(StringTable.strings[0x430b & ~0x40d5], true);
                  } else if (itemstack3.getItem() == Items.diamond) {
                     nbttagcompound3.putBoolean(StringTable.strings[~0x5c70 & 0xb0f], true);
                  } else if (itemstack3.getItem() == Items.FIRE_CHARGE) {
                     j2 = 1;
                  } else if (itemstack3.getItem() == Items.item50) {
                     j2 = 4;
                  } else if (itemstack3.getItem() == Items.goldNugget) {
                     j2 = 2;
                  } else if (itemstack3.getItem() == Items.SKULL) {
                     j2 = 3;
                  }
               }
            }

            int[] aint = new int[list.size()];

            for(int l2 = 0; l2 < aint.length; ++l2) {
               aint[l2] = ((Integer)list.get(l2)).intValue();
            }

            nbttagcompound3.putIntArray(StringTable.strings[~0x7cc5 & 0x23d0], aint);
            nbttagcompound3.putByte(StringTable2.strings[0x1f3 & ~0x6e20], (byte)j2);
            nbttagcompound2.put(StringTable5.strings[0x228a & 0x134b], nbttagcompound3);
            this.result.setTag(nbttagcompound2);
            return true;
         } else {
            // Third layout: one ITEM_18 and dyes only, since k == i2 forces i1 and j1 to 0.
            // Example: one ITEM_18 plus two dyes gives k = 2 and i2 = 2, which passes. Adding a
            // diamond makes i2 = 3, which fails.
            if (j == 0 && i == 0 && l == 1 && k > 0 && k == i2) {
               List<Integer> list2 = Lists.<Integer>newArrayList();

               for(int i3 = 0; i3 < grid.getSizeInventory(); ++i3) {
                  ItemStack itemstack1 = grid.getStackInSlot(i3);
                  if (itemstack1 != null) {
                     if (itemstack1.getItem() == Items.DYE) {
                        list2.add(Integer.valueOf(DyeItem.dyeColors[itemstack1.getRawDamage() & 15]));
                     } else if (itemstack1.getItem() == Items.ITEM_18) {
                        this.result = itemstack1.copy();
                        this.result.count = 1;
                     }
                  }
               }

               int[] aint1 = new int[list2.size()];

               for(int j3 = 0; j3 < aint1.length; ++j3) {
                  aint1[j3] = ((Integer)list2.get(j3)).intValue();
               }

               // The copied ITEM_18 must carry a tag with that sub-compound. The new dye colours
               // are then written into it as an int array.
               if (this.result != null && this.result.hasTag()) {
                  CompoundTag nbttagcompound5 = this.result.getTagValue().getCompound(StringTable5.strings[0xa2a & 0x264f]);
                  if (nbttagcompound5 == null) {
                     return false;
                  } else {
                     nbttagcompound5.putIntArray(StringTable.strings[~0x68e4 & 0x6311], aint1);
                     return true;
                  }
               } else {
                  return false;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public ItemStack assemble(InventoryCrafting grid) {
      // Requires a prior successful matches on this instance, since result is null otherwise.
      return this.result.copy();
   }
}
