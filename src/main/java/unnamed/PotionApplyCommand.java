/*
 * Enchants the item a player is holding. The enchantment is given as a number or, when that does
 * not parse, by name. The level defaults to 1, or when given it must lie within the enchantment's
 * min and max. The held item must exist, the enchantment must apply to it, and it must be
 * compatible with every known enchantment already on the item. The success count is set to 0 first
 * and to 1 only after the enchantment is added.
 */
package unnamed;

import java.util.List;

public class PotionApplyCommand extends CommandBase {
    @Override
    public String getCommandName() {
        return CommandMessages.strings[~0x7e3d & 0x61c2];
    }

    @Override
    public String getUsage(CommandSender commandSender) {
        return CommandMessages.strings[~0x63c & 0x3d3];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(CommandSender sender, final String[] args) throws CommandFailure {
        if (args.length < 2) {
            throw new CommandIncorrectArgsException(CommandMessages.strings[0x1f3 & 0x41cb]);
        }
        final EntityPlayer player = getPlayer(sender, args[0]);
        sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, 0);
        int i;
        try {
            // The id must be a number >= 0. A parse failure falls back to a name lookup, and the
            // original error is rethrown when no enchantment has that name.
            i = parseIntMin(args[1], 0);
        } catch (final CommandUsageException commandusageexception) {
            final Enchantment enchantment = Enchantment.getByName(args[1]);
            if (enchantment == null)
                throw commandusageexception;
            i = enchantment.id;
        }
        int j = 1;
        final ItemStack itemstack = player.getHeldItem();
        if (itemstack == null)
            throw new CommandFailure(CommandMessages.strings[0x23c4 & 0x41dc]);
        // Ids found by name come back through getById, so numeric and named input are validated
        // the same way.
        final Enchantment enchantment2 = Enchantment.getById(i);
        if (enchantment2 == null)
            throw new CommandUsageException(CommandMessages.strings[0x1def & 0x1c5], i);
        if (!enchantment2.canApply(itemstack))
            throw new CommandFailure(CommandMessages.strings[0x5ce & 0x2be6]);
        if (args.length >= 3) {
            // For example, an enchantment with levels 1..3 rejects a level of 4.
            j = parseIntInRange(args[2], enchantment2.getMinLevel(), enchantment2.getMaxLevel());
        }
        if (itemstack.hasTag()) {
            final ListTag nbttaglist = itemstack.getEnchantments();
            if (nbttaglist != null) {
                for (int k = 0; k < nbttaglist.size(); ++k) {
                    // Each existing entry's id is read, and ids with no registered enchantment are
                    // skipped.
                    final short short1 = nbttaglist.getCompound(k).getShort(SharedStrings.strings[~0x4e32 & 0x2cd]);
                    if (Enchantment.getById(short1) != null) {
                        final Enchantment enchantment3 = Enchantment.getById(short1);
                        if (!enchantment3.isCompatible(enchantment2)) {
                            // The error shows the new enchantment at the requested level and the
                            // existing one at its stored level.
                            throw new CommandFailure(CommandMessages.strings[0x5c7 & 0x53df]
                                    , enchantment2.getFullName(j), enchantment3.getFullName(nbttaglist.getCompound(k).getShort(GiveStrings.strings[0x6355 & 0x1bd7])));
                        }
                    }
                }
            }
        }
        // The enchantment is added only after every check passes, so a failure leaves the item
        // unchanged.
        itemstack.addEnchantment(enchantment2, j);
        logMessage(sender, this, CommandMessages.strings[0x41e9 & ~0x7a25]);
        sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, 1);
    }

    @Override
    public List<String> tabComplete(final CommandSender commandSender, final String[] strings, final GridVector blockPos) {
        // The first argument completes player names and the second enchantment keys.
        return (strings.length == 1) ? this.completeArgs(strings, this.getPlayerNames())
                : ((strings.length == 2) ? this.completeFromCollection(strings, Enchantment.getAllKeys()) : null);
    }

    protected String[] getPlayerNames() {
        return Clock.getInstance().getPlayerNames();
    }

    @Override
    public boolean checkArgs(final String[] args, final int i) {
        // Only index 0, the player, is flagged for the base class's per-argument check.
        return i == 0;
    }
}
