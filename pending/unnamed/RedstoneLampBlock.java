package unnamed;

import java.util.List;

public class RedstoneLampBlock extends Block {
    
    public static final EnumTypedProperty<LampVariant> VARIANT = EnumTypedProperty.create(ExtraStringPool.entries[~0x7f04 & 0x5073], LampVariant.class);

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list)
    {
        // One creative-tab stack per lamp variant, using that variant's meta as damage.
        for (LampVariant lamp : LampVariant.values()) {
            list.add(new ItemStack(item, 1, lamp.getMeta()));
        }
    }

    @Override
    public int getLightValue(BlockState state)
    {
        // The light level equals the variant's meta value.
        return ((LampVariant)state.getValue(VARIANT)).getMeta();
    }

    public RedstoneLampBlock()
    {
        super(Material.ROCK, MapColor.STONE.getMapColor());
        setItemBlock(stateDefinition.getDefaultState().withProperty(VARIANT, LampVariant.OFF));
        setCreativeTab(CreativeTab.REDSTONE);
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Decoding goes through LampVariant.fromMeta. getCheckedValue returns the same meta value,
        // so the two must stay in step.
        return this.getItemBlock().withProperty(VARIANT, LampVariant.fromMeta(meta));
    }

    @Override
    public int getCheckedValue(BlockState state)
    {
        return ((LampVariant)state.getValue(VARIANT)).getMeta();
    }

    @Override
    protected StateDefinition createBlockState()
    {
        return new StateDefinition(this, VARIANT);
    }

}
