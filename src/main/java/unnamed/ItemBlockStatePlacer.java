/*
 * Item for a slab-like block that can merge into a double form. Clicking the matching face of a
 * single sourceBlock with the same variant, or a neighbouring cell that holds one, replaces it
 * with targetBlock's default state carrying that variant. If neither merge applies, it falls back
 * to ordinary BlockItem placement. placeBlock answers true for the same two merge cases and
 * otherwise defers to the parent. The variant is read from the stack through
 * sourceBlock.getItemVariant, metadata passes through unchanged as capacity, and the item is
 * hidden.
 */
package unnamed;

public class ItemBlockStatePlacer extends BlockItem {

    /**
     * Single-slab block that gets merged. Its double-slab property holds the variant being
     * compared.
     */
    private final SlabBlock sourceBlock;
    /**
     * Block whose default state, with the variant copied in, replaces a merged single slab.
     */
    private final SlabBlock targetBlock;

    public ItemBlockStatePlacer(Block block, SlabBlock sourceBlock, SlabBlock targetBlock) {
        super(block);
        this.sourceBlock = sourceBlock;
        this.targetBlock = targetBlock;
        setVariantValue(0);
        setHidden(true);
    }

    @Override
    public int getCapacity(int metadata) {
        // Returns the damage value unchanged, so each metadata value keeps its own variant.
        return metadata;
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer playerIn, World worldIn, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
        // An empty stack places nothing.
        if (stack.count == 0) {
            return false;
        }
        else if (!playerIn.mayUseItemAt(pos.step(side), side, stack)) {
            return false;
        }
        else {
            // The comparisons below use ==, so a variant matches only when the stored value and
            // this object are the same instance.
            Object comparable = sourceBlock
                    .getItemVariant(stack);
            BlockState2 iblockstate = worldIn.getBlockState(pos);

            if (iblockstate.getBlock() == sourceBlock) {
                Property2 pid = sourceBlock
                        .getDoubleSlab();
                Comparable comparable1 = iblockstate.getValue(pid);
                SlabType slabHalf = iblockstate.getValue(SlabBlock.half);

                // The top face of a bottom slab or the bottom face of a top slab merges into a
                // double slab when the variant matches.
                if ((side == Direction.UP && slabHalf == SlabType.BOTTOM || side == Direction.DOWN && slabHalf == SlabType.TOP) && comparable1 == comparable) {
                    // Builds the double state from targetBlock's default and copies the variant
                    // into it, so the merged block keeps its variant.
                    BlockState2 iblockstate1 = targetBlock.getItemBlock().withProperty(pid,
                            comparable1);

                    // The merge happens only if no entity overlaps the new collision box and the
                    // write succeeds. Only then is the sound played and one item used.
                    if (worldIn.checkNoEntityCollision(targetBlock.getCollisionBox(worldIn, pos, iblockstate1)) && worldIn.setBlockState(pos, iblockstate1, 3)) {
                        worldIn.playSound(
                                pos.getX() + 0.5F, pos.getY() + 0.5F,
                                pos.getZ() + 0.5F,
                                targetBlock.soundType
                                        .getPlaceSound(),
                                (targetBlock.soundType
                                        .getVolume() + 1.0F) / 2.0F,
                                targetBlock.soundType
                                        .getPitch() * 0.8F);
                        --stack.count;
                    }

                    // Returns true even when the collision check or the write failed, so the click
                    // is consumed and no normal placement is tried.
                    return true;
                }
            }

            // Second chance: a same-variant single slab in the neighbouring cell may merge.
            // Otherwise the parent places a fresh single slab relative to the original click.
            return this.tryPlaceFromState(stack, worldIn, pos.step(side), comparable) || super
                    .onHit(stack, playerIn, worldIn, pos, side, hitX, hitY, hitZ);
        }
    }

    @Override
    public String getDescriptionIdFor(ItemStack stack) {
        // The description key comes from sourceBlock's variant name for the stack's damage value.
        return sourceBlock.getVariantName(stack.getRawDamage());
    }

    @Override
    public boolean placeBlock(World worldIn, GridVector pos, Direction side, EntityPlayer player, ItemStack stack) {
        GridVector blockpos = pos;
        Property2 pid = sourceBlock
                .getDoubleSlab();
        Object comparable = sourceBlock.getItemVariant(stack);
        BlockState2 iblockstate = worldIn.getBlockState(pos);

        if (iblockstate.getBlock() == sourceBlock) {
            // flag is true for a bottom slab. The condition accepts the top face of a bottom slab
            // or the bottom face of a top slab, as in onHit.
            boolean flag = iblockstate.getValue(SlabBlock.half) == SlabType.BOTTOM;

            if ((side == Direction.UP && flag || side == Direction.DOWN && !flag) && comparable == iblockstate.getValue(
                    pid)) {
                return true;
            }
        }

        BlockState2 iblockstate1 = worldIn.getBlockState(pos.step(side));

        // Also true when the neighbour on the clicked side holds a same-variant single slab of
        // either half, which matches tryPlaceFromState.
        return iblockstate1.getBlock() == sourceBlock && comparable == iblockstate1.getValue(
                pid) ? true : super.placeBlock(worldIn, blockpos, side, player, stack);
    }

    /**
     * Merges a single sourceBlock at pos into the double form when its variant matches. It returns
     * true whenever the variant matches, even if a collision or a failed write blocked the merge.
     * It returns false when pos holds another block or another variant.
     */
    private boolean tryPlaceFromState(ItemStack stack, World world, GridVector pos, Object variant) {
        BlockState2 iblockstate = world.getBlockState(pos);

        if (iblockstate.getBlock() == sourceBlock) {
            Comparable comparable1 = iblockstate
                    .getValue(sourceBlock.getDoubleSlab());

            if (comparable1 == variant) {
                BlockState2 iblockstate1 = targetBlock.getItemBlock().withProperty((Property2) sourceBlock.getDoubleSlab(),
                        comparable1);

                if (world.checkNoEntityCollision(targetBlock.getCollisionBox(world, pos, iblockstate1)) && world.setBlockState(pos, iblockstate1, 3)) {
                    world.playSound(
                            pos.getX() + 0.5F, pos.getY() + 0.5F,
                            pos.getZ() + 0.5F,
                            targetBlock.soundType
                                    .getPlaceSound(),
                            (targetBlock.soundType
                                    .getVolume() + 1.0F) / 2.0F,
                            targetBlock.soundType
                                    .getPitch() * 0.8F);
                    --stack.count;
                }
                return true;
            }
        }

        return false;
    }

}
