/*
 * Command that reads and changes the TickTimer of the first world server through subcommands
 * chosen by args[0]. Two subcommands set the target size or add to it, either at once or by
 * interpolation over a given number of seconds. Others set the center, two damage values or two
 * warning values, or report the current size. Changes log the new and old values through table
 * messages, and most wrong argument counts throw CommandIncorrectArgsException.
 */
package unnamed;

import java.util.List;

public class TimerCommand extends CommandBase
{
	@Override
	public String getCommandName()
	{
		return StringTable5.strings[~0x7ea1 & 0x53de];
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector vector)
	{
		// The first argument is completed from six subcommand names; later positions depend on
		// which subcommand was typed.
		if (args.length == 1)
			return completeArgs(args, StringTable2.strings[~0x7cd1 & 0x120d], StringTable5.strings[0x3b7e & ~0x7e99], StringTable4.strings[~0x1c48 & 0x1fb9], StringTable5.strings[0x2ff0 & ~0x7e8f], StringTable2.strings[~0x5de5 & 0x4771], StringTable5.strings[0x4377 & ~0x7689]);
		else if (args.length == 2 && args[0].equals(StringTable4.strings[0x2bb9 & 0x17b7]))
			return completeArgs(args, new String[] { StringTable5.strings[0x97b & 0x356a], StringTable5.strings[0x296d & ~0x7e82] });
		else if (args.length >= 2 && args.length <= 3 && args[0].equals(StringTable5.strings[~0x1699 & 0x766]))
			return this.completeCoordinate(args, 1, vector);
		else if (args.length == 2 && args[0].equals(StringTable5.strings[0x170 & ~0x7a8b]))
			return completeArgs(args, new String[] { StringTable2.strings[0xaaa & ~0x5df5], StringTable2.strings[0x41e & 0x224e] });
		else
			return null;
	}

