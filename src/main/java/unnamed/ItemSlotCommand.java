/*
 * Runs a command that puts an item stack into one slot, or empties it. The first argument picks
 * the target: an entity found by selector, or a tile entity at a parsed position. Slot labels are
 * turned into numbers through a static table that is filled once. The item name, count, damage and
 * optional tag text are parsed in order, using a moving argument index. The AFFECTED_ITEMS value
 * of the sender is set to 0 first, then set to the count on success.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * The subclass hook is getSlotNames, which supplies the second-argument completions in the entity
 * mode.
 */
public class ItemSlotCommand extends CommandBase {
	/**
	 * Define string labels for mapping to item slots.
	 */
	private static final Map<String, Integer> slotIndices = Maps.newHashMap();

	static {
		// 54 labels, suffixes 0 to 53, map to slots 0 to 53.
		for (int i = 0; i < 9 * 6; ++i) {
			slotIndices.put(ClientStringTable.strings[~0x7c02 & 0x5fdd] + i, Integer.valueOf(i));
		}

		for (int i = 0; i < 9; ++i) {
			slotIndices.put(ClientStringTable.strings[0x23de & ~0x2c21] + i, Integer.valueOf(i));
		}

		// Labels with suffixes 0 to 26 are shifted by 9. For example, suffix 4 maps to slot 13.
		for (int i = 0; i < 9 * 3; ++i) {
			slotIndices.put(ClientStringTable.strings[0x7df & ~0x4420] + i, Integer.valueOf(9 + i));
		}

		for (int i = 0; i < 9 * 3; ++i) {
			// Suffixes 0 to 26 map to slots 200 to 226.
			slotIndices.put(ClientStringTable.strings[0x5bed & 0x3f0] + i, Integer.valueOf(200 + i));
		}

		for (int i = 0; i < 4 * 2; ++i) {
			slotIndices.put(ClientStringTable.strings[0x23e1 & 0x13eb] + i, Integer.valueOf(300 + i));
		}

		// The loop bound 5 + 7 + 3 gives 15 labels, mapped to slots 500 to 514.
		for (int i = 0; i < 5 + 7 + 3; ++i) {
			slotIndices.put(ClientStringTable.strings[0x3e2 & ~0x7c1d] + i, Integer.valueOf(500 + i));
		}

		// These single labels have no numeric suffix. Each is bound to one fixed slot number.
		slotIndices.put(ClientStringTable.strings[0xbff & 0x3e3], Integer.valueOf(99));
		slotIndices.put(ClientStringTable.strings[0x3ee & 0x23f4], Integer.valueOf(103));
		slotIndices.put(ClientStringTable.strings[0x3ed & 0x1be5], Integer.valueOf(102));
		slotIndices.put(ClientStringTable.strings[0x23fe & 0x13e6], Integer.valueOf(101));
		slotIndices.put(ClientStringTable.strings[~0x7800 & 0x23e7], Integer.valueOf(100));
		slotIndices.put(ClientStringTable.strings[0x43e8 & ~0x5c02], Integer.valueOf(400));
		slotIndices.put(ClientStringTable.strings[0x4feb & 0x3f9], Integer.valueOf(401));
		slotIndices.put(ClientStringTable.strings[0x7fea & 0x3fa], Integer.valueOf(499));
	}

	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getUsage(CommandSender sender) {
		return ClientStringTable.strings[0x73f4 & ~0x7c28];
	}

	/**
	 * Looks up an exact label. An unknown label throws a CommandFailure that carries the name,
	 * rather than returning a default slot.
	 */
	private int slotIndex(String name) throws CommandFailure {
		if (!slotIndices.containsKey(name)) {
			throw new CommandFailure(ClientStringTable.strings[0x3dc & ~0x6c23], new Object[] { name });
		} else {
			return ((Integer) slotIndices.get(name)).intValue();
		}
	}

	/**
	 * Return the required permission level for this command.
	 */
	@Override
	public int getPermissionLevel() {
		return 2;
	}

