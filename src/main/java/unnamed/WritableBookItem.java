/*
 * Defines a single-item writable book: using it opens the book for the stack and records a use
 * stat. isValidPages checks that a tag holds a well-formed page list.
 */
package unnamed;

public class WritableBookItem extends Item {
    public WritableBookItem() {
        this.setStackSize(1);
    }

    public static boolean isValidPages(CompoundTag tag) {
        if (tag == null) {
            return false;
        } else if (!tag.hasType(StringTable4.strings[0x67f & ~0xc93], 9)) {
            return false;
        } else {
            ListTag nbttaglist = tag.getList(StringTable4.strings[~0x7d91 & 0x227c], 8);

            // Every page must be a non-null string of at most 32767 characters; one bad page
            // rejects the whole tag.
            for(int i = 0; i < nbttaglist.size(); ++i) {
                String s = nbttaglist.getString(i);
                if (s == null) {
                    return false;
                }

                if (s.length() > 32767) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public ItemStack updateStack(ItemStack stack, World w, EntityPlayer player) {
        player.openBook(stack);
        player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
        return stack;
    }
}
