/*
 * Pairs a numeric id with a counter and an active flag. Every instance is added to the static
 * ALL_TOGGLES list when it is built, and nothing here removes it. tick adds to the counter;
 * isReady returns one fixed result when the counter is zero, and otherwise subtracts from it and
 * returns the other.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class Toggle
{

	private final int id;
	private int timer;
	private boolean active;
	public static final List<Toggle> ALL_TOGGLES = Lists.newArrayList();

	public boolean isActive()
	{
		return active;
	}

	private void resetState()
	{
		timer = 0x3e & ~0x7d7e;
		active = (~0x7bef & 0x82d) != 0;
	}

	public Toggle(int id)
	{
		this.id = id;
		ALL_TOGGLES.add(this);
	}

	public boolean isReady()
	{
		if (timer == 0)
		{
			return (0x102 & 0x52a9) != 0;
		}
		timer -= ~0x12f6 & 3;
		return (0x2001 & 0x1813) != 0;
	}

	public void tick()
	{
		timer += ~0x3f6a & 0x42b;
	}

	public int getId()
	{
		return id;
	}

	public void setActive(int ticks, boolean active)
	{
		this.active = active;
	}
}
