package unnamed;

/**
 * Creative tab whose icon item is always Items.goldenSword.
 */
final class StatusEffectCategoryEnchantment extends CreativeTab
{
	StatusEffectCategoryEnchantment(int index, String label)
	{
		super(index, label);
	}

	@Override
	public Item getItemType()
	{
		return Items.goldenSword;
	}
}
