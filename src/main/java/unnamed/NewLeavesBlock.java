package unnamed;

import java.util.List;

/**
 * The leaves of the last two wood kinds (ACACIA and DARK_OAK), kept in bit 0 of the metadata as
 * the kind's metadata minus 4. Bit 2 clears DECAYABLE, bit 3 sets CHECK_DECAY.
 */
public class NewLeavesBlock extends LeavesBlock {
    public static final EnumTypedProperty<WoodTypes> VARIANT = EnumTypedProperty.create(NameTable.strings[0x21f5 & ~0x3a22], WoodTypes.class, new HighValueFilter());

    public NewLeavesBlock() {
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(VARIANT, WoodTypes.ACACIA).withProperty(checkDecay, Boolean.TRUE).withProperty(decayable, Boolean.TRUE));
    }

    @Override
    public int getLightValue(BlockState2 state) {
        return ((WoodTypes) state.getValue(VARIANT)).getMetadata();
    }

    @Override
    protected ItemStack createStackedItem(BlockState2 state) {
        return new ItemStack(Item.fromKey(this), 1, ((WoodTypes) state.getValue(VARIANT)).getMetadata() - 4);
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(VARIANT, this.getWoodType(meta)).withProperty(decayable, Boolean.valueOf((meta & 4) == 0)).withProperty(checkDecay, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = ((WoodTypes) state.getValue(VARIANT)).getMetadata() - 4;

        if (!((Boolean) state.getValue(decayable)).booleanValue()) {
            meta |= 4;
        }

        if (((Boolean) state.getValue(checkDecay)).booleanValue()) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    public WoodTypes getWoodType(int meta) {
        return WoodTypes.byMetadata((meta & 3) + 4);
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, VARIANT, checkDecay, decayable);
    }

    /**
     * Shears take the leaves themselves.
     */
    @Override
    public void harvestBlock(World world, EntityPlayer player, GridVector pos, BlockState2 state, TileEntity tileEntity) {
        if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getItem() == Items.shears) {
            spawnDefaultParticles(world, pos, new ItemStack(Item.fromKey(this), 1, ((WoodTypes) state.getValue(VARIANT)).getMetadata() - 4));
        } else {
            super.harvestBlock(world, player, pos, state, tileEntity);
        }
    }
}
