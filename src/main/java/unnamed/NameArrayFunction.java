/*
 * Maps a stack to a name by indexing the array with its damage value, falling back to the first
 * name when the damage is out of range.
 */
package unnamed;

import com.google.common.base.Function;

class NameArrayFunction implements Function<ItemStack, String> {

    final String[] names;

    @Override
    public String apply(ItemStack input) {
        return this.getName(input);
    }

    public String getName(ItemStack stack) {
        int i = stack.getRawDamage();
        if (i < 0 || i >= this.names.length) {
            i = 0;
        }
        return this.names[i];
    }

    NameArrayFunction(String[] names) {
        this.names = names;
    }
}
