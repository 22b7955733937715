/*
 * Block with one variant per DyeColor, stored in PLANK_TYPE_PROPERTY and carried through metadata
 * by DyeColor.getMetadata and byMetadata. The colour also supplies the map colour and the value
 * returned by getLightValue. The default is WHITE, and the block is in no creative tab.
 */
package unnamed;

import java.util.List;

public class BlockPlanks extends Block
{
	public static final EnumTypedProperty<DyeColor> PLANK_TYPE_PROPERTY = EnumTypedProperty.create(StringTable2.strings[0x41a5 & 0xfa7], DyeColor.class);

	public BlockPlanks(Material material)
	{
		super(material);
		this.setItemBlock(this.stateContainer.getDefaultState().withProperty(PLANK_TYPE_PROPERTY, DyeColor.WHITE));
		this.setCreativeTab(CreativeTab.NONE);
	}

	@Override
	public int getLightValue(BlockState2 state)
	{
		return state.getValue(PLANK_TYPE_PROPERTY).getMetadata();
	}

	@Override
	protected StateDefinition createBlockState()
	{
		return new StateDefinition(this, PLANK_TYPE_PROPERTY);
	}

	@Override
	public BlockState2 getStateFromMeta(int meta)
	{
		return this.getItemBlock().withProperty(PLANK_TYPE_PROPERTY, DyeColor.byMetadata(meta));
	}

	@Override
	public MapColor getPlantType(BlockState2 state)
	{
		return state.getValue(PLANK_TYPE_PROPERTY).getMapColor();
	}

	@Override
	public void getDrops(Item item, CreativeTab tab, List<ItemStack> list)
	{
		DyeColor[] types = DyeColor.values();
		int i = types.length;
		// Adds one single-item stack per colour, in DyeColor.values() order, each with that
		// colour's metadata as the stack's third constructor argument.
		for(int plankIdx = 0; plankIdx < i; ++plankIdx)
		{
			DyeColor colour = types[plankIdx];
			list.add(new ItemStack(item, 1, colour.getMetadata()));
		}
	}

	@Override
	public int getCheckedValue(BlockState2 state)
	{
		return state.getValue(PLANK_TYPE_PROPERTY).getMetadata();
	}
}
