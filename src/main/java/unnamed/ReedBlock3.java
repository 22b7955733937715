/*
 * Models a plant column that may stand on another block of itself, or on grass, dirt or sand that
 * has a water-material block beside it. Any neighbor change runs breakIfInvalid, which drops the
 * block and clears it once that rule fails. dropBlockWithChance raises AGE on a top block with air
 * above, and at age 15 it places a new block above and resets to 0, which stops once the column
 * reaches three blocks.
 */
package unnamed;

import java.util.Random;

public class ReedBlock3 extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create(NameTable.strings[0x20bb & 0x13bd], 0, 15);

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        return null;
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block block) {
        breakIfInvalid(world, pos, state);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return getItemBlock().withProperty(AGE, meta);
    }

    /**
     * Whether this block is a full opaque cube.
     */
    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, AGE);
    }

    /**
     * Uses the placement rule, so a block that could not be placed here now cannot stay either.
     */
    public boolean canSurvive(World world, GridVector pos) {
        return canPlaceBlockAt(world, pos);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(AGE);
    }

    /**
     * Returns true if the block may stay; otherwise it drops the item, sets air and returns false
     * so callers stop.
     */
    protected final boolean breakIfInvalid(World world, GridVector pos, BlockState2 state) {
        if (canSurvive(world, pos)) {
            return true;
        } else {
            dropBlock(world, pos, state, 0);
            world.setBlockToAir(pos);
            return false;
        }
    }

    @Override
    public PushReaction getMobilityFlag() {
        return PushReaction.DESTROY;
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }


    @Override
    public int getRenderColor(IBlockAccess blockAccess, GridVector pos, int par3) {
        // The tint comes from GrassColors for this position.
        return GrassColors.getGrassColor(blockAccess, pos);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int i) {
        return Items.REEDS;
    }

    protected ReedBlock3() {
        super(Material.PLANTS_PASSABLE);
        setItemBlock(this.stateContainer.getDefaultState().withProperty(AGE, 0));
        // A half width of 0.375 gives a box from 0.125 to 0.875 on X and Z, at full height.
        float halfWidth = 0.375F;
        setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 1.0F, 0.5F + halfWidth);
        setRandomTick(true);
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Items.REEDS;
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random rand) {
        // Skips the survival check when the block below is Blocks.REEDS; otherwise breakIfInvalid
        // may remove this block and return false. Growth also needs air directly above.
        if ((world.getBlockState(pos.down()).getBlock() == Blocks.REEDS || breakIfInvalid(world, pos, state)) && world.isAirBlock(pos.up())) {
            int height;

            // height ends as one more than the number of consecutive blocks of this kind below
            // pos.
            for (height = 1; world.getBlockState(pos.offsetDown(height)).getBlock() == this; ++height) {
            }

            // With one block below, height is 2 and growth goes on; with two below, height 3 stops
            // it, capping columns at three blocks.
            if (height < 3) {
                int age = state.getValue(AGE);

                // From age 0 it takes fifteen calls to reach 15 and a sixteenth to place the new
                // top block.
                if (age == 15) {
                    world.setBlockState(pos.up(), getItemBlock());
                    world.setBlockState(pos, state.withProperty(AGE, 0), 4);
                } else {
                    world.setBlockState(pos, state.withProperty(AGE, age + 1), 4);
                }
            }
        }
    }

    public boolean canPlaceBlockAt(World world, GridVector pos) {
        BlockState2 belowState = world.getBlockState(pos.down());
        Block below = belowState.getBlock();

        // Stacking on itself is always allowed; on grass, dirt or sand a water-material block must
        // sit beside the block below, on one of the four horizontal sides.
        if (below == this) {
            return true;
        } else if (below != Blocks.GRASS && below != Blocks.DIRT && below != Blocks.SAND) {
            return false;
        } else {
            for (Direction dir : HorizontalDirections.HORIZONTAL) {
                if (world.getBlockState(pos.step(dir).down()).getBlock().getMaterial() == Material.WATER) {
                    return true;
                }
            }

            return false;
        }
    }
}
