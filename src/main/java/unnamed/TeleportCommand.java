/*
 * Moves an entity either to another entity or to coordinates with optional yaw and pitch. An even
 * argument count means the first argument names the entity to move and every later index shifts by
 * one; an odd count moves the sender as a player. Players are moved through their connection, with
 * relative parts flagged. Other entities get absolute values set directly.
 */
package unnamed;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class TeleportCommand extends CommandBase
{
	@Override
	public String getUsage(CommandSender sender)
	{
		return ContainerKeys.strings[~0x740f & 0x3e0];
	}

	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getCommandName()
	{
		return ContainerKeys.strings[0x5fff & 0x3df];
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
	{
		// Player names are offered for the first two arguments only.
		return args.length != 1 && args.length != 2 ? null : completeArgs(args, Clock.getInstance().getPlayerNames());
	}

	@Override
	public boolean checkArgs(String[] args, int i)
	{
		return i == 0;
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailure
	{
		if (args.length < 1)
		{
			throw new CommandIncorrectArgsException(ContainerKeys.strings[~0x740f & 0x7e1]);
		}
		else
		{
			int argOffset = 0;
			Entity target;

			// Counts 2, 4 and 6 carry an explicit target. For example, "a b" moves a to b while
			// "b" moves the sender to b. Counts 3 and 5, and any count from 7 up, use the sender.
			if (args.length == 2 || args.length == 4 || args.length == 6)
			{
				target = findTargetAny(sender, args[0]);
				argOffset = 1;
			}
			else
			{
				target = asPlayer(sender);
			}

			if (args.length == 1 || args.length == 2)
			{
				// With one or two arguments, the last one is the destination entity, and it must
				// share the target's world.
				Entity destination = findTargetAny(sender, args[args.length - 1]);

				if (destination.world != target.world)
				{
					throw new CommandFailure(ContainerKeys.strings[~0x3c1c & 0xfe6]);
				}

				target.mountEntity((Entity)null);

				if (target instanceof Player)
				{
					((Player)target).connection.teleport(destination.posX, destination.posY, destination.posZ, destination.rotationYaw, destination.rotationPitch);
				}
				else
				{
					target.setLocationAndAngles(destination.posX, destination.posY, destination.posZ, destination.rotationYaw, destination.rotationPitch);
				}

				logMessage(sender, this, ContainerKeys.strings[0x63eb & 0xbe7], new Object[] {target.getName(), destination.getName()});
			}
			else
			{
				// Three coordinates must follow the offset. With three arguments x, y and z sit at
				// indices 0 to 2; with four they sit at 1 to 3.
				if (args.length < argOffset + 3)
				{
					throw new CommandIncorrectArgsException(ContainerKeys.strings[0x23e0 & 0x1bf6]);
				}

				// When the target has no world, the command does nothing and logs nothing.
				if (target.world != null)
				{
					int argIndex = argOffset + 1;
					CommandResult hx = parseCoordinateResult(target.posX, args[argOffset], true);
					CommandResult hy = parseCoordinateInRange(target.posY, args[argIndex++], 0, 0, false);
					CommandResult hz = parseCoordinateResult(target.posZ, args[argIndex++], true);
					// Yaw and pitch fall back to fixed table strings when their arguments are
					// absent, and argIndex advances only past arguments that exist.
					CommandResult hYaw = parseCoordinateResult(target.rotationYaw, args.length > argIndex ? args[argIndex++] : ContainerKeys.strings[0x47e0 & ~0x661d], false);
					CommandResult hPitch = parseCoordinateResult(target.rotationPitch, args.length > argIndex ? args[argIndex] : ContainerKeys.strings[0x1e6 & 0x39e9], false);

					if (target instanceof Player)
					{
						// Each relative value adds its flag, so setPlayerLocation can treat that
						// value as an offset. Pitch maps to X_ROT and yaw to Y_ROT.
						Set<RelativeFlag> set = EnumSet.<RelativeFlag>noneOf(RelativeFlag.class);

						if (hx.isRelative())
						{
							set.add(RelativeFlag.X);
						}

						if (hy.isRelative())
						{
							set.add(RelativeFlag.Y);
						}

						if (hz.isRelative())
						{
							set.add(RelativeFlag.Z);
						}

						if (hPitch.isRelative())
						{
							set.add(RelativeFlag.X_ROT);
						}

						if (hYaw.isRelative())
						{
							set.add(RelativeFlag.Y_ROT);
						}

						float yaw = (float)hYaw.getOffset();

						// Only absolute angles are wrapped; a relative one keeps its raw offset.
						if (!hYaw.isRelative())
						{
							yaw = MathHelper.wrapDegrees(yaw);
						}

						float pitch = (float)hPitch.getOffset();

						if (!hPitch.isRelative())
						{
							pitch = MathHelper.wrapDegrees(pitch);
						}

						// A pitch beyond straight up or down is folded back. For example, pitch
						// 100 becomes 180 - 100 = 80 and yaw gains 180, which gives the same
						// facing within the range of -90 to 90.
						if (pitch > 90.0F || pitch < -90.0F)
						{
							pitch = MathHelper.wrapDegrees(180.0F - pitch);
							yaw = MathHelper.wrapDegrees(yaw + 180.0F);
						}

						target.mountEntity((Entity)null);
						((Player)target).connection.setPlayerLocation(hx.getOffset(), hy.getOffset(), hz.getOffset(), yaw, pitch, set);
						target.setRotationYawHead(yaw);
					}
					else
					{
						// Non-player entities always use getAbsolute for the angles and the
						// position, and the relative flags are not used.
						float yaw = (float)MathHelper.wrapDegrees(hYaw.getAbsolute());
						float pitch = (float)MathHelper.wrapDegrees(hPitch.getAbsolute());

						if (pitch > 90.0F || pitch < -90.0F)
						{
							pitch = MathHelper.wrapDegrees(180.0F - pitch);
							yaw = MathHelper.wrapDegrees(yaw + 180.0F);
						}

						target.setLocationAndAngles(hx.getAbsolute(), hy.getAbsolute(), hz.getAbsolute(), yaw, pitch);
						target.setRotationYawHead(yaw);
					}

					// The message reports absolute coordinates in both branches, including when a
					// player was moved by relative offsets.
					logMessage(sender, this, ContainerKeys.strings[0x1be1 & 0x63e9], new Object[] {target.getName(), Double.valueOf(hx.getAbsolute()), Double.valueOf(hy.getAbsolute()), Double.valueOf(hz.getAbsolute())});
				}
			}
		}
	}
}