	@Override
	public void execute(CommandSender sender, String[] args)
			throws CommandUsageException, CommandIncorrectArgsException
	{
		// At least the subcommand name is required.
		if (args.length < 1)
			throw new CommandIncorrectArgsException(StringTable5.strings[0x195f & ~0x5c80]);

		// getTimer returns the world border of worldServers[0], so only the first world's timer
		// changes.
		TickTimer timer = this.getTimer();

		if (args[0].equals(StringTable2.strings[0x16ef & 0xa0c]))
		{
			if (args.length == 2 || args.length == 3)
			{
				// phaseLength is the target size before the change; it is the start of the
				// interpolation and appears in the messages.
				double phaseLength = timer.getTargetSize();
				// The new size must be between 1 and 60000000.
				double dt = this.parseDoubleInRange(args[1], 1.0, 60 * 1000 * 1000);
				// Seconds are multiplied by 1000, and the cap of Long.MAX_VALUE / 1000 keeps that
				// product from overflowing; 30 becomes 30000.
				long ticks = (args.length > 2) ? (1000 * this.parseLongInRange(args[2], 0, Long.MAX_VALUE / 1000)) : 0;
				// Zero or missing seconds set the size at once instead of interpolating.
				if (ticks > 0)
				{
					// lerpSize receives the old target, the new size and the duration multiplied
					// by 1000.
					timer.lerpSize(phaseLength, dt, ticks);
					// Shrinking and growing pick different messages, and the seconds are shown by
					// dividing back by 1000.
					if (phaseLength > dt)
						logMessage(sender, this, StringTable5.strings[0x17b & ~0x4e1a], String.format(StringTable5.strings[0x16a & ~0x7c0d], dt), String.format(StringTable5.strings[0x1763 & ~0x5689], phaseLength), Long.toString(ticks / 1000));
					else
						logMessage(sender, this, StringTable5.strings[0x363 & 0x15eb], String.format(StringTable5.strings[0x963 & ~0x7a95], dt), String.format(StringTable5.strings[0x4de2 & ~0x7e8d], phaseLength), Long.toString(ticks / 1000));
				}
				else
				{
					timer.setSize(dt);
					logMessage(sender, this, StringTable5.strings[0x2974 & 0x1ec], String.format(StringTable5.strings[0xbe2 & 0x163], dt), String.format(StringTable5.strings[0x163 & ~0x7a99], phaseLength));
				}
			}
			else
				throw new CommandIncorrectArgsException(StringTable5.strings[0x7369 & 0x174]);
		}
		else if (args[0].equals(StringTable2.strings[~0x7dcf & 0x25e]))
		{
			if (args.length == 2 || args.length == 3)
			{
				double phaseLength = timer.getTargetSize();
				// The argument is a delta bounded so that the result stays between 0 and 60000000;
				// a target of 100 with an argument of -30 gives 70.
				double dt = phaseLength + this.parseDoubleInRange(args[1], -phaseLength, 60 * 1000 * 1000 - phaseLength);
				// Added seconds extend the timer's remaining value; if getTimeRemaining returns
				// 5000 and args[2] is 10, ticks becomes 15000.
				long ticks = timer.getTimeRemaining() + ((args.length > 2) ? (1000 * this.parseLongInRange(args[2], 0, Long.MAX_VALUE / 1000)) : 0);
				// If the sum is not positive, the size is set at once.
				if (ticks > 0)
				{
					timer.lerpSize(phaseLength, dt, ticks);
					if (phaseLength > dt)
						logMessage(sender, this, StringTable5.strings[0xd67 & ~0x3e1e], String.format(StringTable5.strings[0x963 & 0x737a], dt), String.format(StringTable5.strings[0x21e2 & 0x436b], phaseLength), Long.toString(ticks / 1000));
					else
						logMessage(sender, this, StringTable5.strings[0x977 & 0x3363], String.format(StringTable5.strings[0xbe2 & 0x16a], dt), String.format(StringTable5.strings[0x5762 & 0x162], phaseLength), Long.toString(ticks / 1000));
				}
				else
				{
					timer.setSize(dt);
					logMessage(sender, this, StringTable5.strings[0x11f7 & 0x56c], String.format(StringTable5.strings[0x762 & 0x41fe], dt), String.format(StringTable5.strings[0x6162 & ~0x6299], phaseLength));
				}
			}
			else
				throw new CommandIncorrectArgsException(StringTable5.strings[~0x7612 & 0x567]);
		}
		else if (args[0].equals(StringTable5.strings[0x366 & ~0x7a88]))
		{
			if (args.length == 3)
			{
				// The sender's x and z, each offset by 0.5, are passed as the base values to
				// parseCoordinateValue.
				GridVector pos = sender.getPosition();
				double xDefault = pos.getX() + 0.5;
				double zDefault = pos.getZ() + 0.5;
				double x = this.parseCoordinateValue(xDefault, args[1], true);
				double z = this.parseCoordinateValue(zDefault, args[2], true);

				// Only x and z are set.
				timer.setCenter(x, z);

				logMessage(sender, this, StringTable5.strings[0xb68 & 0x216a], x, z);
			}
			else
				throw new CommandIncorrectArgsException(StringTable5.strings[~0x1898 & 0x1967]);
		}
		else if (args[0].equals(StringTable4.strings[0x3b1 & ~0x7c4e]))
		{
			// A second word that matches neither damage option passes through with no change, no
			// message and no error.
			if (args.length >= 2)
			{
				if (args[1].equals(StringTable5.strings[0x136a & ~0x5295]))
				{
					if (args.length == 3)
					{
						// The value must be at least 0, and the previous value is read before the
						// set so the message can show both.
						double v = this.parseDoubleMin(args[2], 0.0);
						double vPrev = timer.getDamageBuffer();
						timer.setDamageBuffer(v);
						logMessage(sender, this, StringTable5.strings[0x617c & 0x116d], String.format(StringTable5.strings[~0x6e8d & 0x21ee], v), String.format(StringTable5.strings[0xd62 & 0x2362], vPrev));
					}
					else
						throw new CommandIncorrectArgsException(StringTable5.strings[~0x1e80 & 0x136b]);
				}
				else if (args[1].equals(StringTable5.strings[0x17d & ~0x7892]))
				{
					if (args.length == 3)
					{
						// Same pattern as the first damage option, applied to the damage amount.
						double v = this.parseDoubleMin(args[2], 0.0);
						double vPrev = timer.getDamageAmount();
						timer.setDamageAmount(v);
						logMessage(sender, this, StringTable5.strings[0x477f & 0x216f], String.format(StringTable3.strings[~0x2c09 & 0x598], v), String.format(StringTable3.strings[0x1f3 & 0x6b90], vPrev));
					}
					else
						throw new CommandIncorrectArgsException(StringTable5.strings[0x517e & 0x216f]);
				}
			}
			else
				throw new CommandIncorrectArgsException(StringTable5.strings[0x769 & 0x49eb]);
		}
		else if (args[0].equals(StringTable5.strings[0x29f0 & 0x571]))
		{
			if (args.length >= 2)
			{
				// The third argument is parsed before the option word is checked, so a bad number
				// fails even under an unknown option; it must be at least 0.
				int lengthSeconds = (args.length > 2) ? this.parseIntMin(args[2], 0) : 0;
				if (args[1].equals(StringTable2.strings[0x68f & 0x121a]))
				{
					if (args.length == 3)
					{
						int prev = timer.getWarningTime();
						timer.setWarningTime(lengthSeconds);
						logMessage(sender, this, StringTable5.strings[0x49f3 & 0x1173], lengthSeconds, prev);
					}
					else
						throw new CommandIncorrectArgsException(StringTable5.strings[0x2d72 & 0x4173]);
				}
				else if (args[1].equals(StringTable2.strings[0x481e & ~0x5951]))
				{
					if (args.length == 3)
					{
						// The same parsed value is used here as a distance.
						int prev = timer.getWarningDistance();
						timer.setWarningDistance(lengthSeconds);
						logMessage(sender, this, StringTable5.strings[0x1175 & ~0x7a8a], lengthSeconds, prev);
					}
					else
						throw new CommandIncorrectArgsException(StringTable5.strings[0x2574 & 0x377]);
				}
			}
			else
				throw new CommandIncorrectArgsException(StringTable5.strings[0x171 & 0x1577]);
		}
		else if (args[0].equals(StringTable5.strings[0x57f & 0x6bf6]))
		{
			// This branch reads getCurrentSize, while the set and add branches read getTargetSize.
			double phaseLength = timer.getCurrentSize();
			// The stored result is the current length rounded to the nearest whole number, e.g.
			// 12.5 becomes 13.
			sender.setSelectedSlot(CommandKey.QUERY_RESULT, MathHelper.floor(phaseLength + 0.5));
			// The reply goes straight to the sender as a ChatComponent and is not passed through
			// logMessage.
			sender.sendMessage(new ChatComponent(StringTable5.strings[0x177 & ~0x6600], String.format(StringTable5.strings[0x2179 & ~0x6287], phaseLength)));
		}
		// Incorrect command
		else
			throw new CommandIncorrectArgsException(StringTable5.strings[~0x7280 & 0x15f]);
	}

	protected TickTimer getTimer()
	{
		// The world border object of worldServers[0] serves as the TickTimer.
		return Clock.getInstance().worldServers[0].getWorldBorder();
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return StringTable5.strings[0x1ff & ~0x3ca0];
	}
}
