/*
 * Lists the running JVM's input arguments that start with a table prefix, together with how many
 * there are, for a report section.
 */
package unnamed;

import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JvmArgumentsSection implements Callable
{
	final CrashReport owner;

	public String getJvmArguments()
	{
		// getInputArguments returns the options passed to the JVM itself, not the program's main
		// arguments.
		List list = ManagementFactory.getRuntimeMXBean().getInputArguments();
		int count = 0;
		StringBuilder buffer = new StringBuilder();
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			String arg = (String)iter.next();
			if (arg.startsWith(StringTable4.strings[0x13ba & 0xfde]))
			{
				// count++ > 0 puts a separator before each match except the first, so three
				// matches give two separators.
				if (count++ > 0)
					buffer.append(StringTable2.strings[0xcd & 0xc69]);
				buffer.append(arg);
			}
		}
		// With no matches, the format receives 0 and an empty buffer.
		return String.format(StringTable4.strings[0x4b9f & 0x23bb], count, buffer);
	}

	@Override
	public Object call()
	{
		return this.getJvmArguments();
	}

	JvmArgumentsSection(CrashReport owner)
	{
		this.owner = owner;
	}
}
