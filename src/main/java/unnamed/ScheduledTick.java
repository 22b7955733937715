/*
 * Represents one scheduled block tick at a position. compareTo orders ticks by time, then
 * priority, then creation id, while equals and hashCode look only at position and block, so two
 * ticks can be equal yet compare as different.
 */
package unnamed;

public class ScheduledTick implements Comparable
{
	private static long nextId;
	/**
	 * A static counter gives each tick a distinct id in creation order, the final tie-breaker.
	 */
	private final long id = nextId++;

	private final Block block;

	public final GridVector position;

	public long time;

	public int priority;

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ScheduledTick))
		{
			return false;
		}
		else
		{
			ScheduledTick ticks = (ScheduledTick) obj;
			return this.position.equals(ticks.position) && Block.areBlocksEqual(this.block, ticks.block);
		}
	}

	public int compareOrder(ScheduledTick entry)
	{
		// Equal times with priorities 2 and 5 give -3; if priorities also match, the older tick
		// sorts first.
		return this.time < entry.time ? -1
				: (this.time > entry.time ? 1
						: (this.priority != entry.priority ? this.priority - entry.priority
								: (this.id < entry.id ? -1 : (this.id > entry.id ? 1 : 0))));
	}

	@Override
	public int hashCode()
	{
		return this.position.hashCode();
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public Block getBlock()
	{
		return this.block;
	}

	public ScheduledTick(GridVector pos, Block block)
	{
		this.position = pos;
		this.block = block;
	}

	@Override
	public int compareTo(Object obj)
	{
		return this.compareOrder((ScheduledTick) obj);
	}

	public ScheduledTick setTime(long time)
	{
		this.time = time;
		return this;
	}

	@Override
	public String toString()
	{
		return Block.getIdOf(this.block) + StringTable2.strings[0x159] + this.position + StringTable2.strings[0xd2] + this.time + StringTable2.strings[0xd2] + this.priority
				+ StringTable2.strings[0xd2] + this.id;
	}
}
