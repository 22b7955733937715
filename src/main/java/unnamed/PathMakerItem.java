/*
 * Block item that, when aimed at a water block, puts a waterlily in the air block directly above
 * it. The item's colour comes from the waterlily state for its damage. The raycast target must
 * pass the mining and use-permission checks before anything is placed.
 */
package unnamed;

public class PathMakerItem extends ItemVariantNames
{
    public PathMakerItem(Block block)
    {
        super(block, false);
    }

    @Override
    public int getColor(ItemStack stack, int i)
    {
        return Blocks.waterlily.getColor(Blocks.waterlily.getStateFromMeta(stack.getRawDamage()));
    }

    @Override
    public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player)
    {
        HitResult hitResult = this.raycast(world, player, true);

        if (hitResult == null)
        {
            return stack;
        }
        else
        {
            if (hitResult.type == EntityState.BLOCK)
            {
                GridVector blockPos = hitResult.getBlockPos();

                if (!world.canMineBlock(player, blockPos))
                {
                    return stack;
                }

                if (!player.mayUseItemAt(blockPos.step(hitResult.side), hitResult.side, stack))
                {
                    return stack;
                }

                GridVector up = blockPos.up();
                BlockState2 state = world.getBlockState(blockPos);

                // Placement needs water at level 0 with air above; otherwise the stack is returned
                // unchanged.
                if (state.getBlock().getMaterial() == Material.WATER && state.getValue(FluidBlock.LEVEL).intValue() == 0 && world.isAirBlock(up))
                {
                    world.setBlockState(up, Blocks.waterlily.getItemBlock());

                    // Creative mode keeps the item; the use stat below is still recorded on each
                    // placement.
                    if (!player.abilities.creativeMode)
                    {
                        --stack.count;
                    }

                    player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
                }
            }

            return stack;
        }
    }
}
