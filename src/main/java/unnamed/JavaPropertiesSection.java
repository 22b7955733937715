/*
 * Joins three Java system property values with table separators into one string for a report
 * section. call delegates to getJavaProperties.
 */
package unnamed;

import java.util.concurrent.Callable;

class JavaPropertiesSection implements Callable
{
	public String getJavaProperties()
	{
		// A missing property is concatenated as the text null instead of causing a failure.
		return System.getProperty(StringTable4.strings[0x2b47 & 0x47c5]) + StringTable2.strings[0x6107 & 0xa87] + System.getProperty(StringTable4.strings[0x2b56 & 0x1347]) +
				StringTable4.strings[0x3d7 & 0x2b47] + System.getProperty(StringTable4.strings[~0x6c37 & 0x6349]);
	}

	@Override
	public Object call()
	{
		return this.getJavaProperties();
	}

	final CrashReport owner;

	JavaPropertiesSection(CrashReport owner)
	{
		this.owner = owner;
	}
}
