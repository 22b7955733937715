/*
 * A torch block whose FACING may be any direction except DOWN. A wall facing needs a solid side on
 * the block behind it. UP needs an attachable block below: one with a solid top, a fence, glass, a
 * cobblestone wall or stained glass. Placement tries the clicked face first, then the first
 * horizontal facing with a solid block behind it, then the default UP. Placement and neighbour
 * changes recheck support, and the torch is dropped and cleared when support is missing. The
 * shape, particles and metadata (1 to 4 for the walls, 5 otherwise) all follow FACING.
 */
package unnamed;

import java.util.Random;

public class TorchBlock extends Block {
    public static final EnumProperty FACING = EnumProperty.create(NameTable.strings[0x1fa & 0x70bb], new TorchFacingPredicate());

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public void randomDisplayTick(World world, GridVector pos, BlockState2 state, Random random) {
        Direction facing = state.getValue(FACING);
        double x = pos.getX() + 0.5;
        // Particles start at the block centre, 0.7 high.
        double y = pos.getY() + 0.7;
        double z = pos.getZ() + 0.5;
        double verticalOffset = 0.22;
        double horizontalOffset = 0.27;
        // Wall torches move the particles 0.22 up and 0.27 toward the wall. For example, EAST has
        // opposite WEST with x offset -1, so x becomes pos.x + 0.23.
        if (facing.getAxis().isHorizontal()) {
            Direction opposite = facing.getOpposite();
            world.spawnParticle(ParticleType.SMOKE_NORMAL, x + horizontalOffset * opposite.getOffsetX(), y + verticalOffset, z + horizontalOffset * opposite.getOffsetZ(), 0, 0, 0, new int[0]);
            world.spawnParticle(ParticleType.FLAME, x + horizontalOffset * opposite.getOffsetX(), y + verticalOffset, z + horizontalOffset * opposite.getOffsetZ(), 0, 0, 0, new int[0]);
        } else {
            world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0, 0, 0, new int[0]);
            world.spawnParticle(ParticleType.FLAME, x, y, z, 0, 0, 0, new int[0]);
        }

    }

    @Override
    public HitResult collisionRayTrace(World world, GridVector pos, Vec3 start, Vec3 end) {
        Direction facing = world.getBlockState(pos).getValue(FACING);
        float halfWidth = 0.15f;
        float minY = 0.2f;
        // Each wall facing gets a box 0.3 wide and 0.2 to 0.8 high, set against the wall behind
        // it. EAST, for example, spans x 0 to 0.3.
        if (facing == Direction.EAST) {
            this.setBlockBounds(0, minY, 0.5f - halfWidth, halfWidth * 2.0f, 0.8f, 0.5f + halfWidth);
        } else if (facing == Direction.WEST) {
            this.setBlockBounds(1 - halfWidth * 2.0f, minY, 0.5f - halfWidth, 1, 0.8f, 0.5f + halfWidth);
        } else if (facing == Direction.SOUTH) {
            this.setBlockBounds(0.5f - halfWidth, minY, 0, 0.5f + halfWidth, 0.8f, halfWidth * 2.0f);
        } else if (facing == Direction.NORTH) {
            this.setBlockBounds(0.5f - halfWidth, minY, 1 - halfWidth * 2.0f, 0.5f + halfWidth, 0.8f, 1);
        } else {
            // The upright case narrows to 0.2 wide and runs from 0 to 0.6 high.
            halfWidth = 0.1f;
            this.setBlockBounds(0.5f - halfWidth, 0, 0.5f - halfWidth, 0.5f + halfWidth, 0.6f, 0.5f + halfWidth);
        }

        // The bounds for this position's facing are set before the trace is handed to the
        // superclass.
        return super.collisionRayTrace(world, pos, start, end);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    protected TorchBlock() {
        super(Material.AIR_PASSABLE);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(FACING, Direction.UP));
        this.setRandomTick(true);
        this.setCreativeTab(CreativeTab.BASIC);
    }

    private boolean canSupport(World world, GridVector pos, Direction facing) {
        // The supporting block sits one step behind the torch, opposite to its facing.
        GridVector supportPos = pos.step(facing.getOpposite());
        // && binds tighter than ||. Horizontal facings need a solid side, UP needs canAttachTo,
        // and any other facing is never supported.
        return facing.getAxis().isHorizontal() && world.isSideSolid(supportPos, true) || facing.equals(Direction.UP) && this.canAttachTo(world, supportPos);
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // The face that was clicked is used when it can hold the torch.
        if (this.canSupport(world, pos, facing)) {
            return this.getItemBlock().withProperty(FACING, facing);
        } else {
            // Fallback: the first horizontal direction in HORIZONTAL's order with a solid block
            // behind it wins.
            for (Object candidate : HorizontalDirections.HORIZONTAL) {
                if (world.isSideSolid(pos.step(((Direction) candidate).getOpposite()), true)) {
                    return this.getItemBlock().withProperty(FACING, (Direction) candidate);
                }
            }

            // With no support anywhere this returns the default UP state; onBlockPlacedBy then
            // drops the torch through checkSupport.
            return this.getItemBlock();
        }
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // meta starts at 0, so each OR acts as an assignment. EAST is 1, WEST 2, SOUTH 3, NORTH 4,
        // and anything else 5.
        int meta = 0;
        switch (state.getValue(FACING)) {
            case EAST: {
                meta = meta | 1;
                break;
            }
            case WEST: {
                meta = meta | 2;
                break;
            }
            case SOUTH: {
                meta = meta | 3;
                break;
            }
            case NORTH: {
                meta = meta | 4;
                break;
            }
            default:
                meta |= 5;
                break;
        }

        return meta;
    }

    protected boolean dropIfUnsupported(World world, GridVector pos, BlockState2 blockState) {
        // A false result from checkSupport means the block has already been dropped if it was
        // still this torch, so the method reports true.
        if (!this.checkSupport(world, pos, blockState)) {
            return true;
        } else {
            Direction facing = blockState.getValue(FACING);
            Axis axis = facing.getAxis();
            Direction opposite = facing.getOpposite();
            boolean unsupported = false;
            // Rechecks the same conditions as canSupport, split by axis.
            if (axis.isHorizontal() && !world.isSideSolid(pos.step(opposite), true)) {
                unsupported = true;
            } else if (axis.isVertical() && !this.canAttachTo(world, pos.step(opposite))) {
                unsupported = true;
            }

            if (unsupported) {
                // Drops with fortune 0, then clears the position.
                this.dropBlock(world, pos, blockState, 0);
                world.setBlockToAir(pos);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 blockState) {
        // The result is ignored; an unsupported torch has already been dropped and cleared inside
        // checkSupport.
        this.checkSupport(world, pos, blockState);
    }

    protected boolean checkSupport(World world, GridVector pos, BlockState2 blockState) {
        // A state belonging to another block counts as unsupported.
        if (blockState.getBlock() == this) {
            if (this.canSupport(world, pos, blockState.getValue(FACING))) {
                return true;
            }
        }

        // Drops only while the world still holds this torch at pos, so another block at that
        // position is never dropped.
        if (world.getBlockState(pos).getBlock() == this) {
            this.dropBlock(world, pos, blockState, 0);
            world.setBlockToAir(pos);
        }

        return false;
    }

    private boolean canAttachTo(World world, GridVector pos) {
        if (World.isTopSolid(world, pos)) {
            return true;
        } else {
            Block block = world.getBlockState(pos).getBlock();
            // These blocks count as supports even without a solid top.
            return block instanceof FenceBlock || block == Blocks.glass || block == Blocks.COBBLESTONE_WALL || block == Blocks.STAINED_GLASS;
        }
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        // Placement is allowed if any allowed facing would be supported.
        for (Direction facing : FACING.getAllowedValues()) {
            if (this.canSupport(world, pos, facing)) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, FACING);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        BlockState2 state = this.getItemBlock();
        // The reverse of getCheckedValue. Metadata 0, 5 or any other unlisted value gives UP.
        switch (meta) {
            case 1: {
                state = state.withProperty(FACING, Direction.EAST);
                break;
            }
            case 2: {
                state = state.withProperty(FACING, Direction.WEST);
                break;
            }
            case 3: {
                state = state.withProperty(FACING, Direction.SOUTH);
                break;
            }
            case 4: {
                state = state.withProperty(FACING, Direction.NORTH);
                break;
            }
            default:
                state = state.withProperty(FACING, Direction.UP);
                break;
        }

        return state;
    }

    @Override
    public PushReaction getMobilityFlag() {
        return PushReaction.BLOCK;
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 blockState) {
        // Returns null, so the block has no collision box.
        return null;
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 blockState, Block block) {
        // The result is ignored; dropIfUnsupported does any dropping itself.
        this.dropIfUnsupported(world, pos, blockState);
    }
}
