/*
 * Turns an explosion compound stored in a stack's tag into tooltip lines and into a display color.
 * addExplosionTooltip reads a shape byte, the color and fade int arrays and two flags, and names
 * each color by matching it exactly against DyeItem.dyeColors. SplashPotionItem reuses it for
 * every explosion in its list. getColor fetches the color array through getCompoundTag and
 * averages it channel by channel.
 */
package unnamed;

import java.util.List;

public class FireworkStarItem extends Item {
   @Override
   public void addInformation(ItemStack stack, EntityPlayer player, List<String> list, boolean advanced) {
      if (stack.hasTag()) {
         CompoundTag explosion = stack.getTagValue().getCompound(ColorPalette.strings[0x422b & 0x268e]);
         if (explosion != null) {
            addExplosionTooltip(explosion, list);
         }
      }
   }

   public static void addExplosionTooltip(CompoundTag explosion, List<String> list) {
      byte shape = explosion.getByte(NameTable.strings[0x43db & 0x15d3]);
      // Shapes 0 to 4 get a translation key with the number appended, so 2 gives the key followed
      // by 2. Any other byte, including a negative one, gets a single fallback key.
      if (shape >= 0 && shape <= 4) {
         list.add(Translator.translate(ColorPalette.strings[0x27d6 & 0x4356] + shape).trim());
      } else {
         list.add(Translator.translate(ColorPalette.strings[~0x6c80 & 0x3d7]).trim());
      }

      int[] colors = explosion.getIntArray(StringTable.strings[0x311 & ~0x7889]);
      if (colors.length > 0) {
         boolean first = true;
         String s = NameTable.strings[0x12 & 0x5011];

         // Color names are joined with a separator that goes before every name except the first.
         for (int color : colors) {
            if (!first) {
               s = s + NameTable.strings[~0x7c09 & 0xd3];
            }

            first = false;
            boolean found = false;

            for (int j = 0; j < DyeItem.dyeColors.length; j++) {
               // Only an exact match with a dyeColors entry is named, using
               // DyeColor.byDyeDamage(j) on its index j. Any other value gets the fallback name.
               if (color == DyeItem.dyeColors[j]) {
                  found = true;
                  s = s + Translator.translate(ColorPalette.strings[0xb78 & 0x13dc] + DyeColor.byDyeDamage(j).getDescriptionId());
                  break;
               }
            }

            if (!found) {
               s = s + Translator.translate(ColorPalette.strings[0x1bfd & 0x2759]);
            }
         }

         list.add(s);
      }

      int[] fadeColors = explosion.getIntArray(StringTable.strings[~0x78e2 & 0x351]);
      if (fadeColors.length > 0) {
         boolean first = true;
         // Fade colors start with a translated label. The loop bound of 16 equals the length of
         // dyeColors.
         String s = Translator.translate(ColorPalette.strings[0x175b & 0x235e]) + NameTable.strings[0x69 & 0x18c9];

         for (int color : fadeColors) {
            if (!first) {
               s = s + NameTable.strings[~0x7605 & 0x30d3];
            }

            first = false;
            boolean found = false;

            for (int j = 0; j < 16; j++) {
               if (color == DyeItem.dyeColors[j]) {
                  found = true;
                  s = s + Translator.translate(ColorPalette.strings[~0x7487 & 0x175c] + DyeColor.byDyeDamage(j).getDescriptionId());
                  break;
               }
            }

            if (!found) {
               s = s + Translator.translate(ColorPalette.strings[0x4759 & 0x37b]);
            }
         }

         list.add(s);
      }

      if (explosion.getBoolean(StringTable.strings[~0x78f0 & 0x1b6f])) {
         list.add(Translator.translate(ColorPalette.strings[0x2b5f & ~0x68a4]));
      }

      if (explosion.getBoolean(StringTable.strings[0xb4a & 0x71a])) {
         list.add(Translator.translate(ColorPalette.strings[0x635c & ~0x7c21]));
      }
   }

   @Override
   public int getColor(ItemStack stack, int i) {
      // Only layer 1 is tinted from the explosion colors; other layers keep the parent's color.
      if (i != 1) {
         return super.getColor(stack, i);
      } else {
         Tag tag = getCompoundTag(stack, StringTable.strings[~0x2c6b & 0x2f79]);
         if (!(tag instanceof IntArrayTag)) {
            // The same value is returned when there is no tag, no explosion compound or no entry,
            // because getCompoundTag returns null then and null fails the instanceof test.
            return 9079434;
         } else {
            int[] colors = ((IntArrayTag)tag).getArray();
            // A single color is returned as is; an empty array gets the no-color value.
            if (colors.length == 0) {
               return 9079434;
            } else if (colors.length == 1) {
               return colors[0];
            } else {
               // Average the red, green and blue parts of all colors
               int r = 0;
               int g = 0;
               int b = 0;

               for (int c : colors) {
                  r += (c & 16711680) >> 16;
                  g += (c & 65280) >> 8;
                  b += c & 0xFF;
               }

               // Integer division rounds down. For example, 0xFF0000 and 0x0000FF give red
               // 255/2=127, green 0 and blue 127, which packs to 0x7F007F.
               r /= colors.length;
               g /= colors.length;
               b /= colors.length;
               return r << 16 | g << 8 | b;
            }
         }
      }
   }

   public static Tag getCompoundTag(ItemStack stack, String s) {
      if (stack.hasTag()) {
         // The tooltip and the color both read the explosion compound under this key. A missing
         // tag or compound yields null.
         CompoundTag explosion = stack.getTagValue().getCompound(ColorPalette.strings[0x20a & 0x528a]);
         if (explosion != null) {
            return explosion.get(s);
         }
      }

      return null;
   }
}
