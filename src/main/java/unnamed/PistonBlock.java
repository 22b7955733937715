package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The piston base. Powered from any side but its front it pushes the line of up to twelve blocks
 * in front of it one step and puts out its head; unpowered it takes the head back, and the sticky
 * kind pulls the block in front of the head with it. Blocks that break when pushed end the line
 * and drop; unmovable blocks keep the piston from moving. EXTENDED is set while the head is out.
 */
public class PistonBlock extends Block {
    public static final EnumProperty FACING = EnumProperty.createAll(StringTable2.strings[~0x7a40 & 0x10fa]);
    public static final BooleanProperty EXTENDED = BooleanProperty.create("'PistonBlock.EXTENDED'");
    private final boolean isSticky;

    public PistonBlock(boolean isSticky) {
        super(Material.STONE_ROCK);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(EXTENDED, Boolean.FALSE));
        this.isSticky = isSticky;
        this.setSoundType(soundMetal);
        this.setHardness(0.5F);
        this.setCreativeTab(CreativeTab.FOOD);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity placer, ItemStack stack) {
        world.setBlockState(pos, state.withProperty(FACING, getFacingFromEntity(world, pos, placer)), 2);

        if (!world.isRemote) {
            this.checkForMove(world, pos, state);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        if (!world.isRemote) {
            this.checkForMove(world, pos, state);
        }
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        if (!world.isRemote && world.getTileEntity(pos) == null) {
            this.checkForMove(world, pos, state);
        }
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getItemBlock().withProperty(FACING, getFacingFromEntity(world, pos, placer)).withProperty(EXTENDED, Boolean.FALSE);
    }

    /**
     * Queues an extend (event 0) or a retract (event 1) when the power no longer matches the state.
     */
    private void checkForMove(World world, GridVector pos, BlockState2 state) {
        Direction facing = (Direction) state.getValue(FACING);
        boolean powered = this.shouldBeExtended(world, pos, facing);
        boolean extended = ((Boolean) state.getValue(EXTENDED)).booleanValue();

        if (powered && !extended) {
            if (new PortalSearch(world, pos, facing, true).search()) {
                world.addBlockEvent(pos, this, 0, facing.getIndex());
            }
        } else if (!powered && extended) {
            world.setBlockState(pos, state.withProperty(EXTENDED, Boolean.FALSE), 2);
            world.addBlockEvent(pos, this, 1, facing.getIndex());
        }
    }

    private boolean shouldBeExtended(World world, GridVector pos, Direction facing) {
        for (Direction side : Direction.values()) {
            if (side != facing && world.isSidePowered(pos.step(side), side)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onBlockEventReceived(World world, GridVector pos, BlockState2 state, int eventId, int eventParam) {
        Direction facing = (Direction) state.getValue(FACING);

        if (!world.isRemote) {
            boolean powered = this.shouldBeExtended(world, pos, facing);

            if (powered && eventId == 1) {
                world.setBlockState(pos, state.withProperty(EXTENDED, Boolean.TRUE), 2);
                return false;
            }

            if (!powered && eventId == 0) {
                return false;
            }
        }

        if (eventId == 0) {
            if (!this.doMove(world, pos, facing, true)) {
                return false;
            }

            world.setBlockState(pos, state.withProperty(EXTENDED, Boolean.TRUE), 2);
        } else if (eventId == 1) {
            GridVector headPos = pos.step(facing);
            TileEntity headEntity = world.getTileEntity(headPos);

            if (headEntity instanceof MovingPiston) {
                ((MovingPiston) headEntity).finishMoving();
            }

            world.setBlockState(pos, Blocks.PISTON_EXTENSION.getItemBlock().withProperty(BlockPistonMoving.facing, facing).withProperty(BlockPistonMoving.half, this.isSticky ? PistonType.STICKY : PistonType.DEFAULT), 3);
            world.setTileEntity(pos, BlockPistonMoving.newMovingTileEntity(this.getStateFromMeta(eventParam), facing, false, true));

            if (this.isSticky) {
                GridVector pulled = pos.step(facing, 2);
                BlockState2 pulledState = world.getBlockState(pulled);
                Block pulledBlock = pulledState.getBlock();
                boolean moved = false;

                if (pulledBlock == Blocks.PISTON_EXTENSION) {
                    TileEntity pulledEntity = world.getTileEntity(pulled);

                    if (pulledEntity instanceof MovingPiston) {
                        MovingPiston moving = (MovingPiston) pulledEntity;

                        if (moving.getFacing() == facing && moving.isExtending()) {
                            moving.finishMoving();
                            moved = true;
                        }
                    }
                }

                if (!moved && pulledBlock.getMaterial() != Material.AIR && canPush(pulledBlock, world, pulled, facing.getOpposite(), false) && pulledBlock.getMobilityFlag() == PushReaction.NORMAL) {
                    this.doMove(world, pos, facing, false);
                } else if (!moved) {
                    world.setBlockToAir(headPos);
                }
            } else {
                world.setBlockToAir(headPos);
            }
        }

        return true;
    }

    /**
     * Moves the blocks PortalSearch finds (pushed when extending, pulled when retracting) into
     * moving-block entities one step along, after the blocks that break in their way have dropped,
     * and puts the moving head in front of the base when extending.
     */
    private boolean doMove(World world, GridVector pos, Direction facing, boolean extending) {
        if (!extending) {
            world.setBlockToAir(pos.step(facing));
        }

        PortalSearch search = new PortalSearch(world, pos, facing, extending);

        if (!search.search()) {
            return false;
        }

        List<GridVector> line = search.getPath();
        List<GridVector> broken = search.getFound();
        Direction moveDirection = extending ? facing : facing.getOpposite();
        List<BlockState2> states = Lists.newArrayList();

        for (GridVector from : line) {
            states.add(world.getBlockState(from));
        }

        for (int i = broken.size() - 1; i >= 0; --i) {
            GridVector at = broken.get(i);
            BlockState2 brokenState = world.getBlockState(at);
            brokenState.getBlock().dropBlock(world, at, brokenState, 0);
            world.setBlockToAir(at);
        }

        for (int i = line.size() - 1; i >= 0; --i) {
            GridVector from = line.get(i);
            GridVector to = from.step(moveDirection);
            world.setBlockToAir(from);
            world.setBlockState(to, Blocks.PISTON_EXTENSION.getItemBlock().withProperty(BlockPistonMoving.facing, facing), 4);
            world.setTileEntity(to, BlockPistonMoving.newMovingTileEntity(states.get(i), facing, extending, false));
        }

        if (extending) {
            GridVector headPos = pos.step(facing);
            PistonType type = this.isSticky ? PistonType.STICKY : PistonType.DEFAULT;
            BlockState2 head = Blocks.PISTON_HEAD.getItemBlock().withProperty(BlockPistonHead.facing, facing).withProperty(BlockPistonHead.half, type);
            world.setBlockState(headPos, Blocks.PISTON_EXTENSION.getItemBlock().withProperty(BlockPistonMoving.facing, facing).withProperty(BlockPistonMoving.half, type), 4);
            world.setTileEntity(headPos, BlockPistonMoving.newMovingTileEntity(head, facing, true, false));
        }

        for (GridVector moved : line) {
            world.notifyNeighborsOfStateChange(moved.step(moveDirection), Blocks.PISTON_EXTENSION);
        }

        if (extending) {
            world.notifyNeighborsOfStateChange(pos.step(facing), Blocks.PISTON_HEAD);
        }

        return true;
    }

    /**
     * Obsidian, unbreakable blocks, blocks with an inventory, extended pistons and blocks that
     * refuse to move stay put; a block that breaks when pushed may only be pushed when allowDestroy.
     */
    public static boolean canPush(Block block, World world, GridVector pos, Direction direction, boolean allowDestroy) {
        if (block == Blocks.obsidian) {
            return false;
        } else if (!world.getWorldBorder().isInsideBorder(pos)) {
            return false;
        } else if (pos.getY() >= 0 && (direction != Direction.DOWN || pos.getY() != 0)) {
            if (pos.getY() <= world.getHeight() - 1 && (direction != Direction.UP || pos.getY() != world.getHeight() - 1)) {
                if (block != Blocks.piston && block != Blocks.stickyPiston) {
                    if (block.getBlockHardness(world, pos) == -1.0F) {
                        return false;
                    }

                    if (block.getMobilityFlag() == PushReaction.BLOCK) {
                        return false;
                    }

                    if (block.getMobilityFlag() == PushReaction.DESTROY) {
                        return allowDestroy;
                    }
                } else if (((Boolean) world.getBlockState(pos).getValue(EXTENDED)).booleanValue()) {
                    return false;
                }

                return !block.isContainer();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The face of the cube the placer looks at most directly: up or down when the placer stands
     * close above or below, otherwise the horizontal way it looks, reversed.
     */
    public static Direction getFacingFromEntity(World world, GridVector pos, Entity placer) {
        if (MathHelper.abs((float) placer.posX - (float) pos.getX()) < 2.0F && MathHelper.abs((float) placer.posZ - (float) pos.getZ()) < 2.0F) {
            double eyeY = placer.posY + (double) placer.getEyeHeight();

            if (eyeY - (double) pos.getY() > 2.0D) {
                return Direction.UP;
            }

            if ((double) pos.getY() - eyeY > 0.0D) {
                return Direction.DOWN;
            }
        }

        return placer.getHorizontalFacing().getOpposite();
    }

    public static Direction getFacing(int meta) {
        int index = meta & 7;
        return index > 5 ? null : Direction.byIndex(index);
    }

    @Override
    public BlockState2 getStateFromItem(BlockState2 state) {
        return this.getItemBlock().withProperty(FACING, Direction.UP);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        Direction facing = getFacing(meta);
        return this.getItemBlock().withProperty(FACING, facing == null ? Direction.NORTH : facing).withProperty(EXTENDED, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = ((Direction) state.getValue(FACING)).getIndex();

        if (((Boolean) state.getValue(EXTENDED)).booleanValue()) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, FACING, EXTENDED);
    }
}
