/*
 * LeavesBlock subclass that adds a wood type, limited by LowValueFilter to metadata below 4, next
 * to the inherited checkDecay and decayable flags. Metadata packs the type in the low two bits,
 * sets bit 4 when the block is not decayable and sets bit 8 when checkDecay is true;
 * getStateFromMeta and getCheckedValue are inverses. SPRUCE and BIRCH get fixed FoliageColorizer
 * colors while other types use the superclass color, and JUNGLE uses decay chance 40. Shears hand
 * spawnDefaultParticles a stack of the block's own item with its type metadata.
 */
package unnamed;

import java.util.List;

public class StatefulVariantBlock extends LeavesBlock {
    public static final EnumTypedProperty<WoodTypes> typeProperty = EnumTypedProperty.create(
        NameTable.strings[0x21f5 & ~0x3a22],
        WoodTypes.class,
        new LowValueFilter()
    );

    @Override
    public int getColor(BlockState2 state) {
        // States of other blocks fall through to the superclass color.
        if (state.getBlock() != this) {
            return super.getColor(state);
        } else {
            WoodTypes type = state.getValue(typeProperty);
            return type == WoodTypes.SPRUCE ? FoliageColorizer.getMesaColor() : (type == WoodTypes.BIRCH ? FoliageColorizer.getGrassColorDefault() : super.getColor(state));
        }
    }

    public StatefulVariantBlock() {
        setItemBlock(
            stateContainer.getDefaultState()
                .withProperty(typeProperty, WoodTypes.OAK)
                .withProperty(checkDecay, Boolean.TRUE)
                .withProperty(decayable, Boolean.TRUE)
        );
    }

    @Override
    public WoodTypes getWoodType(int meta) {
        // Only the low two bits choose the type; for example, meta 13 gives 13 & 3 = 1.
        return WoodTypes.byMetadata((meta & 3) % 4);
    }

    @Override
    protected void dropExtra(World world, GridVector pos, BlockState2 state, int fortune) {
        // Only OAK states roll, with a 1-in-fortune chance from world.rand; fortune 20, for
        // example, gives 1 in 20.
        if (state.getValue(typeProperty) == WoodTypes.OAK && world.rand.nextInt(fortune) == 0) {
            spawnDefaultParticles(world, pos, new ItemStack(Items.item120, 1, 0));
        }
    }

    @Override
    public int getRenderColor(IBlockAccess reader, GridVector pos, int tintIndex) {
        BlockState2 state = reader.getBlockState(pos);
        // The state is read from the reader at pos, so the block there is checked before its type
        // is used.
        if (state.getBlock() == this) {
            WoodTypes type = state.getValue(typeProperty);
            if (type == WoodTypes.SPRUCE) {
                return FoliageColorizer.getMesaColor();
            }

            if (type == WoodTypes.BIRCH) {
                return FoliageColorizer.getGrassColorDefault();
            }
        }

        return super.getRenderColor(reader, pos, tintIndex);
    }

    @Override
    protected int getDecayChance(BlockState2 state) {
        return state.getValue(typeProperty) == WoodTypes.JUNGLE ? 40 : super.getDecayChance(state);
    }

    @Override
    public void harvestBlock(World world, EntityPlayer player, GridVector pos, BlockState2 state, TileEntity blockEntity) {
        // The shears path runs only on the server and only when the player holds an item; the stat
        // is looked up by this block's id.
        if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getItem() == Items.shears) {
            player.addStat(StatRegistry.blockStatsById[Block.getIdOf(this)]);
            spawnDefaultParticles(world, pos, new ItemStack(Item.fromKey(this), 1, state.getValue(typeProperty).getMetadata()));
        } else {
            super.harvestBlock(world, player, pos, state, blockEntity);
        }
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, WoodTypes.OAK.getMetadata()));
        list.add(new ItemStack(item, 1, WoodTypes.SPRUCE.getMetadata()));
        list.add(new ItemStack(item, 1, WoodTypes.BIRCH.getMetadata()));
        list.add(new ItemStack(item, 1, WoodTypes.JUNGLE.getMetadata()));
    }

    @Override
    protected ItemStack createStackedItem(BlockState2 state) {
        return new ItemStack(Item.fromKey(this), 1, state.getValue(typeProperty).getMetadata());
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, typeProperty, checkDecay, decayable);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // For example, meta 13 gives type 1, decayable false because bit 4 is set, and checkDecay
        // true because bit 8 is set.
        return getItemBlock()
            .withProperty(typeProperty, getWoodType(meta))
            .withProperty(decayable, (meta & 4) == 0)
            .withProperty(checkDecay, (meta & 8) > 0);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // Reverse packing: type 1, not decayable, with checkDecay true gives 1 | 4 | 8 = 13.
        int i = 0 | state.getValue(typeProperty).getMetadata();
        if (!state.getValue(decayable)) {
            i |= 4;
        }

        if (state.getValue(checkDecay)) {
            i |= 8;
        }

        return i;
    }

    @Override
    public int getLightValue(BlockState2 state) {
        return state.getValue(typeProperty).getMetadata();
    }
}
