/*
 * Merges a parsed NBT compound into the tile entity at a block position given by the first three
 * arguments; the tag text starts at the fourth. It serializes the tile, merges into a copy,
 * rewrites the position keys, rejects an unchanged result, then loads the copy back and marks the
 * tile and block for update. AFFECTED_BLOCKS is set to 0 first and to 1 only after a successful
 * write.
 */
package unnamed;

import java.util.List;

public class CommandSetNbt extends CommandBase
{

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
    public String getCommandName()
	{
        return NameTable.strings[0x1bb8 & 0x41b2];
	}

	@Override
	public String getUsage(CommandSender sender)
	{
        return NameTable.strings[0x25b9 & 0x5bf5];
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailure
	{
		if (args.length < 4)
			throw new CommandIncorrectArgsException(NameTable.strings[~0x7e4c & 0x1f1]);

        sender.setSelectedSlot(CommandKey.AFFECTED_BLOCKS, 0);
		// isBlock is false, so coordinates get no +0.5, and Y must lie within 0 to 256.
		GridVector pos = parsePosition(sender, args, 0, false);

        World world = sender.getInventory();
		if (!world.isBlockLoaded(pos))
            throw new CommandFailure(NameTable.strings[0x1b2 & 0x21b6]);
		TileEntity tile = world.getTileEntity(pos);
		if (tile == null)
            throw new CommandFailure(NameTable.strings[0x27b7 & 0x9b3]);

        CompoundTag original = new CompoundTag();
		tile.writeData(original);
        // The copy keeps the original intact for the equality check after the merge.
        CompoundTag changed = (CompoundTag) original.copy();
		CompoundTag toMerge;
		try
		{
			toMerge = NbtParser.parse(buildComponent(sender, args, 3).getUnformattedComponentText());
		}
		catch (NbtParseException ex)
		{
            throw new CommandFailure(NameTable.strings[~0x6e4b & 0x1be], ex.getMessage());
		}

		changed.merge(toMerge);
        // The position is written after the merge under three NameTable keys, so any values the
        // user tag set under those keys are overwritten.
        changed.putInt(NameTable.strings[0x548b & 0x18b], pos.getX());
        changed.putInt(NameTable.strings[0x8ad & ~0x6f32], pos.getY());
        changed.putInt(NameTable.strings[0x2b8f & 0x40ef], pos.getZ());
        if (changed.equals(original))
            throw new CommandFailure(NameTable.strings[~0x3e0a & 0x1b5], changed.toString());

        tile.readData(changed);
		tile.markDirty();
		world.markBlockForUpdate(pos);
        sender.setSelectedSlot(CommandKey.AFFECTED_BLOCKS, 1);
        logMessage(sender, this, NameTable.strings[0x61b7 & 0x11f6], changed.toString());
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
	{
		// Completes the first three arguments from pos; for example, two arguments suggest pos's
		// Y.
		return args.length > 0 && args.length <= 3 ? completePosition(args, 0, pos) : null;
	}
}
