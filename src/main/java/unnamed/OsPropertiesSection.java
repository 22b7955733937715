/*
 * Report section that joins two system property values with a table separator; a missing property
 * shows as null.
 */
package unnamed;

import java.util.concurrent.Callable;

class OsPropertiesSection implements Callable
{
	final CrashReport owner;

	OsPropertiesSection(CrashReport owner)
	{
		this.owner = owner;
	}

	public String getOsProperties()
	{
		return System.getProperty(StringTable4.strings[~0x14bd & 0x7c2]) + StringTable2.strings[~0xf2d & 0xcde] + System.getProperty(StringTable4.strings[0x2377 & 0xb4b]);
	}

	@Override
	public Object call()
	{
		return this.getOsProperties();
	}
}
