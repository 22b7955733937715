/*
 * Dyes one leather armour piece by blending the colours of the dyes in the grid, together with the
 * armour's current colour if it has one. matches and assemble run the same scan: any item other
 * than a dye or a single LEATHER-material LeatherArmorItem rejects the grid. assemble copies the
 * armour and sums red, green, blue and a per-input brightness. It then averages and rescales those
 * sums into a packed colour that it sets on the copy.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class DyeArmorRecipe implements CraftingRecipe {
   @Override
   public boolean matches(InventoryCrafting grid, World world) {
      ItemStack itemstack = null;
      List<ItemStack> list = Lists.<ItemStack>newArrayList();

      for(int i = 0; i < grid.getSizeInventory(); ++i) {
         ItemStack itemstack1 = grid.getStackInSlot(i);
         if (itemstack1 != null) {
            if (itemstack1.getItem() instanceof LeatherArmorItem) {
               LeatherArmorItem itemarmor = (LeatherArmorItem)itemstack1.getItem();
               // A second armour piece, or one of another material, fails the match.
               if (itemarmor.getMaterial2() != ArmorMaterial.LEATHER || itemstack != null) {
                  return false;
               }

               itemstack = itemstack1;
            } else {
               if (itemstack1.getItem() != Items.DYE) {
                  return false;
               }

               list.add(itemstack1);
            }
         }
      }

      // Needs the armour and at least one dye, so an empty grid gives false.
      return itemstack != null && !list.isEmpty();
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
   public ItemStack getOutput() {
      return null;
   }

   @Override
   public ItemStack assemble(InventoryCrafting grid) {
      ItemStack itemstack = null;
      int[] aint = new int[3];
      int i = 0;
      int j = 0;
      LeatherArmorItem itemarmor = null;

      for(int k = 0; k < grid.getSizeInventory(); ++k) {
         ItemStack itemstack1 = grid.getStackInSlot(k);
         if (itemstack1 != null) {
            if (itemstack1.getItem() instanceof LeatherArmorItem) {
               itemarmor = (LeatherArmorItem)itemstack1.getItem();
               if (itemarmor.getMaterial2() != ArmorMaterial.LEATHER || itemstack != null) {
                  return null;
               }

               itemstack = itemstack1.copy();
               itemstack.count = 1;
               // An existing colour counts as one more input. Its packed RGB is split into
               // channels scaled back to 0–255, and the largest channel is added to the brightness
               // sum i.
               if (itemarmor.hasColor(itemstack1)) {
                  int l = itemarmor.getColor(itemstack);
                  float f = (float)(l >> 16 & 255) / 255.0F;
                  float f1 = (float)(l >> 8 & 255) / 255.0F;
                  float f2 = (float)(l & 255) / 255.0F;
                  i = (int)((float)i + Math.max(f, Math.max(f1, f2)) * 255.0F);
                  aint[0] = (int)((float)aint[0] + f * 255.0F);
                  aint[1] = (int)((float)aint[1] + f1 * 255.0F);
                  aint[2] = (int)((float)aint[2] + f2 * 255.0F);
                  ++j;
               }
            } else {
               if (itemstack1.getItem() != Items.DYE) {
                  return null;
               }

               // Each dye adds its colour array scaled to 0–255, adds its largest channel to i and
               // adds one to the input count j.
               float[] afloat = Sheep.getColorArray(DyeColor.byDyeDamage(itemstack1.getRawDamage()));
               int i1 = (int)(afloat[0] * 255.0F);
               int j1 = (int)(afloat[1] * 255.0F);
               int k1 = (int)(afloat[2] * 255.0F);
               i += Math.max(i1, Math.max(j1, k1));
               aint[0] += i1;
               aint[1] += j1;
               aint[2] += k1;
               ++j;
            }
         }
      }

      // Null when the grid held no armour.
      if (itemarmor == null) {
         return null;
      } else {
         // Average the colours, then rescale so the brightest channel matches the average brightness.
         int l1 = aint[0] / j;
         int i2 = aint[1] / j;
         int j2 = aint[2] / j;
         float f3 = (float)i / (float)j;
         float f4 = (float)Math.max(l1, Math.max(i2, j2));
         l1 = (int)((float)l1 * f3 / f4);
         i2 = (int)((float)i2 * f3 / f4);
         j2 = (int)((float)j2 * f3 / f4);
         // Packs red into bits 16–23, green into 8–15 and blue into 0–7, so (255,0,255) becomes
         // 16711935.
         int k2 = (l1 << 8) + i2;
         k2 = (k2 << 8) + j2;
         itemarmor.setColor(itemstack, k2);
         return itemstack;
      }
   }

   @Override
   public int getPriority() {
      return 10;
   }
}
