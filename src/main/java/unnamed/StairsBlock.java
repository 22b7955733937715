package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Stairs made of another block, whose hardness, resistance and sound they take. A stair is a half
 * slab (bottom or top) with a step on the side it faces; next to another stair of the same half
 * facing across, the step turns into an inner or an outer corner.
 */
public class StairsBlock extends Block {
    public static final EnumProperty FACING = EnumProperty.create(StringTable2.strings[0x9bb & 0x20ba], HorizontalDirections.HORIZONTAL);
    public static final EnumTypedProperty<SlabType> HALF = EnumTypedProperty.create(StringTable.strings[0x5088 & 0x500], SlabType.class);
    public static final EnumTypedProperty<Shape> SHAPE = EnumTypedProperty.create("'StairsBlock.shape'", Shape.class);
    private final Block modelBlock;
    private final BlockState2 modelState;

    protected StairsBlock(BlockState2 modelState) {
        super(modelState.getBlock().material);
        this.modelBlock = modelState.getBlock();
        this.modelState = modelState;
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(HALF, SlabType.BOTTOM).withProperty(SHAPE, Shape.STRAIGHT));
        this.setHardness(this.modelBlock.hardness);
        this.setResistance(this.modelBlock.resistance / 3.0F);
        this.setSoundType(this.modelBlock.soundType);
        this.setLightOpacity(255);
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return this.modelBlock.getPlantType(this.modelState);
    }

    @Override
    public int getTickRate(World world) {
        return this.modelBlock.getTickRate(world);
    }

    @Override
    public void randomDisplayTick(World world, GridVector pos, BlockState2 state, Random random) {
        this.modelBlock.randomDisplayTick(world, pos, state, random);
    }

    @Override
    public void onBlockClicked(World world, GridVector pos, EntityPlayer player) {
        this.modelBlock.onBlockClicked(world, pos, player);
    }

    @Override
    public float getPlayerRelativeHardness(Entity entity) {
        return this.modelBlock.getPlayerRelativeHardness(entity);
    }

    /**
     * Faces the way the placer looks; the bottom half unless placed under a block or against the
     * upper half of a side.
     */
    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        BlockState2 state = this.getItemBlock().withProperty(FACING, placer.getHorizontalFacing()).withProperty(SHAPE, Shape.STRAIGHT);
        return side != Direction.DOWN && (side == Direction.UP || (double) hitY <= 0.5D) ? state.withProperty(HALF, SlabType.BOTTOM) : state.withProperty(HALF, SlabType.TOP);
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess reader, GridVector pos) {
        return state.withProperty(SHAPE, getShape(state, reader, pos));
    }

    private static boolean isStairs(BlockState2 state) {
        return state.getBlock() instanceof StairsBlock;
    }

    /**
     * A stair behind this one (where it faces) that faces across makes an outer corner; one in
     * front facing across makes an inner corner, unless a stair beside it already continues the
     * run.
     */
    private static Shape getShape(BlockState2 state, IBlockAccess reader, GridVector pos) {
        Direction facing = (Direction) state.getValue(FACING);
        BlockState2 behind = reader.getBlockState(pos.step(facing));

        if (isStairs(behind) && state.getValue(HALF) == behind.getValue(HALF)) {
            Direction behindFacing = (Direction) behind.getValue(FACING);

            if (behindFacing.getAxis() != facing.getAxis() && isDifferentStairs(state, reader, pos, behindFacing.getOpposite())) {
                return behindFacing == facing.rotateYCCW() ? Shape.OUTER_LEFT : Shape.OUTER_RIGHT;
            }
        }

        BlockState2 front = reader.getBlockState(pos.step(facing.getOpposite()));

        if (isStairs(front) && state.getValue(HALF) == front.getValue(HALF)) {
            Direction frontFacing = (Direction) front.getValue(FACING);

            if (frontFacing.getAxis() != facing.getAxis() && isDifferentStairs(state, reader, pos, frontFacing)) {
                return frontFacing == facing.rotateYCCW() ? Shape.INNER_LEFT : Shape.INNER_RIGHT;
            }
        }

        return Shape.STRAIGHT;
    }

    private static boolean isDifferentStairs(BlockState2 state, IBlockAccess reader, GridVector pos, Direction side) {
        BlockState2 other = reader.getBlockState(pos.step(side));
        return !isStairs(other) || other.getValue(FACING) != state.getValue(FACING) || other.getValue(HALF) != state.getValue(HALF);
    }

    /**
     * The half slab, then one box for each quarter of the step layer that the shape fills.
     */
    @Override
    public void addCollisionBoxesToList(World world, GridVector pos, BlockState2 state, BoundingBox mask, List<BoundingBox> list, Entity entity) {
        state = this.getStateForPlacement(state, (IBlockAccess) world, pos);
        boolean top = state.getValue(HALF) == SlabType.TOP;
        double slabMin = top ? 0.5D : 0.0D;
        double stepMin = top ? 0.0D : 0.5D;
        addBox(pos, 0.0D, slabMin, 0.0D, 1.0D, slabMin + 0.5D, 1.0D, mask, list);

        Direction facing = (Direction) state.getValue(FACING);
        Shape shape = (Shape) state.getValue(SHAPE);
        Direction left = facing.rotateYCCW();
        Direction right = facing.rotateY();

        for (int qx = 0; qx < 2; ++qx) {
            for (int qz = 0; qz < 2; ++qz) {
                boolean front = isOnSide(qx, qz, facing);
                boolean onLeft = isOnSide(qx, qz, left);
                boolean onRight = isOnSide(qx, qz, right);
                boolean filled;

                switch (shape) {
                    case OUTER_LEFT:
                        filled = front && onLeft;
                        break;
                    case OUTER_RIGHT:
                        filled = front && onRight;
                        break;
                    case INNER_LEFT:
                        filled = front || onLeft;
                        break;
                    case INNER_RIGHT:
                        filled = front || onRight;
                        break;
                    default:
                        filled = front;
                }

                if (filled) {
                    addBox(pos, qx * 0.5D, stepMin, qz * 0.5D, qx * 0.5D + 0.5D, stepMin + 0.5D, qz * 0.5D + 0.5D, mask, list);
                }
            }
        }
    }

    /**
     * Whether the quarter (qx, qz) of the block lies on the given side.
     */
    private static boolean isOnSide(int qx, int qz, Direction side) {
        switch (side) {
            case EAST:
                return qx == 1;
            case WEST:
                return qx == 0;
            case SOUTH:
                return qz == 1;
            case NORTH:
                return qz == 0;
            default:
                return false;
        }
    }

    private static void addBox(GridVector pos, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, BoundingBox mask, List<BoundingBox> list) {
        BoundingBox box = new BoundingBox(pos.getX() + minX, pos.getY() + minY, pos.getZ() + minZ, pos.getX() + maxX, pos.getY() + maxY, pos.getZ() + maxZ);

        if (mask.intersects(box)) {
            list.add(box);
        }
    }

    /**
     * Horizontal index of the facing in bits 0-1, bit 2 for the top half.
     */
    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(HALF, (meta & 4) > 0 ? SlabType.TOP : SlabType.BOTTOM).withProperty(FACING, Direction.byHorizontalIndex(meta & 3));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = ((Direction) state.getValue(FACING)).getHorizontalIndex();

        if (state.getValue(HALF) == SlabType.TOP) {
            meta |= 4;
        }

        return meta;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, FACING, HALF, SHAPE);
    }

    /**
     * The outline a run of stairs makes at one block.
     */
    public enum Shape implements Named {
        STRAIGHT,
        INNER_LEFT,
        INNER_RIGHT,
        OUTER_LEFT,
        OUTER_RIGHT;

        @Override
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
