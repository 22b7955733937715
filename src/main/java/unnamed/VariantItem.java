/*
 * A block item whose description id is the parent's id plus a suffix that a name function picks
 * from the stack. Its capacity equals the meta value passed in.
 */
package unnamed;

import com.google.common.base.Function;

public class VariantItem extends BlockItem {

    protected final Block alternateBlock;
    protected final Function<ItemStack, String> nameFunction;

    public VariantItem(Block block, Block alternateBlock, String[] names) {
        // The name array is wrapped in NameArrayFunction, so out-of-range damage uses the first
        // name.
        this(block, alternateBlock, new NameArrayFunction(names));
    }

    @Override
    public String getDescriptionIdFor(ItemStack stack) {
        return super.getDescriptionId() + StringTable2.strings[0x68f3 & ~0x6d8a] + this.nameFunction.apply(stack);
    }

    public VariantItem(Block block, Block alternateBlock, Function<ItemStack, String> nameFunction) {
        super(block);
        this.alternateBlock = alternateBlock;
        this.nameFunction = nameFunction;
        setVariantValue(0);
        setHidden(true);
    }

    @Override
    public int getCapacity(int meta) {
        return meta;
    }
}
