/*
 * Removes items from a player's inventory and reports how many were removed. The arguments are
 * optional, in order: player (default: the sender, who must be a player), an item id from
 * Item.registryById, two integers of at least -1 (each -1 when absent), and tag text from the
 * fifth argument on. After removal it syncs the inventory and, outside creative mode, calls
 * sendEffectReset.
 */
package unnamed;

import java.util.List;

public class CommandSkillUp extends CommandBase
{

	@Override
	public String getCommandName()
	{
        return NbtKeysW.strings[0xaf2 & 0x16fa];
	}

	@Override
	public String getUsage(CommandSender sender)
	{
        return NbtKeysW.strings[~0x5908 & 0x1af3];
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
	{
		// The first argument completes from player names, the second from item registry keys.
		return args.length == 1 ? completeArgs(args, this.getPlayerNames()) : (args.length == 2 ? completeFromCollection(args, Item.registryById.getKeys()) : null);
	}

	protected String[] getPlayerNames()
	{
		return Clock.getInstance().getPlayerNames();
	}

	@Override
	public boolean checkArgs(String[] args, int index)
	{
		return index == 0;
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailure
	{
		Player player = args.length == 0 ? asPlayer(sender) : getPlayer(sender, args[0]);
		Item item = args.length >= 2 ? parseSkill(sender, args[1]) : null;
		int min = args.length >= 3 ? parseIntMin(args[2], -1) : -1;
		int max = args.length >= 4 ? parseIntMin(args[3], -1) : -1;
		CompoundTag compoundNbt = null;
		if (args.length >= 5)
		{
			try
			{
				compoundNbt = NbtParser.parse(joinArgs(args, 4));
			}
			catch (NbtParseException ex)
			{
                throw new CommandFailure(NbtKeysW.strings[0x6f6 & 0x42f4], ex.getMessage());
			}
		}

		int count = player.inventory.removeMatching(item, min, max, compoundNbt);
		player.defaultInteraction.detectAndSendChanges();
		if (!player.abilities.creativeMode)
			player.sendEffectReset();

        // The count is recorded before the zero check, so a failed run still stores 0.
        sender.setSelectedSlot(CommandKey.AFFECTED_ITEMS, count);

		// If nothing was removed, it fails with the player's name; otherwise a fourth argument of
		// 0 sends the count straight to the sender instead of logging it.
		if (count == 0)
            throw new CommandFailure(NbtKeysW.strings[~0x1c02 & 0x12f5], player.getName());
		else if (max == 0)
            sender.sendMessage(new ChatComponent(NbtKeysW.strings[0x42f6 & ~0x7409], player.getName(), count));
		else
            this.logMessage(sender, this, NbtKeysW.strings[0x3f7 & 0xaf7], player.getName(), count);
	}
}
