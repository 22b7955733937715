/*
 * Climbing block whose state records attachment to the block above and to each horizontal side;
 * only the four horizontal sides are packed into meta. On the server, with one chance in four,
 * dropBlockWithChance may spread the block upward, sideways or downward, unless five or more
 * copies lie nearby. On the server, neighbour block changes run pruneSides, which clears sides
 * that lost support and removes the block once no side remains. isAttachable is the support test
 * shared by growth, pruning and canFallThrough, and onNeighborChange derives the bounds from the
 * attached sides.
 */
package unnamed;

import java.util.Random;

public class BlockVine extends Block {
    public static final BooleanProperty UP = BooleanProperty.create(StringTable2.strings[0x1421 & 0x43a1]);
    public static final BooleanProperty north = BooleanProperty.create(StringTable2.strings[~0x6e40 & 0x1ab]);
    public static final BooleanProperty east = BooleanProperty.create(StringTable2.strings[0x21ad & 0x11be]);
    public static final BooleanProperty south = BooleanProperty.create(StringTable2.strings[0x1ed & 0x5bbf]);
    public static final BooleanProperty west = BooleanProperty.create(StringTable2.strings[0x41ae & 0x1af]);
    public @Override boolean isEntityBlock() {
        return false;
    }

    public @Override BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess access,
            GridVector pos) {
        // UP is true when the block above reports isBurnable; the horizontal side flags are left
        // as they were passed in.
        return state.withProperty(UP, Boolean.valueOf(access.getBlockState(pos.up()).getBlock().isBurnable()));
    }

    public BlockVine() {
        super(Material.VINE);
        // All five flags start false, so the default state attaches to nothing until placement
        // sets a side.
        setItemBlock(this.stateContainer.getDefaultState().withProperty(UP, Boolean.valueOf(false)).withProperty(north,
                Boolean.valueOf(false)).withProperty(east, Boolean.valueOf(false)).withProperty(south,
                Boolean.valueOf(false)).withProperty(west, Boolean.valueOf(false)));
        setRandomTick(true);
        setCreativeTab(CreativeTab.NONE);
    }

    /**
     * Counts the true entries in SIDES, which include UP as well as the four horizontal sides, so
     * a state with only UP set counts as 1.
     */
    public static int countAttachedSides(BlockState2 state) {
        int i = 0;
        BooleanProperty[] properties = SIDES;
        for (BooleanProperty property : properties) {
            if (state.getValue(property).booleanValue()) {
                ++i;
            }
        }
        return i;
    }

    @Override
    public boolean canBeReplaced(World worldIn, GridVector pos) {
        return true;
    }

    /**
     * Bits decode as 1 south, 2 west, 4 north and 8 east; for example, meta 5 sets south and
     * north. UP is not stored and keeps the default false.
     */
    public @Override BlockState2 getStateFromMeta(int meta) {
        return getItemBlock().withProperty(BlockVine.south, Boolean.valueOf((meta & 1) > 0)).withProperty(
                BlockVine.west, Boolean.valueOf((meta & 2) > 0)).withProperty(BlockVine.north, Boolean.valueOf(
                        (meta & 4) > 0)).withProperty(BlockVine.east, Boolean.valueOf((meta & 8) > 0));
    }

    /**
     * Returns false when no flag in SIDES remains, which tells the caller to remove the block.
     * Otherwise it writes the trimmed state with flag 2 if any side changed, and returns true.
     */
    private boolean pruneSides(World worldIn, GridVector pos, BlockState2 state) {
        BlockState2 original = state;
        for (Object o : HorizontalDirections.HORIZONTAL) {
            BooleanProperty property = getPropertyForSide((Direction) o);
            // A side is cleared only when its neighbour is not attachable and the block above is
            // not this vine with the same side set, so a vine still hangs when supported vine
            // above it has that side.
            if (state.getValue(property).booleanValue() && !isAttachable(worldIn.getBlockState(pos.step((Direction) o)).getBlock())) {
                BlockState2 aboveState = worldIn.getBlockState(pos.up());
                if (aboveState.getBlock() != this || !aboveState.getValue(property).booleanValue()) {
                    state = state.withProperty(property, Boolean.valueOf(false));
                }
            }
        }
        if (countAttachedSides(state) == 0) {
            return false;
        }
        // state is reassigned only when a side is cleared, so comparing identity tells whether
        // anything changed.
        if (original != state) {
            worldIn.setBlockState(pos, state, 2);
        }
        return true;
    }

    @Override
    public void dropBlockWithChance(World worldIn, GridVector pos, BlockState2 state, Random rand) {
        // Runs only on the server and on about one call in four. The world's random source decides
        // that gate, and the passed rand makes the growth choices.
        if (!worldIn.isRemote && worldIn.rand.nextInt(4) == 0) {
            // Scans a 9 by 3 by 9 box around pos, pos itself included; finding five copies of this
            // block marks the area as crowded and ends the scan early.
            byte radius = 4;
            int remaining = 5;
            boolean crowded = false;
            outerLoop:

            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    for (int dy = -1; dy <= 1; ++dy) {
                        if (worldIn.getBlockState(pos.offset(dx, dy, dz)).getBlock() == this) {
                            --remaining;
                            if (remaining <= 0) {
                                crowded = true;
                                break outerLoop;
                            }
                        }
                    }
                }
            }
            // A random choice among all six directions picks the growth mode. UP grows above; a
            // horizontal side not yet attached spreads sideways; anything else, including UP when
            // the cell above is blocked or at the height limit, falls through to downward growth.
            Direction direction = Direction.random(rand);
            GridVector above = pos.up();
            // Upward growth needs pos below y 255 and air above it.
            if (direction == Direction.UP && pos.getY() < 255 && worldIn.isAirBlock(above)) {
                if (!crowded) {
                    BlockState2 grown = state;
                    // Each side is dropped at random or when the block beside the new cell cannot
                    // support it, and the copy is placed only if some horizontal side survives.
                    for (Object o : HorizontalDirections.HORIZONTAL) {
                        if (rand.nextBoolean() || !isAttachable(worldIn.getBlockState(above.step((Direction) o)).getBlock())) {
                            grown = grown.withProperty(getPropertyForSide((Direction) o), Boolean.valueOf(false));
                        }
                    }
                    if (grown.getValue(north).booleanValue() || grown.getValue(east).booleanValue() || grown
                            .getValue(BlockVine.south).booleanValue() || grown.getValue(west).booleanValue()) {
                        worldIn.setBlockState(above, grown, 2);
                        return;
                    }
                }
            } else if (direction.getAxis().isHorizontal() && !state.getValue(getPropertyForSide(direction)).booleanValue()) {
                if (!crowded) {
                    GridVector target = pos.step(direction);
                    Block targetBlock = worldIn.getBlockState(target).getBlock();
                    // When the target cell is air, the new vine goes, in order of preference: into
                    // the target attached clockwise or counter-clockwise, if that neighbour
                    // supports it; then into the clockwise or counter-clockwise diagonal cell,
                    // attached back onto the block beside pos on that side, if that block supports
                    // it; and finally into the target with the default state, if the block above
                    // the target is attachable.
                    if (targetBlock.material == Material.AIR) {
                        Direction clockwise = direction.rotateY();
                        Direction counterClockwise = direction.rotateYCCW();
                        boolean hasClockwise = state.getValue(getPropertyForSide(clockwise)).booleanValue();
                        boolean hasCounterClockwise = state.getValue(getPropertyForSide(counterClockwise)).booleanValue();
                        GridVector clockwisePos = target.step(clockwise);
                        GridVector counterClockwisePos = target.step(counterClockwise);
                        if (hasClockwise && isAttachable(worldIn.getBlockState(clockwisePos).getBlock())) {
                            worldIn.setBlockState(target, this.getItemBlock().withProperty(getPropertyForSide(
                                    clockwise), Boolean.valueOf(true)), 2);
                        } else if (hasCounterClockwise && isAttachable(worldIn.getBlockState(counterClockwisePos).getBlock())) {
                            worldIn.setBlockState(target, this.getItemBlock().withProperty(getPropertyForSide(
                                    counterClockwise), Boolean.valueOf(true)), 2);
                        } else if (hasClockwise && worldIn.isAirBlock(clockwisePos) && isAttachable(
                                worldIn.getBlockState(pos.step(clockwise)).getBlock())) {
                            worldIn.setBlockState(clockwisePos, this.getItemBlock().withProperty(getPropertyForSide(
                                    direction.getOpposite()), Boolean.valueOf(true)), 2);
                        } else if (hasCounterClockwise && worldIn.isAirBlock(counterClockwisePos) && isAttachable(
                                worldIn.getBlockState(pos.step(counterClockwise)).getBlock())) {
                            worldIn.setBlockState(counterClockwisePos, this.getItemBlock().withProperty(getPropertyForSide(
                                    direction.getOpposite()), Boolean.valueOf(true)), 2);
                        } else if (isAttachable(worldIn.getBlockState(target.up()).getBlock())) {
                            worldIn.setBlockState(target, this.getItemBlock(), 2);
                        }
                        // Returns after any air target, whether or not a block was placed.
                        return;
                    }
                    // A motion-blocking neighbour that reports isEntityBlock instead lets this
                    // vine attach its own side in that direction.
                    if (targetBlock.material.isBlocksMotion() && targetBlock.isEntityBlock()) {
                        worldIn.setBlockState(pos, state.withProperty(getPropertyForSide(direction), Boolean.valueOf(
                                true)), 2);
                        return;
                    }
                }
            } else if (pos.getY() > 1) {
                // Downward growth applies only above y 1.
                GridVector below = pos.down();
                BlockState2 belowState = worldIn.getBlockState(below);
                Block belowBlock = belowState.getBlock();
                // Into air below, each side is dropped with even chance, and the copy is placed
                // only if some horizontal side remains.
                if (belowBlock.material == Material.AIR) {
                    BlockState2 hanging = state;
                    for (Object o : HorizontalDirections.HORIZONTAL) {
                        if (rand.nextBoolean()) {
                            hanging = hanging.withProperty(getPropertyForSide((Direction) o), Boolean.valueOf(false));
                        }
                    }
                    if (hanging.getValue(north).booleanValue() || hanging.getValue(east).booleanValue() || hanging
                            .getValue(BlockVine.south).booleanValue() || hanging.getValue(west).booleanValue())
                        worldIn.setBlockState(below, hanging, 2);
                } else {
                    // An existing vine below gains, each with even chance, the sides this vine
                    // has, and is rewritten whenever it ends up with any horizontal side.
                    if (belowBlock == this) {
                        BlockState2 merged = belowState;
                        for (Object o : HorizontalDirections.HORIZONTAL) {
                            Direction side = (Direction) o;
                            BooleanProperty property = getPropertyForSide(side);
                            if (rand.nextBoolean() && state.getValue(property).booleanValue()) {
                                merged = merged.withProperty(property, Boolean.valueOf(true));
                            }
                        }
                        if (merged.getValue(north).booleanValue() || merged.getValue(east).booleanValue() || merged
                                .getValue(BlockVine.south).booleanValue() || merged.getValue(west).booleanValue())
                            worldIn.setBlockState(below, merged, 2);
                    }
                }
            }
        }
    }

    @Override
    public void harvestBlock(World worldIn, EntityPlayer player, GridVector pos, BlockState2 state,
            TileEntity te) {
        // With shears held on the server, the player's statistic for this block is recorded and a
        // single vine stack is passed to spawnDefaultParticles instead of the usual harvest.
        // Otherwise the superclass handles it.
        if (!worldIn.isRemote && player.getHeldItem() != null && player.getHeldItem().getItem() == Items.shears) {
            player.addStat(StatRegistry.blockStatsById[Block.getIdOf(this)]);
            spawnDefaultParticles(worldIn, pos, new ItemStack(Blocks.vine, 1, 0));
        } else {
            super.harvestBlock(worldIn, player, pos, state, te);
        }
    }

    @Override
    public void onBlockDestroyed() {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Maps UP and the four horizontal directions to their flags; DOWN throws
     * IllegalArgumentException, so callers may pass only those five.
     */
    public static BooleanProperty getPropertyForSide(Direction side) {
        return switch (side) {
            case UP -> UP;
            case NORTH -> north;
            case SOUTH -> south;
            case WEST -> west;
            case EAST -> east;
            default -> throw new IllegalArgumentException(side + ClientStringTable.strings[0x6b7d & 0x135c]);
        };
    }

    public @Override Item createNewTileEntity(BlockState2 state, Random rand, int fortune) {
        return null;
    }

    public @Override BoundingBox getCollisionBox(World worldIn, GridVector pos, BlockState2 state) {
        return null;
    }

    @Override
    public boolean canFallThrough(World worldIn, GridVector pos, Direction side) {
        // UP checks the block above; a horizontal side checks the block one step opposite that
        // side; DOWN always gives false.
        return switch (side) {
            case UP -> isAttachable(worldIn.getBlockState(pos.up()).getBlock());
            case NORTH, SOUTH, EAST, WEST -> isAttachable(worldIn.getBlockState(pos.step(side.getOpposite())).getBlock());
            default -> false;
        };
    }

    public @Override void onNeighborChange(IBlockAccess access, GridVector pos) {
        // Bounds start inverted (min 1, max 0) so that each attached side can widen them through
        // min and max. Each side flag adds a 0.0625-thick panel on its face that spans both other
        // axes fully; for example, west and east together give x from 0 to 1.
        float minX = 1.0F;
        float minY = 1.0F;
        float minZ = 1.0F;
        float maxX = 0.0F;
        float maxY = 0.0F;
        float maxZ = 0.0F;
        boolean attachedToSide = false;
        if (access.getBlockState(pos).getValue(west).booleanValue()) {
            attachedToSide = true;
            maxX = Math.max(maxX, 0.0625F);
            minX = 0.0F;
            minY = 0.0F;
            maxY = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
        }
        if (access.getBlockState(pos).getValue(east).booleanValue()) {
            attachedToSide = true;
            minX = Math.min(minX, 0.9375F);
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
        }
        if (access.getBlockState(pos).getValue(north).booleanValue()) {
            attachedToSide = true;
            maxZ = Math.max(maxZ, 0.0625F);
            minZ = 0.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
        }
        if (access.getBlockState(pos).getValue(south).booleanValue()) {
            attachedToSide = true;
            minZ = Math.min(minZ, 0.9375F);
            maxZ = 1.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
        }
        // With no horizontal side, an attachable block above gives a 0.0625-thick panel at the top
        // of the cell.
        if (!attachedToSide && isAttachable(access.getBlockState(pos.up()).getBlock())) {
            minY = Math.min(minY, 0.9375F);
            maxY = 1.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
        }
        setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    protected @Override StateDefinition createBlockState() {
        return new StateDefinition(this, UP, north, east, south, west);
    }

    public @Override int getRenderColor(IBlockAccess blockAccess, GridVector pos, int tintIndex) {
        // Tints by the biome's foliage colour at pos; tintIndex is ignored.
        return blockAccess.getBiome(pos).getFoliageColorAt(pos);
    }

    @Override
    public PushReaction getMobilityFlag() {
        return PushReaction.DESTROY;
    }

    @Override
    public int getQuantityDropped(Random rand) {
        return 0;
    }

    @Override
    public BlockState2 onBlockPlaced(World worldIn, GridVector pos, Direction facing,
            float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // Starts from all flags false. A click on a horizontal face attaches the side opposite
        // that face; clicks on the top or bottom face leave every side unset.
        BlockState2 base = getItemBlock().withProperty(UP, Boolean.valueOf(false)).withProperty(north, Boolean.valueOf(false))
                .withProperty(east, Boolean.valueOf(false))
                .withProperty(south, Boolean.valueOf(false))
                .withProperty(west, Boolean.valueOf(false));
        return facing.getAxis().isHorizontal() ? base.withProperty(getPropertyForSide(
                facing.getOpposite()), Boolean.valueOf(true)) : base;
    }

    /**
     * Support test: the block must report isEntityBlock and have a blocking material.
     */
    private boolean isAttachable(Block blockIn) {
        return blockIn.isEntityBlock() && blockIn.material.isBlocking();
    }

    @Override
    public int getBlockColor() {
        return FoliageColorizer.getSwampColor();
    }

    public @Override int getCheckedValue(BlockState2 state) {
        // Same bit layout that getStateFromMeta reads, with UP not stored; for example, south and
        // east give 1 | 8 = 9.
        int meta = 0;
        if (state.getValue(south).booleanValue()) {
            meta |= 1;
        }
        if (state.getValue(west).booleanValue()) {
            meta |= 2;
        }
        if (state.getValue(north).booleanValue()) {
            meta |= 4;
        }
        if (state.getValue(east).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    public int getColor(BlockState2 state) {
        return FoliageColorizer.getSwampColor();
    }

    /**
     * Includes UP, so countAttachedSides and pruneSides treat a vine with only UP set as still
     * attached.
     */
    public static final BooleanProperty[] SIDES = {BlockVine.UP, BlockVine.north, BlockVine.south, BlockVine.west, BlockVine.east};

    public @Override boolean isFullCube() {
        return false;
    }

    public @Override void onNeighborBlockChange(World worldIn, GridVector pos, BlockState2 state,
            Block neighborBlock) {
        // On the server, a vine left with no attached side after pruning drops itself with no
        // fortune and clears its cell.
        if (!worldIn.isRemote && !pruneSides(worldIn, pos, state)) {
            dropBlock(worldIn, pos, state, 0);
            worldIn.setBlockToAir(pos);
        }
    }
}
