package unnamed;

/**
 * Base of the log blocks. The shape follows the axis of the face a log is placed against (FLOOR
 * stands up, NORTH lies along x, SOUTH along z, EAST is bark all round). Breaking a log asks the
 * leaves around it to check whether they still hold on to wood.
 */
public abstract class FacingAttachedBlock extends PlantBlock2 {
    public static final EnumTypedProperty<FaceShape> shape = EnumTypedProperty.create(NbtKeysW.strings[~0x74d5 & 0x523a], FaceShape.class);

    public FacingAttachedBlock() {
        super(Material.WOOD);
        this.setCreativeTab(CreativeTab.NONE);
        this.setHardness(2.0F);
        this.setSoundType(soundGrass);
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        int radius = 4;
        int area = radius + 1;

        if (world.isAreaLoaded(pos.offset(-area, -area, -area), pos.offset(area, area, area))) {
            for (GridVector other : GridVector.range(pos.offset(-radius, -radius, -radius), pos.offset(radius, radius, radius))) {
                BlockState2 otherState = world.getBlockState(other);

                if (otherState.getBlock().getMaterial() == Material.LEAVES && !((Boolean) otherState.getValue(LeavesBlock.checkDecay)).booleanValue()) {
                    world.setBlockState(other, otherState.withProperty(LeavesBlock.checkDecay, Boolean.TRUE), 4);
                }
            }
        }
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getStateFromMeta(meta).withProperty(shape, shapeForAxis(side.getAxis()));
    }

    protected static FaceShape shapeForAxis(Axis axis) {
        switch (axis) {
            case X:
                return FaceShape.NORTH;
            case Y:
                return FaceShape.FLOOR;
            case Z:
                return FaceShape.SOUTH;
            default:
                return FaceShape.EAST;
        }
    }
}
