/*
 * Lights fire in the air block next to the clicked face and plays a sound. The stack's shrinkCount
 * is called whenever the permission check passes.
 */
package unnamed;

public class FlintAndSteelItem extends Item
{
    public FlintAndSteelItem()
    {
        this.stackSize = 1;
        this.setVariantValue(64);
        this.setMaterial(CreativeTab.FISHING);
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction face, float hitX, float hitY, float hitZ)
    {
        // The work happens in the neighbour on the clicked face, not in the clicked block.
        pos = pos.step(face);

        if (!player.mayUseItemAt(pos, face, stack))
        {
            return false;
        }
        else
        {
            Material material = world.getBlockState(pos).getBlock().getMaterial();

            // Fire is placed only into air. Non-air targets still reach shrinkCount below and
            // return true.
            if (material == Material.AIR)
            {
                world.playSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, StringTable5.strings[0x17fe & ~0x3407], 1.0F, Item.random.nextFloat() * 0.4F + 0.8F);
                world.setBlockState(pos, Blocks.fire.getItemBlock());
            }

            stack.shrinkCount(1, player);
            return true;
        }
    }
}