	/**
	 * Return whether the specified command parameter index is a username parameter.
	 */
	@Override
	public boolean checkArgs(String[] args, int index) {
		// Argument 1 counts as a username only when argument 0 selects the entity mode.
		return args.length > 0 && args[0].equals(ClientStringTable.strings[0x7fd & 0x6bd7]) && index == 1;
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailure {
		if (args.length < 1) {
			throw new CommandIncorrectArgsException(ClientStringTable.strings[0x3f4 & 0x3bd7]);
		}

		boolean isTarget;

		if (args[0].equals(ClientStringTable.strings[0x17f5 & 0xbdd])) {
			isTarget = false;
		} else {
			if (!args[0].equals(NbtKeysW.strings[0x33fc & ~0x3405])) {
				throw new CommandIncorrectArgsException(ClientStringTable.strings[~0x7c03 & 0x7d4]);
			}

			isTarget = true;
		}

		int slot;

		// Checks the minimum length for each mode. The target mode needs the mode, three
		// coordinates, a slot and an item, so 6 arguments. The entity mode needs the mode, an
		// entity, a slot and an item, so 4 arguments.
		if (isTarget) {
			if (args.length < 6) {
				throw new CommandIncorrectArgsException(ClientStringTable.strings[0x3d7 & 0x37de]);
			}

			slot = 4;
		} else {
			if (args.length < 4) {
				throw new CommandIncorrectArgsException(ClientStringTable.strings[0xfff & 0x3d7]);
			}

			slot = 2;
		}

		// The post-increment reads the slot label, then leaves slot pointing at the item name. For
		// example, in target mode the label is read from args[4] and the item from args[5].
		int slotIndex = slotIndex(args[slot++]);
		Item item;

		try {
			item = parseSkill(sender, args[slot]);
		} catch (CommandUsageException cex) {
			// An item name that fails to parse is still accepted if it resolves to the air block.
			// The item then becomes null, which means the slot is emptied.
			if (Block.getBlockByName(args[slot]) == Blocks.AIR) {
				item = null;
			} else {
				throw cex;
			}
		}

		++slot;
		// The count defaults to 1 and must be between 1 and 64. Damage defaults to 0. For example,
		// "... label item 5" gives count 5 and damage 0.
		int count = args.length > slot ? parseIntInRange(args[slot++], 1, 64) : 1;
		int damage = args.length > slot ? parseInt(args[slot++]) : 0;
		ItemStack itemData = new ItemStack(item, count, damage);

		// Any remaining arguments are joined and parsed as tag text. A parse error is rethrown as
		// a CommandFailure with the parser's message.
		if (args.length > slot) {
			String data = buildComponent(sender, args, slot).getUnformattedComponentText();

			try {
				itemData.setTag(NbtParser.parse(data));
			} catch (NbtParseException e) {
				throw new CommandFailure(ClientStringTable.strings[~0x7404 & 0x3d8], new Object[] { e.getMessage() });
			}
		}

		// A stack with no item is stored as null, so both modes clear the slot.
		if (itemData.getItem() == null) {
			itemData = null;
		}

		if (isTarget) {
			// The sender is reset to 0 before the lookups that can throw, so a failure leaves 0
			// affected items.
			sender.setSelectedSlot(CommandKey.AFFECTED_ITEMS, 0);
			GridVector pos = parsePosition(sender, args, 1, false);
			TileEntity tile = sender.getInventory().getTileEntity(pos);

			if (!(tile instanceof ItemInventory)) {
				throw new CommandFailure(ClientStringTable.strings[0xbdb & 0x47d9], new Object[] { pos.getX(), pos.getY(), pos.getZ() });
			}

			ItemInventory inventory = (ItemInventory) tile;

			// A slot number outside the inventory size changes nothing. Execution still continues
			// to the success report.
			if (slotIndex >= 0 && slotIndex < inventory.getSizeInventory()) {
				inventory.setInventorySlotContents(slotIndex, itemData);
			}
		} else {
			Entity entity = findTargetAny(sender, args[1]);
			sender.setSelectedSlot(CommandKey.AFFECTED_ITEMS, 0);

			// Player changes are flushed both before and after the replacement.
			if (entity instanceof EntityPlayer) {
				((EntityPlayer) entity).defaultInteraction.detectAndSendChanges();
			}

			if (!entity.replaceItemInInventory(slotIndex, itemData)) {
				throw new CommandFailure(ClientStringTable.strings[0x53da & 0x2bde], new Object[] { Integer.valueOf(slotIndex), Integer.valueOf(count), (itemData == null ? NameTable.strings[0x17d & 0x1029] : itemData.toNetwork())
				});
			}

			if (entity instanceof EntityPlayer) {
				((EntityPlayer) entity).defaultInteraction.detectAndSendChanges();
			}
		}

		// The success count is the requested count, and the log names the slot, the count and the
		// stack, or a fixed string when the stack is null.
		sender.setSelectedSlot(CommandKey.AFFECTED_ITEMS, count);
		logMessage(sender, this, ClientStringTable.strings[0x43db & 0x7db], new Object[] { Integer.valueOf(slotIndex), Integer.valueOf(count), (itemData == null ? NameTable.strings[0x839 & 0x1229] : itemData.toNetwork())
		});
	}

	/**
	 * Returns the tab completion options for the given arguments.
	 */
	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
		// Completion depends on the mode and the position. Argument 1 offers the two mode names.
		// In entity mode, argument 2 offers slot names, argument 3 offers labels and argument 4
		// offers item keys. In target mode, arguments 2 to 4 are position parts, argument 5 offers
		// labels and argument 6 offers item keys.
		return args.length == 1 ? completeArgs(args, new String[] { ClientStringTable.strings[0x73d7 & ~0x782a], NbtKeysW.strings[0x4bf8 & 0x33fc] }) : (args.length == 2 && args[0].equals(ClientStringTable.strings[0x7d5 & 0x3d5]) ? completeArgs(args, this.getSlotNames()) : (args.length >= 2 && args.length <= 4 && args[0].equals(NbtKeysW.strings[~0x1407 & 0x3f8]) ? completePosition(args, 1, pos) : (args.length == 3 && args[0].equals(ClientStringTable.strings[0x5bd7 & 0x23d5]) || args.length == 5 && args[0].equals(NbtKeysW.strings[0x7fa & ~0x403]) ? completeFromCollection(args, slotIndices.keySet()) : (args.length == 4 && args[0].equals(ClientStringTable.strings[0x5bdd & 0x23d5]) || args.length == 6 && args[0].equals(NbtKeysW.strings[0x2bf8 & 0x3f8]) ? completeFromCollection(args, Item.registryById.getKeys()) : null))));
	}

	protected String[] getSlotNames() {
		return Clock.getInstance().getPlayerNames();
	}

	/**
	 * Gets the name of the command
	 */
	@Override
	public String getCommandName() {
		return ClientStringTable.strings[0x1bd7 & ~0x3c0c];
	}
}
