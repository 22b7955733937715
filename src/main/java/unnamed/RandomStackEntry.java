/*
 * Loot entry that adds one trade offer per addLoot call, pairing a fixed currency item with the
 * stored item and damage, in counts rolled from the optional range.
 */
package unnamed;

import java.util.Random;

class RandomStackEntry implements LootEntry
{
	public ItemStack stack;
	public IntRange countRange;
	
	public RandomStackEntry(final Item item, final IntRange countRange)
	{
		this.stack = new ItemStack(item);
		this.countRange = countRange;
	}
	
	public RandomStackEntry(final ItemStack stack, final IntRange countRange)
	{
		this.stack = stack;
		this.countRange = countRange;
	}
	
	// A negative count gives that many items for one currency item, otherwise one item costs that much currency.
	@Override
	public void addLoot(final TradeList pool, final Random random)
	{
		ItemStack currencyStack;
		ItemStack itemStack;
		// Without a range the count is 1. Example: a roll of -3 gives 1 currency for 3 items, a
		// roll of 5 gives 5 currency for 1 item.
		int i = 1;
		if (this.countRange != null)
		{
			i = this.countRange.randomInRange(random);
		}
		if (i < 0)
		{
			currencyStack = new ItemStack(Items.item164, 1, 0);
			itemStack = new ItemStack(this.stack.getItem(), -i, this.stack.getRawDamage());
		}
		else
		{
			currencyStack = new ItemStack(Items.item164, i, 0);
			itemStack = new ItemStack(this.stack.getItem(), 1, this.stack.getRawDamage());
		}
		pool.add(new TradeOffer(currencyStack, itemStack));
	}
}
