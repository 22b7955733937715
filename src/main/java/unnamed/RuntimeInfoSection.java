/*
 * Report section whose call returns one fixed table string, whatever the runtime state.
 */
package unnamed;

import java.util.concurrent.Callable;

class RuntimeInfoSection implements Callable
{
	final CrashReport owner;

	RuntimeInfoSection(CrashReport owner)
	{
		this.owner = owner;
	}

	@Override
	public Object call()
	{
		return this.getRuntimeInfo();
	}

	public String getRuntimeInfo()
	{
		return StringTable4.strings[~0x5cb6 & 0x1359];
	}
}
