/*
 * Inclusive integer range stored as a pair: randomInRange picks uniformly from min to max, and
 * returns min when min is not below max.
 */
package unnamed;

import java.util.Random;

class IntRange extends Pair<Integer, Integer>
{
	public IntRange(final int min, final int max)
	{
		super(min, max);
	}
	
	public int randomInRange(final Random random)
	{
		return (this.getFirst() >= this.getSecond()) ? this.getFirst() : (this.getFirst() + random.nextInt(this.getSecond() - this.getFirst() + 1));
	}
}
