/*
 * Two-block-tall door-like block. The lower half stores facing and powered, the upper half stores
 * side and connected, and type marks which half a state is. getStateForPlacement merges the
 * partner half's properties into a state. getConnectionBits does the same on raw metadata, and the
 * bounds, collision, selection and ray-trace code rebuild the box from those combined bits.
 * Neighbour updates keep both halves paired and copy redstone power into connected and, when it
 * changes, powered.
 */
package unnamed;

import java.util.Random;

public class RedstoneWire2 extends Block {

    public static final BooleanProperty powered = BooleanProperty.create(StringTable4.strings[~0x7c02 & 0x3ff]);
    public static final EnumProperty facing = EnumProperty.create(StringTable2.strings[12475 & ~0x7245], HorizontalDirections.HORIZONTAL);
    public static final EnumTypedProperty<HingeSide> side = EnumTypedProperty.create(StringTable4.strings[1022 & ~0x5c00], HingeSide.class);
    public static final BooleanProperty connected = BooleanProperty.create(StringTable4.strings[0x17ff & 0x63ff]);
    public static final EnumTypedProperty<BlockHalf> type = EnumTypedProperty.create(StringTable.strings[8493 & ~0x3bbf], BlockHalf.class);

    @Override
    public BlockState2 getStateForPlacement(BlockState2 blockState, IBlockAccess worldIn, GridVector pos) {
        // A lower half borrows side and connected from the upper half above it, and an upper half
        // borrows facing and powered from the lower half below it. Either is returned unchanged
        // when its partner is missing.
        if (blockState.getValue(type) == BlockHalf.LOWER) {
            BlockState2 blockstate = worldIn.getBlockState(pos.up());

            if (blockstate.getBlock() == this) {
                blockState = blockState.withProperty(side, blockstate.getValue(side));
                blockState = blockState.withProperty(connected, blockstate.getValue(connected));
            }
        } else {
            BlockState2 blockstate1 = worldIn.getBlockState(pos.down());

            if (blockstate1.getBlock() == this) {
                blockState = blockState.withProperty(facing, blockstate1.getValue(facing));
                blockState = blockState.withProperty(powered, blockstate1.getValue(powered));
            }
        }

        return blockState;
    }

    // Combines the lower half's facing and powered bits with the upper half's side and connected bits.
    public static int getConnectionBits(IBlockAccess worldIn, GridVector pos) {
        // Combined layout: bits 0-1 are facing, bit 4 is powered, 8 marks the upper half, 16 is
        // the side bit and 32 is connected. For example, with lower meta 5 and upper meta 9, the
        // lower position gives 5|16=21 and the upper position gives 5|8|16=29.
        BlockState2 blockState = worldIn.getBlockState(pos);
        int higherState = blockState.getBlock().getCheckedValue(blockState);
        boolean isSource = isSourceMeta(higherState);
        BlockState2 blockState2 = worldIn.getBlockState(pos.down());
        int lowerState = blockState2.getBlock().getCheckedValue(blockState2);
        int part = isSource ? lowerState : higherState;
        BlockState2 blockState3 = worldIn.getBlockState(pos.up());
        int upperState = blockState3.getBlock().getCheckedValue(blockState3);
        int upperPart = isSource ? higherState : upperState;
        int upperInputSide = (upperPart & 1) != 0 ? 1 : 0;
        int upperInputConstant = (upperPart & 2) != 0 ? 1 : 0;
        return getStrength(part) | (isSource ? 8 : 0) | (upperInputSide != 0 ? 16 : 0) | (upperInputConstant != 0 ? 32 : 0);
    }

    protected static boolean isSourceMeta(int higherState) {
        return (higherState & 8) != 0;
    }

    private void updateBoundingBox(int meta) {
        // Starts from a two-block-tall box, then narrows it to a slab 0.1875 thick against one
        // edge. Unpowered, the edge depends on facing alone; powered, the side bit 16 also picks
        // the opposite edge. For example, powered EAST with the side bit clear spans z from 0 to
        // 0.1875. The bounds live on the block object, not per position, so callers recompute them
        // before each use.
        float thickness = 0.1875F;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F);
        Direction direction = facingFromMeta(meta);
        boolean isPowered = isPoweredMeta(meta);
        boolean isSink = isSideOpen(meta);

