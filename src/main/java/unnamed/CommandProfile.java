/*
 * Starts and stops a profiling session and writes its results to a text report. A start call asks
 * for a snapshot and stores the wall-clock time and tick count in instance fields. A later stop
 * call is allowed only while the profiler is recording. It measures elapsed time and ticks against
 * those fields, writes the report, switches recording off and logs the totals. The report is built
 * from fixed lines, a line picked by the clock, timing figures and a recursive tree of profiler
 * results.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommandProfile extends CommandBase
{
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Set by a start call and read by the next stop call on the same instance.
	 */
	private long startTime;
	private int startTicks;

	/**
	 * Appends the profiler entries below the given path, indented by the given depth, and recurses into each entry.
	 *
	 * @param count The indentation depth of this level.
	 * @param path The path to the section of profiling data to list.
	 * @param builder The StringBuilder used to produce this final string.
	 */
	private void appendNode(final int count, final String path, final StringBuilder builder)
	{
		// Results for the given path; fewer than three entries means nothing is printed at this
		// level.
		final List<ProfileResult> list = Clock.getInstance().profiler.getResults(path);

		if (list != null && list.size() >= 3)
		{
			// Entry 0 is skipped, so only entries from index 1 onward become lines.
			for (int index = 1; index < list.size(); ++index)
			{
				final ProfileResult result = list.get(index);
				builder.append(String.format(ClientStringTable.strings[0x2215 & 0x235], new Object[] {Integer.valueOf(count)}));

				// Each nesting level adds one more copy of the indent string after the formatted
				// depth.
				for (int level = 0; level < count; ++level)
				{
					builder.append(StringTable2.strings[~0x3b94 & 0x84d]);
				}

				builder.append(result.name).append(ContainerKeys.strings[0x5927 & 0x22af]).append(String.format(StringTable3.strings[~0x7626 & 0x2190], new Object[] {Double.valueOf(result.percentage)})).append(ClientStringTable.strings[0x616 & 0x1b57]).append(String.format(StringTable3.strings[~0x362e & 0x194], new Object[] {Double.valueOf(result.globalPercentage)})).append(ClientStringTable.strings[0x2bbf & 0x5257]);

				// Every child except one with a particular name is expanded by recursing, with the
				// path extended by a separator and the child's name and the depth raised by one.
				// Children of depth 0 thus print at depth 1.
				if (!result.name.equals(StringTable2.strings[0x17f & 0x2977]))
				{
					try
					{
						appendNode(count + 1, path + StringTable2.strings[0x2073 & 0x2f1] + result.name, builder);
					}
					catch (final Exception exception)
					{
						// An exception while expanding a child is written into the report in place
						// of its subtree, and the remaining siblings are still listed.
						builder.append(ClientStringTable.strings[0x125c & ~0x71e7]).append(exception).append(ClientStringTable.strings[0xa1b & 0x219]);
					}
				}
			}
		}
	}

	/**
	 * Gets the name of the command.
	 */
	@Override
	public String getCommandName()
	{
		return ContainerKeys.strings[0xd3b & ~0x2fcc];
	}

	private void writeReport(final long timeDelta, final int ticksDelta)
	{
		// The report goes into a folder under the data directory. Its file name is a fixed prefix,
		// then the current date and time, then a fixed suffix.
		final File file = new File(Clock.getInstance().getFileInDataDir(ContainerKeys.strings[0x1233 & 0xc33]), ClientStringTable.strings[0x22d & 0x220b] + new SimpleDateFormat(StringTable.strings[~0x5fc2 & 0x4175]).format(new Date()) + ContainerKeys.strings[~0x4d63 & 0x441a]);
		// Missing parent folders are created before writing.
		file.getParentFile().mkdirs();

		try
		{
			final FileWriter filewriter = new FileWriter(file);
			filewriter.write(buildReport(timeDelta, ticksDelta));
			filewriter.close();
		}
		catch (final Throwable throwable)
		{
			// Any failure while writing is logged with the file path, and the command itself does
			// not fail.
			LOGGER.error(ClientStringTable.strings[0x126b & 0xa0a] + file, throwable);
		}
	}

	/**
	 * Returns the level of permission required by the sender to execute this command.
	 */
	@Override
	public int getPermissionLevel()
	{
		return 3;
	}

	/**
	 * Returns completion options for the given arguments.
	 */
	@Override
	public List<String> tabComplete(final CommandSender sender, final String[] args, final GridVector pos)
	{
		return args.length == 1 ? completeArgs(args, StringTable5.strings[0x27dd & 0x599f], StringTable3.strings[0x3f2 & 0x31c7]) : null;
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(final CommandSender sender, final String[] args) throws CommandFailure
	{
		if (args.length < 1)
		{
			throw new CommandIncorrectArgsException(ClientStringTable.strings[0x2a07 & 0x1265]);
		}

		if (args[0].equals(StringTable5.strings[0x19d & 0x71fd]))
		{
			// Both actions accept exactly one argument.
			if (args.length != 1)
			{
				throw new CommandIncorrectArgsException(ClientStringTable.strings[0x605 & 0x285]);
			}

			logMessage(sender, this, ClientStringTable.strings[0x5286 & ~0x5da9]);
			Clock.getInstance().requestSnapshot();
			// The start time and tick count are stored so that the stop call can compute the
			// deltas.
			startTime = Clock.getCurrentMillis();
			startTicks = Clock.getInstance().getTickCount();
		}
		else
		{
			if (!args[0].equals(StringTable3.strings[~0x5e2c & 0x9c2]))
			{
				throw new CommandIncorrectArgsException(ClientStringTable.strings[0x24d & ~0x3dd8]);
			}

			if (args.length != 1)
			{
				throw new CommandIncorrectArgsException(ClientStringTable.strings[0xa0d & 0x62f5]);
			}

			// Stopping fails unless the profiler is currently recording.
			if (!Clock.getInstance().profiler.recording)
			{
				throw new CommandFailure(ClientStringTable.strings[0x267 & ~0x1cf8]);
			}

			final long now = Clock.getCurrentMillis();
			final int ticks = Clock.getInstance().getTickCount();
			final long delta = now - startTime;
			final int ticksDelta = ticks - startTicks;
			// The report is written while recording is still on; it is turned off only
			// afterwards.
			writeReport(delta, ticksDelta);
			Clock.getInstance().profiler.recording = false;
			// Elapsed milliseconds are shown as seconds, so 5250 becomes 5.25.
			logMessage(sender, this, ClientStringTable.strings[0xa68 & 0x6209], new Object[] {Float.valueOf(delta / 1000.0F), Integer.valueOf(ticksDelta)});
		}
	}

	/**
	 * Gets the usage string of the command
	 */
	@Override
	public String getUsage(final CommandSender sender)
	{
		return ClientStringTable.strings[0x22d & 0x755];
	}

	/**
	 * Returns one of a fixed set of strings, picked by the current time, or a constant string if that fails.
	 */
	private static String randomLine()
	{
		final String[] lines =
		{
			ClientStringTable.strings[0x2e9a & 0x33e],
			ClientStringTable.strings[0x25b & 0x331b],
			ClientStringTable.strings[0x131c & 0x63e],
			ClientStringTable.strings[0x423d & 0x75f],
			ClientStringTable.strings[0x231e & 0x423e],
			ClientStringTable.strings[0x69f & ~0x4da0],
			ClientStringTable.strings[~0x70df & 0x27c],
			ClientStringTable.strings[0x1661 & 0x3a1],
			ClientStringTable.strings[0x26b & ~0x30c9],
			ClientStringTable.strings[0x333 & ~0x49d4],
			ClientStringTable.strings[0x664 & ~0x7dca],
			ClientStringTable.strings[~0x3dd2 & 0x7a5],
			ClientStringTable.strings[0x366 & 0xe26],
			ClientStringTable.strings[0x727 & 0x2a67]
		};

		try
		{
			// System.nanoTime can be negative, which gives a negative remainder and an
			// out-of-range index; the catch then returns a fixed fallback string.
			return lines[(int)(System.nanoTime() % lines.length)];
		}
		catch (final Throwable throwable)
		{
			return StringTable4.strings[0x6d6 & 0xbd7];
		}
	}

	private String buildReport(final long timeDelta, final int ticksDelta)
	{
		final StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append(ClientStringTable.strings[0xa5b & ~0x39f4]);
		stringbuilder.append(StringTable4.strings[~0x3551 & 0x22bf]);
		stringbuilder.append(randomLine());
		stringbuilder.append(StringTable4.strings[0x2ef & ~0x7c53]);
		stringbuilder.append(ClientStringTable.strings[0x122f & 0x265c]).append(timeDelta).append(ClientStringTable.strings[0x2b9f & 0x20d]);
		stringbuilder.append(ClientStringTable.strings[~0x70f1 & 0x2de]).append(ticksDelta).append(ClientStringTable.strings[0x32f & 0x29f]);
		// Ticks per second is ticks divided by elapsed seconds, so 100 ticks over 5000 ms gives
		// 20.0, printed beside the fixed value 20. A zero time delta gives a float infinity or NaN
		// rather than an exception.
		stringbuilder.append(ClientStringTable.strings[0x4e10 & ~0x6cab]).append(String.format(StringTable3.strings[0xd92 & 0x199], new Object[] {Float.valueOf(ticksDelta / (timeDelta / 1000.0F))})).append(ClientStringTable.strings[~0x71e6 & 0x1311]).append(20).append(ClientStringTable.strings[0x1216 & 0x4272]);
		stringbuilder.append(ClientStringTable.strings[0x213 & 0x237]);
		// The tree starts at depth 0 from one fixed root path.
		appendNode(0, StringTable2.strings[~0x5e89 & 0x49f6], stringbuilder);
		stringbuilder.append(ClientStringTable.strings[~0x79e9 & 0x3b14]);
		return stringbuilder.toString();
	}
}
