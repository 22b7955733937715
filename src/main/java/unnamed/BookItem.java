/*
 * Handles a book item whose data lives in the stack's tag. Static checks validate that tag. Using
 * the item resolves each page's text component on the server, at most once per stack, and then
 * opens the book on both sides. resolvePages marks the tag before it validates anything, so later
 * uses skip the work. It also re-sends the held stack so the client gets the resolved pages. The
 * tooltip and the name read string entries from the tag and fall back when those are blank.
 */
package unnamed;

import java.util.List;

public class BookItem extends Item {
   public static int getHeaderColor(ItemStack stack) {
      return stack.getTagValue().getInt(NameTable.strings[0x1616 & ~0x7469]);
   }

   public static boolean isValidBook(CompoundTag tag) {
      // A book is valid only if its pages pass WritableBookItem.isValidPages, one entry exists
      // with tag type 8, that entry's string is at most 32 characters (33 fails), and a second
      // entry also has type 8.
      if (!WritableBookItem.isValidPages(tag)) {
         return false;
      } else if (!tag.hasType(NbtKeysW.strings[0x4b67 & ~0x6d98], 8)) {
         return false;
      } else {
         String s = tag.getString(NbtKeysW.strings[0x436f & 0x1a77]);
         if (s != null && s.length() <= 32) {
            return tag.hasType(NbtKeysW.strings[0x22f9 & 0x26c], 8);
         } else {
            return false;
         }
      }
   }

   public BookItem() {
      this.setStackSize(1);
   }

   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      if (!world.isRemote) {
         // Page resolution runs only on the server. The client opens the book with whatever pages
         // the stack already has and receives the resolved ones through the slot update that
         // resolvePages sends.
         resolvePages(stack, player);
      }

      player.openBook(stack);
      player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
      return stack;
   }

   @Override
   public void addInformation(ItemStack stack, EntityPlayer player, List<String> list, boolean advanced) {
      if (stack.hasTag()) {
         CompoundTag tag = stack.getTagValue();
         String s = tag.getString(NbtKeysW.strings[0x2e6a & 0x12e9]);
         if (!StringUtils2.isBlank(s)) {
            list.add(Formats.GRAY + Translator.format(NbtKeysW.strings[0xe6b & ~0x1d86], s));
         }

         // This line is added whenever the stack has a tag, with no blank check. The int is
         // appended to the key before translation, so each value picks its own translation key.
         list.add(Formats.GRAY + Translator.translate(NbtKeysW.strings[0x27a & 0x6a6a] + tag.getInt(NameTable.strings[0x6216 & 0xa57])));
      }
   }

   @Override
   public String getItemDescription(ItemStack stack) {
      if (stack.hasTag()) {
         String s = stack.getTagValue().getString(NbtKeysW.strings[~0x7c98 & 0x126f]);
         if (!StringUtils2.isBlank(s)) {
            return s;
         }
      }

      return super.getItemDescription(stack);
   }

   @Override
   public boolean canUseItem(ItemStack stack) {
      return true;
   }

   private void resolvePages(ItemStack stack, EntityPlayer player) {
      if (stack != null && stack.getTagValue() != null) {
         CompoundTag tag = stack.getTagValue();
         if (!tag.getBoolean(NbtKeysW.strings[0x167f & 0x426b])) {
            // The flag is set before isValidBook runs, so an invalid book is also checked only
            // once.
            tag.putBoolean(NbtKeysW.strings[0xb7b & ~0x7d94], true);
            if (isValidBook(tag)) {
               ListTag pages = tag.getList(NbtKeysW.strings[0x23fe & ~0x7993], 8);
               int i = 0;

               while (i < pages.size()) {
                  String s = pages.getString(i);

                  TextComponent component;
                  try {
                     // Each page string is parsed as JSON, resolved against the player and written
                     // back as JSON in the same slot. The list read by getList is then stored
                     // again under the page key.
                     component = NodeResolver.copyResolved(player, ComponentJsonAdapter.fromJson(s), player);
                  } catch (Exception e) {
                     // Pages that cannot be parsed are kept as plain text
                     component = new TextComponentString(s);
                  }

                  pages.set(i, new NbtString(ComponentJsonAdapter.toJson(component)));
                  i++;
               }

               tag.put(NbtKeysW.strings[~0x7983 & 0xa6e], pages);
               // The packet is sent only when the used stack is the very object in the player's
               // hand (an identity check). It uses window id 0 and the slot found for the selected
               // inventory index.
               if (player instanceof Player && player.getHeldItem() == stack) {
                  Slot slot = player.defaultInteraction.findSlot(player.inventory, player.inventory.selectedSlot);
                  ((Player)player).connection.sendPacket(new SlotUpdatePacket(0, slot.slotNumber, stack));
               }
            }
         }
      }
   }
}
