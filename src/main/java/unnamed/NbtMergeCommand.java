/*
 * Merges user-supplied NBT into a non-player entity's saved data. The entity is written to a
 * compound and a copy is kept. The parsed argument tag has two keys removed and is merged into the
 * compound. If the result equals the copy the command fails; otherwise the entity reloads from the
 * merged compound and the result is logged.
 */
package unnamed;

public class NbtMergeCommand extends CommandBase {
    @Override
    public String getCommandName() {
        return SharedStrings.strings[0x43f7 & 0x7e4];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender commandSender) {
        return SharedStrings.strings[0x1bef & 0x23e5];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandFailure {
        if (args.length < 2) {
            throw new CommandIncorrectArgsException(SharedStrings.strings[0xbed & ~0x281a]);
        }
        final Entity entity = findTargetAny(sender, args[0]);
        // Player targets are refused before any data is read.
        if (entity instanceof EntityPlayer) {
            throw new CommandFailure(SharedStrings.strings[0x2bf6 & 0x3e6], entity.getDisplayName());
        }
        final CompoundTag nbttagcompound = new CompoundTag();
        entity.writeToNBT(nbttagcompound);
        // This snapshot is compared after the merge to detect an input that changes nothing.
        final CompoundTag compoundtag1 = (CompoundTag) nbttagcompound.copy();
        CompoundTag nbttagcompound3;
        try {
            // Every argument from index 1 on forms the tag text.
            nbttagcompound3 = NbtParser.parse(buildComponent(sender, args, 1).getUnformattedComponentText());
        } catch (final NbtParseException nbttagcompoundexception) {
            throw new CommandFailure(SharedStrings.strings[0x3e7 & ~0xc18], nbttagcompoundexception.getMessage());
        }
        // These two keys are stripped from the input, so the merge can never overwrite them.
        nbttagcompound3.remove(SharedStrings.strings[~0x4c17 & 0x4be8]);
        nbttagcompound3.remove(SharedStrings.strings[0x23fb & ~0x7812]);
        nbttagcompound.merge(nbttagcompound3);
        if (nbttagcompound.equals(compoundtag1)) {
            throw new CommandFailure(SharedStrings.strings[~0x3414 & 0x23fa], nbttagcompound.toString());
        }
        // The entity is reloaded only when the merge actually changed its data.
        entity.readFromNBT(nbttagcompound);
        logMessage(sender, this, SharedStrings.strings[0x3ef & 0x7eb], nbttagcompound.toString());
    }

    @Override
    public boolean checkArgs(final String[] args, final int i) {
        // Only index 0, the target entity, is flagged for the base class's per-argument check.
        return i == 0;
    }
}
