/*
 * Joins three system property values with table separators into one string for a report section,
 * computed when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class SystemPropertiesSection implements Callable
{
	final CrashReport owner;

	public String getSystemProperties()
	{
		// Each lookup is independent, and a missing property shows as null.
		return System.getProperty(StringTable2.strings[0x193 & ~0x6aee]) + StringTable2.strings[0x827 & 7]  + System.getProperty(StringTable2.strings[~0x3ae0 & 0xb2f]) +
				StringTable4.strings[0xb4a & 0x36a] + System.getProperty(StringTable4.strings[0x2b6b & ~0x3c34]);
	}

	SystemPropertiesSection(CrashReport owner)
	{
		this.owner = owner;
	}

	@Override
	public Object call()
	{
		return this.getSystemProperties();
	}
}
