/*
 * Gives, removes or clears status effects on one living target. execute resolves the target from
 * the first argument. It then either clears every active effect, or resolves an effect by number
 * or name and checks it against the effect table. Optional duration, amplifier and particle
 * arguments shape the new effect, and a duration of zero removes that effect instead of adding it.
 */
package unnamed;

import java.util.List;

public class CommandEffect extends CommandBase
{
	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(final CommandSender sender, final String[] args) throws CommandFailure
	{
		if (args.length < 2)
		{
			throw new CommandIncorrectArgsException(ContainerKeys.strings[~0x7e52 & 0x2dbf]);
		}
		else
		{
			final LivingEntity entitylivingbase = findTarget(sender, args[0], LivingEntity.class);

			// One specific word in place of the effect clears all active effects, and fails if the
			// target has none.
			if (args[1].equals(StringTable4.strings[0x7f7 & 0x2f2]))
			{
				if (entitylivingbase.getActivePotionEffects().isEmpty())
				{
					throw new CommandFailure(ContainerKeys.strings[0x71be & ~0x7011], entitylivingbase.getName());
				}

				entitylivingbase.clearActivePotions();
				logMessage(sender, this, ContainerKeys.strings[0x41ef & ~0x6e40], new Object[] {entitylivingbase.getName()});
			}
			else
			{
				int effectId;

				try
				{
					// A number of at least 1 is tried first. If it does not parse, the argument is
					// looked up as an effect name, and when that also fails the original parse
					// error is rethrown.
					effectId = parseIntMin(args[1], 1);
				}
				catch (final CommandUsageException commandusageexception)
				{
					final KeyMapping potion = KeyMapping.fromName(args[1]);

					if (potion == null)
					{
						throw commandusageexception;
					}

					effectId = potion.effectId;
				}

				// Defaults when no duration is given: 30 seconds, held as 600 ticks, with
				// amplifier 0.
				int validatedDuration = 600;
				int duration = 30;
				int validatedAmplifier = 0;

				// An id taken from a name lookup is not range-checked by the parse, so the table
				// bounds and an empty slot are both tested here.
				if (effectId < 0 || effectId >= KeyMapping.effectArray.length || KeyMapping.effectArray[effectId] == null)
				{
					throw new CommandUsageException(ContainerKeys.strings[0x1b3 & 0x51b3], new Object[] {Integer.valueOf(effectId)});
				}

				final KeyMapping potion1 = KeyMapping.effectArray[effectId];

				if (args.length >= 3)
				{
					// Instant effects take the given value as it is; others multiply seconds by
					// 20, so 30 becomes 600 and the maximum of 1000000 becomes 20000000, well
					// within int range.
					duration = parseIntInRange(args[2], 0, 1000000);

					if (potion1.isInstant())
					{
						validatedDuration = duration;
					}
					else
					{
						validatedDuration = duration * 20;
					}
				}
				else if (potion1.isInstant())
				{
					// Without a duration argument, an instant effect gets length 1 while duration
					// stays 30, so it is still applied below.
					validatedDuration = 1;
				}

				if (args.length >= 4)
				{
					validatedAmplifier = parseIntInRange(args[3], 0, 255);
				}

				// Particles are shown unless a fifth argument equals one specific word, ignoring
				// case.
				boolean showParticles = args.length < 5 || !StringTable.strings[~0x7f00 & 0x8ea].equalsIgnoreCase(args[4]);

				// Only an explicit duration of 0 reaches the removal branch, which fails when the
				// effect is not active.
				if (duration > 0)
				{
					final PotionEffect potioneffect = new PotionEffect(effectId, validatedDuration, validatedAmplifier, false, showParticles);
					entitylivingbase.addPotionEffect(potioneffect);
					logMessage(sender, this, ContainerKeys.strings[0x63f1 & 0x1be], new Object[] {new ChatComponent(potioneffect.getEffectName()), Integer.valueOf(effectId), Integer.valueOf(validatedAmplifier), entitylivingbase.getName(), Integer.valueOf(duration)});
				}
				else
				{
					if (!entitylivingbase.isPotionActive(effectId))
					{
						throw new CommandFailure(ContainerKeys.strings[0x3b3 & 0xdb2], new Object[] {new ChatComponent(potion1.getName()), entitylivingbase.getName()});
					}

					entitylivingbase.removePotionEffect(effectId);
					logMessage(sender, this, ContainerKeys.strings[0x51b1 & 0x25f5], new Object[] {new ChatComponent(potion1.getName()), entitylivingbase.getName()});
				}
			}
		}
	}

	/**
	 * Gets the usage string of the command
	 */
	@Override
	public String getUsage(final CommandSender sender)
	{
		return ContainerKeys.strings[0x41ad & 0x31fd];
	}

	/**
	 * Returns the level of permission required by the sender to execute this command.
	 */
	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	/**
	 * Returns true only for the first argument.
	 */
	@Override
	public boolean checkArgs(final String[] args, final int index)
	{
		return index == 0;
	}

	/**
	 * Returns completion options for the given arguments.
	 */
	@Override
	public List<String> tabComplete(final CommandSender sender, final String[] args, final GridVector pos)
	{
		// The first argument completes to player names, the second to effect keys and the fifth to
		// two fixed words; other positions yield null.
		return args.length == 1 ? completeArgs(args, getPlayerNames()) : (args.length == 2 ? completeFromCollection(args, KeyMapping.getEffectKeys()) : (args.length == 5 ? completeArgs(args, StringTable.strings[0x20ee & 0x4fa], StringTable.strings[~0x3e09 & 0x2e7]) : null));
	}

	protected String[] getPlayerNames()
	{
		return Clock.getInstance().getPlayerNames();
	}

	/**
	 * Gets the name of the command.
	 */
	@Override
	public String getCommandName()
	{
		return ContainerKeys.strings[~0x1e52 & 0x9be];
	}
}
