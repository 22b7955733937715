/*
 * Report section whose value comes from IntArrayPool.poolStats, fetched on each call.
 */
package unnamed;

import java.util.concurrent.Callable;

class VersionSection implements Callable
{
	final CrashReport owner;

	public String getVersion()
	{
		return IntArrayPool.poolStats();
	}

	VersionSection(CrashReport owner)
	{
		this.owner = owner;
	}

	@Override
	public Object call()
	{
		return this.getVersion();
	}
}
