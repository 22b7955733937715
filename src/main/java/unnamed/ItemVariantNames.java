/*
 * Block item whose description id and color depend on the stack's raw damage. An in-range value
 * adds a name from variantNames, and the color comes from the source block's state for that value.
 */
package unnamed;

public class ItemVariantNames extends BlockItem {
    private final Block source;
    private String[] variantNames;

    public ItemVariantNames setVariantNames(String[] variantNames) {
        this.variantNames = variantNames;
        return this;
    }

    public ItemVariantNames(Block source, boolean hideVariants) {
        super(source);
        this.source = source;
        if (hideVariants) {
            // Hiding variants sets the variant value to 0 and marks the item hidden.
            this.setVariantValue(0);
            this.setHidden(true);
        }
    }

    @Override
    public String getDescriptionIdFor(ItemStack item) {
        if (this.variantNames == null) {
            return super.getDescriptionIdFor(item);
        } else {
            int meta = item.getRawDamage();
            // Example with two names: damage 1 gives the base id, a fixed StringTable2 string and
            // variantNames[1], while damage 2 or a negative value keeps the base id.
            return meta >= 0 && meta < this.variantNames.length ? super.getDescriptionIdFor(item) + StringTable2.strings[~0x770c & 0x1479] + this.variantNames[meta] : super.getDescriptionIdFor(item);
        }
    }

    @Override
    public int getColor(ItemStack stack, int layer) {
        return this.source.getColor(this.source.getStateFromMeta(stack.getRawDamage()));
    }

    @Override
    public int getCapacity(int host) {
        return host;
    }
}
