/*
 * Single-stack tool created with variant value 238. Breaking leaves, web, vine, tall grass, dead
 * bush or wool calls shrinkCount(1) on the stack. It mines web and leaves at 15 and wool at 5, and
 * reports web, snow layer and dead bush as valid.
 */
package unnamed;

public class ItemShears extends Item {

    public ItemShears() {
        setStackSize(1);
        setVariantValue(238);
        setMaterial(CreativeTab.FISHING);
    }

    @Override
    public boolean onItemUse(ItemStack stack, World worldIn, Block blockIn, GridVector pos, LivingEntity playerIn) {
        if (blockIn.getMaterial() == Material.LEAVES || blockIn == Blocks.WEB || blockIn == Blocks.vine || blockIn == Blocks.tallgrass || blockIn == Blocks.deadbush || blockIn == Blocks.wool) {
            stack.shrinkCount(1, playerIn);
            return true;
        }
        else {
            // Other blocks defer to the parent's handling.
            return super.onItemUse(stack, worldIn, blockIn, pos, playerIn);
        }
    }

    @Override
    public boolean isValidFor(Block blockIn) {
        return blockIn == Blocks.WEB || blockIn == Blocks.snowLayer || blockIn == Blocks.deadbush;
    }

    @Override
    public float getSpeed(ItemStack stack, Block blockIn) {
        // Web or leaves give 15 first, wool gives 5, and anything else takes the parent's speed.
        return blockIn != Blocks.WEB && blockIn.getMaterial() != Material.LEAVES ? (blockIn == Blocks.wool ? 5.0F : super.getSpeed(stack, blockIn)) : 15.0F;
    }

}
