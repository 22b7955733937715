/*
 * Two-block-tall plant block. The lower half stores the plant type, and the upper half sits
 * directly above it with the variant property set to UPPER. The upper half never keeps its own
 * type: getStateForPlacement copies it from the block below, and getStrength, render colour,
 * fertilize checks, light and power all read through that. isSupported, breakIfUnsupported and
 * getPlayerStrength keep the two halves paired, so removing one half also clears the other.
 * Metadata uses bit 8 for the upper half, then the facing index for an upper half or the plant
 * type for a lower one.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class Comparator2 extends BlockFlatSupported implements Fertilizable {
    public static final EnumTypedProperty<BlockHalf> variant = EnumTypedProperty.create(StringTable.strings[0x1a81 & 0x4122], BlockHalf.class);
    public static final EnumTypedProperty<PlantType> strength = EnumTypedProperty.create(StringTable2.strings[~0x6828 & 0x61dd], PlantType.class);
    public static final EnumTypedProperty<Direction> facing = AbstractBlockBase.HALF;

    public Comparator2() {
        super(Material.VINE);
        // The default state is a lower SUNFLOWER half facing NORTH.
        setItemBlock(stateContainer.getDefaultState().withProperty(strength, PlantType.SUNFLOWER).withProperty(variant, BlockHalf.LOWER).withProperty(facing, Direction.NORTH));
        setHardness(0.0f);
        setSoundType(soundGrass);
        setUnlocalizedName(StringTable5.strings[~0x392d & 0xac2]);
    }

    @Override
    public void grow(World worldIn, Random random, GridVector pos, BlockState2 state) {
        // The stack holds one of this block, with the metadata of the plant type resolved through
        // getStrength, so an upper half reports its lower half's type.
        spawnDefaultParticles(worldIn, pos, new ItemStack(this, 1, getStrength(worldIn, pos).getMetadata()));
    }

    /**
     * Writes the lower half with the given type, then the upper half above it with the same flags.
     * Only the variant is set on the upper half, because its type is read from below.
     */
    public void placeWithStrength(World world, GridVector pos, PlantType flowerType, int flags) {
        world.setBlockState(pos, getItemBlock().withProperty(this.variant, BlockHalf.LOWER).withProperty(strength, flowerType), flags);
        world.setBlockState(pos.up(), getItemBlock().withProperty(this.variant, BlockHalf.UPPER), flags);
    }

    /**
     * Any position not holding this block counts as replaceable. For this block, only FERN and
     * GRASS halves do, and an upper half is first resolved to its lower half's type.
     */
    @Override
    public boolean canBeReplaced(World world, GridVector pos) {
        BlockState2 blockstate = world.getBlockState(pos);

        if (blockstate.getBlock() != this) {
            return true;
        } else {
            BlockState2 lowerState = getStateForPlacement(blockstate, world, pos);
            PlantType strengthType = lowerState.getValue(strength);
            return strengthType == PlantType.FERN || strengthType == PlantType.GRASS;
        }
    }

    /**
     * Only FERN and GRASS give the shears drop: a stat, then two tallgrass items with the matching
     * leaves metadata, for example GRASS gives LeavesType.GRASS. Other types return false so the
     * caller falls back to normal harvesting.
     */
    private boolean tryDropItem(World world, GridVector pos, BlockState2 state, EntityPlayer player) {
        PlantType strenghType = state.getValue(strength);
        if (strenghType == PlantType.FERN || strenghType == PlantType.GRASS) {
            player.addStat(StatRegistry.blockStatsById[Block.getIdOf(this)]);
            LeavesType type = strenghType == PlantType.GRASS ? LeavesType.GRASS : LeavesType.FERN;
            spawnDefaultParticles(world, pos, new ItemStack(Blocks.tallgrass, 2, type.getMetadata()));
            return true;
        }
        return false;
    }

    @Override
    protected void breakIfUnsupported(World worldIn, GridVector pos, BlockState2 state) {
        if (!isSupported(worldIn, pos, state)) {
            boolean y = state.getValue(variant) == BlockHalf.UPPER;
            GridVector BlockPos2 = y ? pos : pos.up();
            GridVector BlockPos3 = (y ? pos.down() : pos);
            Block block3 = y ? this : worldIn.getBlockState(BlockPos2).getBlock();
            Block block4 = y ? worldIn.getBlockState(BlockPos3).getBlock() : this;
            if (block3 == this) {
                worldIn.setBlockState(BlockPos2, Blocks.AIR.getItemBlock(), 2);
            }

            if (block4 == this) {
                worldIn.setBlockState(BlockPos3, Blocks.AIR.getItemBlock(), 3);

                if (!y) {
                    dropBlock(worldIn, BlockPos3, state, 0);
                }
            }
        }
    }

    @Override
    public boolean isSupported(World worldIn, GridVector pos, BlockState2 state) {
        if (state.getValue(variant) == BlockHalf.UPPER) {
            return worldIn.getBlockState(pos.down()).getBlock() == this;
        } else {
            BlockState2 blockstate = worldIn.getBlockState(pos.up());
            return blockstate.getBlock() == this && super.isSupported(worldIn, pos, blockstate);
        }
    }

    @Override
    public void onBlockDestroyedBy(World worldIn, GridVector pos, BlockState2 state, LivingEntity placer, ItemStack stack) {
        worldIn.setBlockState(pos.up(), getItemBlock().withProperty(this.variant, BlockHalf.UPPER), 2);
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, variant, strength, facing);
    }

    /**
     * Positions not holding this block report FERN.
     */
    public PlantType getStrength(IBlockAccess world, GridVector pos) {
        BlockState2 blockstate = world.getBlockState(pos);
        return blockstate.getBlock() == this ? getStateForPlacement(blockstate, world, pos).getValue(strength) : PlantType.FERN;
    }

    @Override
    public int getRenderColor(IBlockAccess world, GridVector pos, int arg) {
        PlantType strengthType = getStrength(world, pos);
        // GRASS and FERN take the biome grass colour; every other type returns 0xFFFFFF, which
        // leaves the texture untinted.
        if (strengthType == PlantType.GRASS || strengthType == PlantType.FERN) {
            return GrassColors.getGrassColor(world, pos);
        }
        return 16777215;
    }

    @Override
    public void harvestBlock(World worldIn, EntityPlayer player, GridVector pos, BlockState2 state, TileEntity te) {

        // The special drop runs only on the server, with shears held, on the lower half, and when
        // tryDropItem succeeds. Short-circuiting means tryDropItem runs only after the earlier
        // checks pass; in every other case the parent harvest runs.
        if (worldIn.isRemote || player.getHeldItem() == null || player.getHeldItem().getItem() != Items.shears || state.getValue(variant) != BlockHalf.LOWER || !tryDropItem(worldIn, pos, state, player)) {
            super.harvestBlock(worldIn, player, pos, state, te);
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Bit 8 selects the upper half, which gets only the variant, so its type comes from below.
        // Otherwise the low three bits give the type. For example, meta 3 gives a lower half of
        // PlantType.byMetadata(3), and meta 10 gives an upper half.
        return (meta & 8) > 0 ? getItemBlock().withProperty(variant, BlockHalf.UPPER) : getItemBlock().withProperty(variant, BlockHalf.LOWER).withProperty(strength, PlantType.byMetadata(meta & 7));
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        // The position above must be air to hold the upper half.
        return super.canPlaceBlockAt(world, pos) && world.isAirBlock(pos.up());
    }

    @Override
    public boolean canFertilize(World world, GridVector pos, BlockState2 dir, boolean useless) {
        // Every type except GRASS and FERN can be fertilized.
        PlantType strengthType = getStrength(world, pos);
        return strengthType != PlantType.GRASS && strengthType != PlantType.FERN;
    }

    @Override
    public EnumBlockRenderType getRenderType() {
        return EnumBlockRenderType.CUTOUT;
    }

    @Override
    public int getLightValue(BlockState2 state) {
        // Upper halves and GRASS give 0. Other lower halves give their plant type's metadata.
        return state.getValue(variant) == BlockHalf.UPPER || state.getValue(strength) == PlantType.GRASS ? 0 : state.getValue(strength).getMetadata();
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // Upper halves pack 8 with the facing's horizontal index, so an index of 2 gives 10. Lower
        // halves store the plant type metadata alone.
        if (state.getValue(variant) == BlockHalf.UPPER) {
            int meta = 0;
            meta = meta | 8;
            meta = meta | state.getValue(facing).getHorizontalIndex();
            return meta;
        }
        return state.getValue(strength).getMetadata();
    }

    @Override
    public void onNeighborChange(IBlockAccess worldIn, GridVector pos) {
        // The bounds are reset to a full cube whatever the state.
        setBlockBounds(0, 0, 0, 1, 1, 1);
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess world, GridVector pos) {
        // An upper half takes the lower half's type when this block is below it; any other state
        // is returned unchanged.
        if (state.getValue(variant) == BlockHalf.UPPER) {
            BlockState2 state2 = world.getBlockState(pos.down());
            if (state2.getBlock() == this)
                state = state.withProperty(strength, state2.getValue(strength));
        }
        return state;
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int flags) {
        // Upper halves and FERN give nothing. GRASS gives wheat seeds when nextInt(8) is 0, one
        // roll in eight, and nothing otherwise. Every other type gives this block's item.
        return state.getValue(variant) == BlockHalf.UPPER ? null
                : state.getValue(strength) == PlantType.FERN ? null : state.getValue(strength) == PlantType.GRASS ? (random.nextInt(8) == 0 ? Items.wheatSeeds : null) : Item.fromKey(this);
    }

    @Override
    public int getDirectPower(World world, GridVector pos) {
        // Output equals the plant type metadata, read through getStrength, so both halves report
        // the same value.
        return getStrength(world, pos).getMetadata();
    }

    @Override
    public boolean canGrow(World worldIn, Random random, GridVector pos, BlockState2 state) {
        return true;
    }

    @Override
    public void getDrops(Item type, CreativeTab tab, List<ItemStack> l) {
        // Adds one stack for each PlantType value, each with that type's metadata.
        for (PlantType tallflowertype : PlantType.values())
            l.add(new ItemStack(type, 1, tallflowertype.getMetadata()));
    }

    @Override
    public void getPlayerStrength(World world, GridVector pos, BlockState2 state, EntityPlayer player) {
        if (state.getValue(variant) == BlockHalf.UPPER) {
            if (world.getBlockState(pos.down()).getBlock() == this) {
                if (player.abilities.creativeMode) {
                    world.setBlockToAir(pos.down());
                } else {
                    BlockState2 lowerState = world.getBlockState(pos.down());
                    PlantType strengthType = lowerState.getValue(strength);
                    if (strengthType == PlantType.FERN || strengthType == PlantType.GRASS) {
                        if (!world.isRemote) {
                            if (player.getHeldItem() != null && player.getHeldItem().getItem() == Items.shears) {
                                tryDropItem(world, pos, lowerState, player);
                                world.setBlockToAir(pos.down());
                            } else {
                                world.destroyBlock(pos.down(), true);
                            }
                        } else {
                            world.setBlockToAir(pos.down());
                        }
                    } else {
                        world.destroyBlock(pos.down(), true);
                    }
                }
            }
        } else if (player.abilities.creativeMode && world.getBlockState(pos.up()).getBlock() == this) {
            world.setBlockState(pos.up(), Blocks.AIR.getItemBlock(), 2);
        }

        super.getPlayerStrength(world, pos, state, player);
    }
}
