/*
 * Uses up one glass bottle when the player targets a water block and hands back a potion item. The
 * raycast's target must pass mining and use-permission checks first.
 */
package unnamed;

public class GlassBottleItem2 extends Item
{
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
                GridVector position = hitResult.getBlockPos();

                // Both checks must pass, or the stack comes back unchanged.
                if (!world.canMineBlock(player, position))
                {
                    return stack;
                }

                if (!player.mayUseItemAt(position.step(hitResult.side), hitResult.side, stack))
                {
                    return stack;
                }

                if (world.getBlockState(position).getBlock().getMaterial() == Material.WATER)
                {
                    --stack.count;
                    player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);

                    // When the last bottle is used, the returned potion stack replaces the held
                    // stack.
                    if (stack.count <= 0)
                    {
                        return new ItemStack(Items.potion);
                    }

                    // With bottles left over, the potion goes into the inventory, or is dropped
                    // when inventory insertion fails.
                    if (!player.inventory.insertStack(new ItemStack(Items.potion)))
                    {
                        player.dropItem(new ItemStack(Items.potion, 1, 0), false);
                    }
                }
            }

            return stack;
        }
    }

    public GlassBottleItem2()
    {
        this.setMaterial(CreativeTab.BLOCK);
    }
}
