package unnamed;

import java.util.Random;

/**
 * A ladder: a thin plate against the solid block on the side opposite its facing; it drops when
 * that block goes.
 */
public class LadderBlock extends Block {
    public static final EnumProperty FACING = EnumProperty.create(StringTable2.strings[0x9bb & 0x20ba], HorizontalDirections.HORIZONTAL);

    protected LadderBlock() {
        super(Material.PLANTS_PASSABLE);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH));
        this.setCreativeTab(CreativeTab.BASIC);
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        this.onNeighborChange((IBlockAccess) world, pos);
        return super.getCollisionBox(world, pos, state);
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, GridVector pos) {
        this.onNeighborChange((IBlockAccess) world, pos);
        return super.getSelectedBoundingBox(world, pos);
    }

    @Override
    public void onNeighborChange(IBlockAccess reader, GridVector pos) {
        BlockState2 state = reader.getBlockState(pos);

        if (state.getBlock() == this) {
            float thickness = 0.125F;

            switch ((Direction) state.getValue(FACING)) {
                case NORTH:
                    this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
                    break;
                case SOUTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
                    break;
                case WEST:
                    this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;
                default:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        return world.getBlockState(pos.west()).getBlock().isSolidFullCube()
                || world.getBlockState(pos.east()).getBlock().isSolidFullCube()
                || world.getBlockState(pos.north()).getBlock().isSolidFullCube()
                || world.getBlockState(pos.south()).getBlock().isSolidFullCube();
    }

    /**
     * Hangs on the clicked side when that is possible, else on any side that has support.
     */
    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        if (side.getAxis().isHorizontal() && this.canHangOn(world, pos, side)) {
            return this.getItemBlock().withProperty(FACING, side);
        } else {
            for (Direction facing : HorizontalDirections.HORIZONTAL) {
                if (this.canHangOn(world, pos, facing)) {
                    return this.getItemBlock().withProperty(FACING, facing);
                }
            }

            return this.getItemBlock();
        }
    }

    private boolean canHangOn(World world, GridVector pos, Direction facing) {
        return world.getBlockState(pos.step(facing.getOpposite())).getBlock().isSolidFullCube();
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        Direction facing = (Direction) state.getValue(FACING);

        if (!this.canHangOn(world, pos, facing)) {
            this.dropBlock(world, pos, state, 0);
            world.setBlockToAir(pos);
        }

        super.onNeighborBlockChange(world, pos, state, neighbor);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        Direction facing = Direction.byIndex(meta);

        if (facing.getAxis() == Axis.Y) {
            facing = Direction.NORTH;
        }

        return this.getItemBlock().withProperty(FACING, facing);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return ((Direction) state.getValue(FACING)).getIndex();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, FACING);
    }
}
