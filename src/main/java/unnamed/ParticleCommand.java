/*
 * Spawns particles in the sender's server world from at least 8 arguments. The first argument
 * names a particle type and can carry extra integer parameters. The position is given relative to
 * the sender, followed by four more numbers, an optional count and an optional flag. In a world
 * that is not a WorldServer, nothing is spawned or logged.
 */
package unnamed;

import java.util.List;

public class ParticleCommand extends CommandBase {
	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getUsage(CommandSender sender) {
		return FallbackStrings.strings[0x617d & 0xd5e];
	}

	/**
	 * Gets the name of the command
	 */
	@Override
	public String getCommandName() {
		return NameTable.strings[~0x5856 & 0x53bb];
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
		return args.length == 1 ? completeArgs(args, ParticleType.getNames()) : args.length > 1 && args.length <= 4 ? completePosition(args, 1, pos) : args.length == 10 ? completeArgs(args, new String[] { NameTable.strings[0x1acb & ~0x7d3c], StringTable.strings[~0x78c1 & 0x113f] }) : null;
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailure {
		if (args.length < 8) {
			throw new CommandIncorrectArgsException(FallbackStrings.strings[0x115d & ~0x5621]);
		}
		boolean flag = false;
		ParticleType enumparticletypes = null;

		// Takes the first match in values() order. Types that take arguments match by prefix, so
		// their parameters can follow the name. Other types must match exactly.
		for (ParticleType enumparticletypes1 : ParticleType.values()) {
			if (enumparticletypes1.hasArguments()) {
				if (args[0].startsWith(enumparticletypes1.getName())) {
					flag = true;
					enumparticletypes = enumparticletypes1;
					break;
				}
			} else if (args[0].equals(enumparticletypes1.getName())) {
				flag = true;
				enumparticletypes = enumparticletypes1;
				break;
			}
		}

		if (!flag) {
			throw new CommandFailure(FallbackStrings.strings[0x2d7d & 0x51dd], new Object[] { args[0] });
		} else {
			String s = args[0];
			Vec3 vec3d = sender.getStatistics();
			// Each value is rounded through float before use. This applies to the coordinates,
			// which are relative to the sender position, and to the next four numbers.
			double d6 = (double) ((float) parseCoordinateValue(vec3d.xCoord, args[1], true));
			double d0 = (double) ((float) parseCoordinateValue(vec3d.yCoord, args[2], true));
			double d1 = (double) ((float) parseCoordinateValue(vec3d.zCoord, args[3], true));
			double d2 = (double) ((float) parseDouble(args[4]));
			double d3 = (double) ((float) parseDouble(args[5]));
			double d4 = (double) ((float) parseDouble(args[6]));
			double d5 = (double) ((float) parseDouble(args[7]));
			int i = 0;

			if (args.length > 8) {
				// The count defaults to 0, and negative values are rejected.
				i = parseIntMin(args[8], 0);
			}

			boolean flag1 = args.length > 9 && StringTable.strings[0x13e & 0xdbf].equals(args[9]);
			World world = sender.getInventory();

			if (world instanceof WorldServer) {
				WorldServer worldserver = (WorldServer) world;
				int[] aint = new int[enumparticletypes.getArgumentCount()];

				if (enumparticletypes.hasArguments()) {
					// The name is split into at most 3 parts. The parts after the first fill aint
					// in order, and a part that is not a number fails with the whole argument.
					String[] astring = args[0].split(NbtKeysW.strings[0x1bdf & 0x3db], 3);

					for (int j = 1; j < astring.length; ++j) {
						try {
							aint[j - 1] = Integer.parseInt(astring[j]);
						} catch (NumberFormatException e) {
							throw new CommandFailure(FallbackStrings.strings[~0x6222 & 0x635d], new Object[] { args[0] });
						}
					}
				}

				worldserver.spawnParticlesInRange(enumparticletypes, flag1, d6, d0, d1, i, d2, d3, d4, d5, aint);
				// The logged count uses Math.max, so a count of 0 is reported as 1.
				logMessage(sender, this, FallbackStrings.strings[0x2b5e & ~0x7e20], new Object[] { s, Integer.valueOf(Math.max(i, 1)) });
			}
		}
	}

	/**
	 * Return the required permission level for this command.
	 */
	@Override
	public int getPermissionLevel() {
		return 2;
	}
}
