/*
 * Models soil with a moisture level from 0 to 7, stored directly as meta. On each call to
 * dropBlockWithChance it is refilled to 7 if water is within the nearby box or rain falls just
 * above; otherwise it loses one level. At level 0 it turns to dirt unless a crop or stem sits on
 * top. A falling living entity can also revert it to dirt, as can any solid material above it
 * after a neighbour change. Its drops and item come from the dirt block.
 */
package unnamed;

import java.util.Random;

public class FarmlandBlock extends Block {
    public static final IntegerProperty moisture = IntegerProperty.create(ContainerKeys.strings[0x53bd & 0x2dbd], 0, 7);

    @Override
    public boolean isFullCube() {
        return false;
    }

    private boolean isCropAbove(World world, GridVector pos) {
        BlockState2 state = world.getBlockState(pos.up());
        Block block = state.getBlock();
        // Only CropBlock and StemBlock instances count. Any other block on top lets dry soil
        // revert.
        return block instanceof CropBlock || block instanceof StemBlock;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, moisture);
    }

    /**
     * Returns true if there is water within four blocks horizontally, on the same level or one above.
     */
    private boolean hasWaterNearby(World world, GridVector pos) {
        // Returns at the first water block found, so a single water block near one corner of the
        // box is enough.
        for (BlockPosSet nearby : GridVector.boundsIterable(pos.offset(-4, 0, -4), pos.offset(4, 1, 4))) {
            if (world.getBlockState(nearby).getBlock().getMaterial() == Material.WATER) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the dirt item for this block.
     */
    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Item.fromKey(Blocks.DIRT);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(FarmlandBlock.moisture);
    }

    /**
     * Delegates to the dirt block.
     */
    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int bonus) {
        // Passes the plain DIRT variant explicitly, so the drop never depends on the farmland
        // state given here.
        return Blocks.DIRT.createNewTileEntity(Blocks.DIRT.getItemBlock().withProperty(VariantBlock.VARIANT, DirtVariant.DIRT), random, bonus);
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector worldPosition, BlockState2 blockState) {
        // Collision uses a full unit cube, even though the constructor sets the block bounds to
        // 15/16 tall.
        return new BoundingBox(worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(), worldPosition.getX() + 1, worldPosition.getY() + 1, worldPosition.getZ() + 1);
    }

    /**
     * Called when an entity falls onto this block.
     */
    @Override
    public void onFallenUpon(World world, GridVector pos, Entity entity, float fallDistance) {
        if (entity instanceof LivingEntity) {
            // The chance grows with fall distance. For a 1.0 fall, nextFloat() < 0.5 holds about
            // half the time. Falls of 1.5 or more always pass, and falls of 0.5 or less never do.
            if (!world.isRemote && world.rand.nextFloat() < fallDistance - 0.5F) {
                // Players always trample. Other living entities trample only when the game rule
                // read from the string table is true, and otherwise return before the superclass
                // handler runs.
                if (!(entity instanceof EntityPlayer) && !world.getGameRules().getBoolean(StringTable2.strings[~0x6803 & 0x63ec])) {
                    return;
                }

                world.setBlockState(pos, Blocks.DIRT.getItemBlock());
            }

            super.onFallenUpon(world, pos, entity, fallDistance);
        }
    }

    @Override
    public boolean shouldSideBeRenderedBy(IBlockAccess blockAccess, GridVector pos, Direction side) {
        // DOWN is always drawn, and UP and any other side go to the superclass. For the four
        // horizontal sides, the block read at pos must be neither a full cube nor farmland.
        switch (side) {
            case DOWN:
                return true;

            case NORTH:
            case SOUTH:
            case WEST:
            case EAST:
                Block neighbor = blockAccess.getBlockState(pos).getBlock();
                return !neighbor.isFullCube() && neighbor != Blocks.farmland;

            default:
                return super.shouldSideBeRenderedBy(blockAccess, pos, side);
        }
    }

    /**
     * Dries the soil out without nearby water or rain, or moistens it fully otherwise.
     */
    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        // Example: level 3 with no water and no rain becomes 2, with update flag 2. Level 0 with
        // nothing on top becomes dirt. With water nearby, any level below 7 jumps straight to 7.
        int level = state.getValue(moisture);

        if (!this.hasWaterNearby(world, pos) && !world.isRainingAt(pos.up())) {
            if (level > 0) {
                world.setBlockState(pos, state.withProperty(moisture, level - 1), 2);
            } else if (!this.isCropAbove(world, pos)) {
                world.setBlockState(pos, Blocks.DIRT.getItemBlock());
            }
        } else if (level < 7) {
            world.setBlockState(pos, state.withProperty(moisture, 7), 2);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock) {
        // The superclass handler runs first. After it, a solid material directly above always
        // turns the soil to dirt.
        super.onNeighborBlockChange(world, pos, state, neighborBlock);
        Material material = world.getBlockState(pos.up()).getBlock().getMaterial();

        if (material.isSolid()) {
            world.setBlockState(pos, Blocks.DIRT.getItemBlock());
        }
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Masking with 7 keeps the value in the property's 0 to 7 range; for example, meta 12
        // gives moisture 4.
        return getItemBlock().withProperty(moisture, meta & 7);
    }

    protected FarmlandBlock() {
        super(Material.DIRT);
        setItemBlock(stateContainer.getDefaultState().withProperty(moisture, 0));
        // Turns on random ticks, uses bounds 15/16 tall, and sets light opacity to 255.
        setRandomTick(true);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.9375F, 1.0F);
        setLightOpacity(255);
    }
}
