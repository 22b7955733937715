/*
 * Counts the player's inventory stacks whose damage value matches either of two fixed values and
 * shows that count, with a fixed suffix after the text, wrapped in the glyphs of the chosen style.
 */
package unnamed;

public class ItemCountModule extends TextWidget {
    @Override
    public String decorate(String string) {
        StringBuilder builder = new StringBuilder();
        // Style 0 adds no glyphs; any other style k uses row k−1 of glyphs.
        int count = this.mode.getInt();
        boolean style = count != 0;

        if (style) {
            builder.append(glyphs[count - 1][0]);
        }
        builder.append(string).append(NameTable.strings[929]);
        if (style) {
            builder.append(glyphs[count - 1][1]);
        }
        return builder.toString();
    }

    public ItemCountModule() {
        super(NameTable.strings[928], 18);
    }

    // counts the inventory stacks that carry one of the two tracked damage values
    @Override
    public Object getText() {
        int armor = 0;
        ItemStack[] stacks = GameClient.getInstance().player.inventory.slots;
        int length = stacks.length;
        for (int count = 0; count < length; ++count) {
            // Empty slots hold null and are skipped.
            ItemStack stack = stacks[count];
            if (stack != null && (stack.getDamageValue() == 16453 || stack.getDamageValue() == 16421)) {
                ++armor;
            }
        }
        return armor;
    }
}
