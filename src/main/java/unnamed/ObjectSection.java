/*
 * Report section whose value is the block state's toString, computed when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ObjectSection implements Callable
{
	public String getObjectString()
	{
		return this.state.toString();
	}

	final BlockState2 state;

	@Override
	public Object call()
	{
		return this.getObjectString();
	}

	ObjectSection(BlockState2 state)
	{
		this.state = state;
	}
}