        if (isPowered) {
            if (direction == Direction.EAST) {
                if (!isSink) {
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
                } else {
                    this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
                }
            } else if (direction == Direction.SOUTH) {
                if (!isSink) {
                    this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                } else {
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
                }
            } else if (direction == Direction.WEST) {
                if (!isSink) {
                    this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
                } else {
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
                }
            } else if (direction == Direction.NORTH) {
                if (!isSink) {
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
                } else {
                    this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                }
            }
        } else if (direction == Direction.EAST) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
        } else if (direction == Direction.SOUTH) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
        } else if (direction == Direction.WEST) {
            this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else if (direction == Direction.NORTH) {
            this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
        }
    }

    protected static boolean isSideOpen(int higherState) {
        return (higherState & 16) != 0;
    }

    @Override
    public void onNeighborChange(IBlockAccess worldIn, GridVector pos) {
        int blockState = getConnectionBits(worldIn, pos);
        this.updateBoundingBox(blockState);
    }

    private Item getItemDrop() {
        // Picks the door item by block identity; any block not listed gives the oak door item.
        return this == Blocks.IRON_DOOR ? Items.ironDoor
                : this == Blocks.spruce_door ? Items.spruceDoor
                : this == Blocks.birch_door ? Items.birchDoor
                : this == Blocks.jungle_door ? Items.jungleDoor
                : this == Blocks.acacia_door ? Items.acaciaDoor
                : this == Blocks.dark_oak_door ? Items.darkOakDoor
                : Items.oakDoor;
    }

    protected static int getStrength(int higherState) {
        return higherState & 7;
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 myState, Block neighbor) {
        // An upper half clears itself when its lower half is gone. Otherwise it forwards the
        // update to the lower half, unless the neighbour is this block.
        if (myState.getValue(type) == BlockHalf.UPPER) {
            GridVector blockpos1 = pos.down();
            BlockState2 blockstate = world.getBlockState(blockpos1);

            if (blockstate.getBlock() != this) {
                world.setBlockToAir(pos);
            } else if (neighbor != this) {
                this.onNeighborBlockChange(world, blockpos1, blockstate, neighbor);
            }
        } else {
            boolean shouldBreak = false;
            GridVector pos2 = pos.up();
            // downSide holds the state above, the upper half.
            BlockState2 downSide = world.getBlockState(pos2);

            if (downSide.getBlock() != this) {
                world.setBlockToAir(pos);
                shouldBreak = true;
            }

            // Without a solid top below, the lower half and its upper half are both removed.
            if (!World.isTopSolid(world, pos.down())) {
                world.setBlockToAir(pos);
                shouldBreak = true;

                if (downSide.getBlock() == this) {
                    world.setBlockToAir(pos2);
                }
            }

            if (shouldBreak) {
                // Only the server drops items when a half breaks.
                if (!world.isRemote) {
                    this.dropBlock(world, pos, myState, 0);
                }
            } else {
                // The block counts as powered when either half receives power. Connected is
                // rewritten only when it differs from that power. Powered is flipped, with a
                // render update and event 1003 on or 1006 off, only when it also differs.
                boolean connectionAffected = world.isBlockPowered(pos) || world.isBlockPowered(pos2);

                if ((connectionAffected || neighbor.isOpaque()) && neighbor != this && connectionAffected != downSide.getValue(connected)) {
                    world.setBlockState(pos2, downSide.withProperty(connected, connectionAffected), 2);
                    boolean enablePower = connectionAffected;

                    if (enablePower != myState.getValue(powered)) {
                        world.setBlockState(pos, myState.withProperty(powered, enablePower), 2);
                        world.markBlockRangeForRenderUpdate(pos, pos);
                        world.playEvent(null, enablePower ? 1003 : 1006, pos, 0);
                    }
                }
            }
        }
    }

    @Override
    public int getPushReaction() {
        return 1;
    }

    public void setPowered(World worldIn, GridVector pos, boolean powered) {
        BlockState2 blockstate = worldIn.getBlockState(pos);
        if (blockstate.getBlock() == this) {
            // Both state changes are made on the lower half. The reference comparison holds when
            // pos itself was chosen, so the state already read is reused.
            GridVector higherBlockPos = blockstate.getValue(type) == BlockHalf.LOWER ? pos : pos.down();
            BlockState2 higherBlockState = pos == higherBlockPos ? blockstate : worldIn.getBlockState(higherBlockPos);

            if (higherBlockState.getBlock() == this && higherBlockState.getValue(RedstoneWire2.powered) != powered) {
                worldIn.setBlockState(higherBlockPos, higherBlockState.withProperty(RedstoneWire2.powered, powered), 2);
                worldIn.markBlockRangeForRenderUpdate(higherBlockPos, pos);
                worldIn.playEvent(null, powered ? 1003 : 1006, pos, 0);
            }

        }
    }

    @Override
    public void getPlayerStrength(World world, GridVector pos, BlockState2 state, EntityPlayer player) {
        GridVector lowerPart = pos.down();

        // In creative mode, breaking the upper half clears the lower half directly, so nothing
        // drops.
        if (player.abilities.creativeMode && state.getValue(type) == BlockHalf.UPPER && world.getBlockState(lowerPart).getBlock() == this) {
            world.setBlockToAir(lowerPart);
        }
    }

    @Override
    public boolean onBlockActivated(World worldIn, GridVector pos, BlockState2 state, EntityPlayer playerIn, Direction facing, float hitX, float hitY, float hitZ) {
        // METAL doors report the click as handled without changing state.
        if (this.material == Material.METAL) {
            return true;
        }

        GridVector pos1 = state.getValue(type) == BlockHalf.LOWER ? pos : pos.down();
        BlockState2 blockstate = pos.equals(pos1) ? state : worldIn.getBlockState(pos1);

        if (blockstate.getBlock() != this) {
            return false;
        }
        // Flips powered on the lower half and refreshes rendering across both positions. The event
        // number follows the new value: 1003 when powered, 1006 when not.
        BlockState2 oppositeState = blockstate.cycleProperty(powered);

        worldIn.setBlockState(pos1, oppositeState, 2);
        worldIn.markBlockRangeForRenderUpdate(pos1, pos);
        worldIn.playEvent(playerIn, oppositeState.getValue(RedstoneWire2.powered) ? 1003 : 1006, pos, 0);
        return true;
    }

    public static boolean isPowered(IBlockAccess worldIn, GridVector pos) {
        return isPoweredMeta(getConnectionBits(worldIn, pos));
    }

    public static Direction getFacing(IBlockAccess worldIn, GridVector pos) {
        return facingFromMeta(getConnectionBits(worldIn, pos));
    }

    @Override
    public HitResult collisionRayTrace(World world, GridVector pos, Vec3 origin, Vec3 direction) {
        // The bounds are recomputed from the combined bits before each trace, because they are
        // shared block state.
        onNeighborChange(world, pos);
        return super.collisionRayTrace(world, pos, origin, direction);
    }

    protected static boolean isPoweredMeta(int higherState) {
        return (higherState & 4) != 0;
    }

    @Override
    public boolean isReplaceableWith(IBlockAccess world, GridVector pos) {
        // The answer is the powered bit of the combined bits.
        return isPoweredMeta(getConnectionBits(world, pos));
    }

    public static Direction facingFromMeta(int higherState) {
        // The low two bits give a horizontal index rotated counter-clockwise. getCheckedValue
        // stores the index rotated clockwise, so the two round-trip.
        return Direction.byHorizontalIndex(higherState & 3).rotateYCCW();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, type, facing, powered, side, connected);
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        // The height must be below 255 so the upper half fits. The block below needs a solid top,
        // and both positions must pass the parent placement check.
        return pos.getY() < 255 && World.isTopSolid(world, pos.down()) && super.canPlaceBlockAt(world, pos) && super.canPlaceBlockAt(world, pos.up());
    }

    @Override
    public BoundingBox getCollisionBox(World worldIn, GridVector pos, BlockState2 state) {
        onNeighborChange(worldIn, pos);
        return super.getCollisionBox(worldIn, pos, state);
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World worldIn, GridVector pos) {
        onNeighborChange(worldIn, pos);
        return super.getSelectedBoundingBox(worldIn, pos);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    protected RedstoneWire2(Material materialIn) {
        super(materialIn);
        this.setItemBlock(stateContainer.getDefaultState().withProperty(facing, Direction.NORTH)
                .withProperty(powered, Boolean.FALSE).withProperty(side, HingeSide.LEFT)
                .withProperty(connected, Boolean.FALSE).withProperty(type, BlockHalf.LOWER));
    }

    @Override
    public String getLocalizedName() {
        // The suffixed name goes through replaceAll, which treats its first argument as a regular
        // expression, before translation.
        return Translator.translate((getUnlocalizedName() + StringTable2.strings[455 & 21212]).replaceAll(StringTable4.strings[2991 & 9215], StringTable4.strings[956 & 1020]));
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int flags) {
        // Only the lower half drops the door item, so breaking both halves yields one item.
        return state.getValue(type) == BlockHalf.UPPER ? null : getItemDrop();

    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return getItemDrop();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // With bit 8 set, bit 1 selects the RIGHT side and bit 2 sets connected; for example, meta
        // 11 is an upper half, RIGHT, connected. Otherwise bits 0-1 give facing and bit 4 gives
        // powered; for example, meta 6 is a powered lower half.
        return (meta & 8) > 0 ? getItemBlock().withProperty(type, BlockHalf.UPPER).withProperty(side, (meta & 1) > 0 ? HingeSide.RIGHT : HingeSide.LEFT).withProperty(connected, (meta & 2) > 0) : this.getItemBlock().withProperty(type, BlockHalf.LOWER).withProperty(facing, facingFromMeta(meta & 3)).withProperty(powered, (meta & 4) > 0);
    }

    @Override
    public PushReaction getMobilityFlag() {
        return PushReaction.DESTROY;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = 0;
        if (state.getValue(type) == BlockHalf.UPPER) {
            meta |= 8;
            if (state.getValue(side) == HingeSide.RIGHT)
                meta |= 1;
            if (state.getValue(connected))
                meta |= 2;
        } else {
            meta |= state.getValue(facing).rotateY().getHorizontalIndex();
            if (state.getValue(powered))
                meta |= 4;
        }
        return meta;
    }
}
