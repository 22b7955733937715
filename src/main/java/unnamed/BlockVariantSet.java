/*
 * Defines a wood block with one state for each WoodTypes value. Each state is stored as that
 * type's metadata number, which also sets the light level. The block is assigned CreativeTab.NONE.
 */
package unnamed;

import java.util.List;

public class BlockVariantSet extends Block
{
    public static final EnumTypedProperty<WoodTypes> variant = EnumTypedProperty.create(q.q[~0x5e02 & 0x1d7], WoodTypes.class);

    @Override
    public int getCheckedValue(BlockState2 state)
    {
        return state.getValue(variant).getMetadata();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        return this.getItemBlock().withProperty(variant, WoodTypes.byMetadata(meta));
    }

    @Override
    public int getLightValue(BlockState2 state)
    {
        // Each variant gives a light level equal to its own metadata value.
        return state.getValue(variant).getMetadata();
    }

    public BlockVariantSet()
    {
        super(Material.WOOD);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(variant, WoodTypes.OAK));
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    protected StateDefinition createBlockState()
    {
        return new StateDefinition(this, variant);
    }

    @Override
    public MapColor getPlantType(BlockState2 state)
    {
        return state.getValue(variant).getMapColor();
    }

    @Override
    public void getDrops(Item itemIn, CreativeTab tab, List<ItemStack> list)
    {
        // Adds one single-item stack for each wood type, with that type's metadata as the third
        // ItemStack argument.
        for (WoodTypes woodType : WoodTypes.values())
        {
            list.add(new ItemStack(itemIn, 1, woodType.getMetadata()));
        }
    }
}
