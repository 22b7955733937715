/*
 * Spawns an entity by name at the sender's position or at three given coordinates, optionally
 * built from a tag written after the coordinates. The name is stored into that tag and the tag is
 * loaded into an entity, which is placed, spawned, and then has any entities nested in its tag
 * stacked on it. One fixed name takes a separate path that adds an EntityEvokerFangs through
 * addWeatherEffect without using any tag. Failures at each stage throw CommandFailure.
 */
package unnamed;

import java.util.List;

public class FillCommand2 extends CommandBase
{
	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
	{
		// The first argument completes from known entity names, and arguments two to four complete
		// as coordinates relative to pos. Anything later gets no suggestions.
		return args.length == 1 ? completeFromCollection(args, EntityList.getEntityNames()) : (args.length > 1 && args.length <= 4 ? completePosition(args, 1, pos) : null);
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailure
	{
		if (args.length < 1)
		{
			throw new CommandIncorrectArgsException(StringTable2.strings[0x6c9 & ~0x7e37]);
		}
		else
		{
			String entityName = args[0];
			GridVector pos = sender.getPosition();
			Vec3 stats = sender.getStatistics();
			double x = stats.xCoord;
			double y = stats.yCoord;
			double z = stats.zCoord;

			// Coordinates replace the defaults only when all three are given, so with one or two
			// of them the sender's values stand. The x and z calls pass true and y passes false.
			// pos is rebuilt from the parsed doubles so the load check below tests the target
			// spot.
			if (args.length >= 4)
			{
				x = parseCoordinateValue(x, args[1], true);
				y = parseCoordinateValue(y, args[2], false);
				z = parseCoordinateValue(z, args[3], true);
				pos = new GridVector(x, y, z);
			}

			World world = sender.getInventory();

			if (!world.isBlockLoaded(pos))
			{
				throw new CommandFailure(StringTable2.strings[0x3f9 & 0x4cb]);
			}
			else if (StringTable2.strings[0x4bce & ~0x5f34].equals(entityName))
			{
				world.addWeatherEffect(new EntityEvokerFangs(world, x, y, z));
				logMessage(sender, this, StringTable2.strings[0x63cb & 0x4cf]);
			}
			else
			{
				CompoundTag tag = new CompoundTag();
				// Records whether a tag was supplied, as 0 or 1. It decides below whether a mob
				// gets its randomized setup.
				int hasTag = 0;

				if (args.length >= 5)
				{
					// Everything from the fifth argument onward is merged into one component, so a
					// tag containing spaces survives argument splitting.
					TextComponent text = buildComponent(sender, args, 4);

					try
					{
						tag = NbtParser.parse(text.getUnformattedComponentText());
						hasTag = 1;
					}
					catch (NbtParseException exception)
					{
						throw new CommandFailure(StringTable2.strings[0x4cc & 0x42cc], exception.getMessage());
					}
				}

				// The name is written after parsing, so it overrides any value the supplied tag
				// held under that key.
				tag.putString(StringTable2.strings[0x12ed & 0x21cf], entityName);
				Entity entity;

				try
				{
					entity = EntityList.loadEntityFromNbt(tag, world);
				}
				catch (RuntimeException exception)
				{
					// Any runtime error while loading is reported as a CommandFailure rather than
					// escaping.
					throw new CommandFailure(StringTable2.strings[~0x7b30 & 0xee]);
				}

				if (entity == null)
				{
					throw new CommandFailure(StringTable2.strings[0x44ce & 0x39cf]);
				}
				else
				{
					// Position is forced to the command's coordinates while keeping whatever
					// rotation the loaded entity has.
					entity.setLocationAndAngles(x, y, z, entity.rotationYaw, entity.rotationPitch);

					// Only entities spawned without a tag get randomizeSpeed, so values from a
					// supplied tag are not replaced.
					if (hasTag == 0 && entity instanceof OwnableMob)
					{
						((OwnableMob)entity).randomizeSpeed(world.getDifficultyForLocation(new GridVector(entity)), null);
					}

					world.spawnEntity(entity);
					CompoundTag chain = tag;
					Entity next;

					// Each pass loads a nested compound as the next entity, spawns it at the same
					// point, mounts the current entity on it, and then moves chain one level
					// deeper. The loop ends when chain has no type 10 entry under its key, or when
					// a nested load returns null, because that null becomes current.
					for (Entity current = entity; current != null && chain.hasType(StringTable2.strings[~0x1f30 & 0x10cf], 10); current = next)
					{
						next = EntityList.loadEntityFromNbt(chain.getCompound(StringTable2.strings[0xacf & 0x40cf]), world);

						if (next != null)
						{
							next.setLocationAndAngles(x, y, z, next.rotationYaw, next.rotationPitch);
							world.spawnEntity(next);
							current.mountEntity(next);
						}

						chain = chain.getCompound(StringTable2.strings[0x5adf & 0x1cf]);
					}

					logMessage(sender, this, StringTable2.strings[~0xf24 & 0x2eb]);
				}
			}
		}
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return StringTable2.strings[~0x2735 & 0xcc];
	}

	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getCommandName()
	{
		return StringTable2.strings[0x44cf & 0x21e7];
	}
}
