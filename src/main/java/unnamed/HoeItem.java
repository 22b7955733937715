/*
 * Tills soil when used on a block whose top is open air and that was not clicked from below. Grass
 * and plain dirt become farmland, and coarse dirt becomes plain dirt. tillBlock plays the sound on
 * both sides, but only the server changes the block and calls shrinkCount.
 */
package unnamed;

public class HoeItem extends Item
{
    protected ToolMaterial material2;

    @Override
    public boolean isSpecial()
    {
        return true;
    }

    public String getMaterialName()
    {
        return this.material2.toString();
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction face, float hitX, float hitY, float hitZ)
    {
        // Permission is checked on the neighbour of the clicked face, although the block changed
        // is the clicked one.
        if (!player.mayUseItemAt(pos.step(face), face, stack))
        {
            return false;
        }
        else
        {
            BlockState2 state = world.getBlockState(pos);
            Block block = state.getBlock();

            // The block above must be air and the face must not be the bottom; any other block or
            // variant returns false.
            if (face != Direction.DOWN && world.getBlockState(pos.up()).getBlock().getMaterial() == Material.AIR)
            {
                if (block == Blocks.GRASS)
                {
                    return this.tillBlock(stack, player, world, pos, Blocks.farmland.getItemBlock());
                }

                if (block == Blocks.DIRT)
                {
                    // Only the DIRT and COARSE_DIRT variants are handled; other dirt variants fall
                    // through to false.
                    switch ((DirtVariant)state.getValue(VariantBlock.VARIANT))
                    {
                        case DIRT:
                            return this.tillBlock(stack, player, world, pos, Blocks.farmland.getItemBlock());
                        case COARSE_DIRT:
                            return this.tillBlock(stack, player, world, pos, Blocks.DIRT.getItemBlock().withProperty(VariantBlock.VARIANT, DirtVariant.DIRT));
                    }
                }
            }

            return false;
        }
    }

    protected boolean tillBlock(ItemStack stack, EntityPlayer player, World world, GridVector pos, BlockState2 state)
    {
        // Volume is (v + 1) / 2 and pitch is 0.8 times the block's pitch, so a sound type with
        // volume 1 and pitch 1 plays at 1 and 0.8.
        world.playSound((double) ((float) pos.getX() + 0.5F), (double) ((float) pos.getY() + 0.5F), (double) ((float) pos.getZ() + 0.5F), state.getBlock().soundType.getBreakSound(), (state.getBlock().soundType.getVolume() + 1.0F) / 2.0F, state.getBlock().soundType.getPitch() * 0.8F);

        // The client returns true after only the sound.
        if (world.isRemote)
        {
            return true;
        }
        else
        {
            world.setBlockState(pos, state);
            stack.shrinkCount(1, player);
            return true;
        }
    }

    public HoeItem(ToolMaterial material)
    {
        this.material2 = material;
        this.stackSize = 1;
        // The variant value comes from the material's use count.
        this.setVariantValue(material.getUses());
        this.setMaterial(CreativeTab.FISHING);
    }
}
