/*
 * Reports the JVM heap's free, total and maximum figures, each in bytes and in whole megabytes, as
 * one string built from table pieces.
 */
package unnamed;

import java.util.concurrent.Callable;

class MemorySection implements Callable
{
	final CrashReport owner;

	MemorySection(CrashReport owner)
	{
		this.owner = owner;
	}

	@Override
	public Object call()
	{
		return this.getMemoryUsage();
	}

	public String getMemoryUsage()
	{
		// maxMemory returns Long.MAX_VALUE when the JVM has no inherent limit.
		long maxMemory = Runtime.getRuntime().maxMemory();
		long totalMemory = Runtime.getRuntime().totalMemory();
		long freeMemory = Runtime.getRuntime().freeMemory();
		// Dividing by 1024 twice truncates, so 1610612735 bytes gives 1535.
		long maxMb = maxMemory / 1024L / 1024L;
		long totalMb = totalMemory / 1024L / 1024L;
		long freeMb = freeMemory / 1024L / 1024L;
		return freeMemory + StringTable4.strings[0x396 & ~0x2421] + freeMb + StringTable4.strings[~0x7868 & 0x3d7] + totalMemory + StringTable4.strings[0x2b96 & 0x43b6] + totalMb + StringTable4.strings[0xbb8 & ~0x7866] + maxMemory + StringTable4.strings[0x5796 & 0xbbe] + maxMb + StringTable4.strings[0x17b9 & ~0x5c66];
	}
}
