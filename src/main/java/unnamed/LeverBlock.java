package unnamed;

/**
 * A lever on the face of a solid block. FACING points away from the block it is attached to; using
 * it flips POWERED, which gives full power around it and strong power into that block.
 */
public class LeverBlock extends Block {
    public static final EnumProperty FACING = EnumProperty.createAll(StringTable2.strings[~0x7a40 & 0x10fa]);
    public static final BooleanProperty POWERED = BooleanProperty.create(StringTable4.strings[~0x7c02 & 0x3ff]);

    protected LeverBlock() {
        super(Material.AIR_PASSABLE);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(POWERED, Boolean.FALSE));
        this.setCreativeTab(CreativeTab.FOOD);
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    private static boolean canAttachTo(World world, GridVector pos, Direction facing) {
        GridVector support = pos.step(facing.getOpposite());
        return facing == Direction.UP ? World.isTopSolid(world, support) : world.getBlockState(support).getBlock().isSolidFullCube();
    }

    @Override
    public boolean canFallThrough(World world, GridVector pos, Direction side) {
        return canAttachTo(world, pos, side);
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        for (Direction facing : Direction.values()) {
            if (canAttachTo(world, pos, facing)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        BlockState2 state = this.getItemBlock().withProperty(POWERED, Boolean.FALSE);

        if (canAttachTo(world, pos, side)) {
            return state.withProperty(FACING, side);
        } else {
            for (Direction facing : HorizontalDirections.HORIZONTAL) {
                if (canAttachTo(world, pos, facing)) {
                    return state.withProperty(FACING, facing);
                }
            }

            return World.isTopSolid(world, pos.down()) ? state.withProperty(FACING, Direction.UP) : state;
        }
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        if (!canAttachTo(world, pos, (Direction) state.getValue(FACING))) {
            this.dropBlock(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void onNeighborChange(IBlockAccess reader, GridVector pos) {
        float f = 0.1875F;
        BlockState2 state = reader.getBlockState(pos);

        if (state.getBlock() != this) {
            return;
        }

        switch ((Direction) state.getValue(FACING)) {
            case EAST:
                this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
                break;
            case WEST:
                this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
                break;
            case SOUTH:
                this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
                break;
            case NORTH:
                this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
                break;
            case UP:
                this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.6F, 0.75F);
                break;
            default:
                this.setBlockBounds(0.25F, 0.4F, 0.25F, 0.75F, 1.0F, 0.75F);
        }
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            state = state.cycleProperty(POWERED);
            world.setBlockState(pos, state, 3);
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.step(((Direction) state.getValue(FACING)).getOpposite()), this);
            return true;
        }
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.step(((Direction) state.getValue(FACING)).getOpposite()), this);
        }

        super.onBlockAdded(world, pos, state);
    }

    @Override
    public int getFireSpreadSpeed(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
        return ((Boolean) state.getValue(POWERED)).booleanValue() ? 15 : 0;
    }

    /**
     * Strong power only into the block the lever is attached to.
     */
    @Override
    public int getLightValueAt(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
        return !((Boolean) state.getValue(POWERED)).booleanValue() ? 0 : (state.getValue(FACING) == side ? 15 : 0);
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    /**
     * The metadata of an unpowered lever that faces the given way: the facing's index, as
     * getCheckedValue writes it.
     */
    public static int facingIndex(Direction facing) {
        return facing.getIndex();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(FACING, Direction.byIndex(meta & 7)).withProperty(POWERED, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = ((Direction) state.getValue(FACING)).getIndex();

        if (((Boolean) state.getValue(POWERED)).booleanValue()) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, FACING, POWERED);
    }
}
