/*
 * Attaches or removes a named entry, keyed by a CommandKey, on the SlotNameStore of either a
 * targeted entity or a block's tile entity. execute reads the first argument to pick the target
 * form and fixes the offset where the mode word sits. It then checks the argument count for that
 * mode, resolves the key and the store, and calls SlotNameStore.setEntry. tabComplete follows the
 * same argument layout position by position, and getObjectiveNames supplies its last position.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

public class AttributeCommand
extends CommandBase {
    @Override
    public void execute(CommandSender sender, String[] args) throws CommandFailure {
        SlotNameStore store;
        int blockMode;
        int off;
        if (args.length < 1) {
            throw new CommandIncorrectArgsException(BlockStrings.strings[~0x7ce4 & 0x179b]);
        }
        if (args[0].equals(ClientStringTable.strings[0x47ff & 0x3d5])) {
            blockMode = 0;
        } else if (args[0].equals(StringTable4.strings[~0x7407 & 0x47fa])) {
            blockMode = 1;
        } else {
            throw new CommandIncorrectArgsException(BlockStrings.strings[0x37b & ~0x3c64]);
        }
        // The block form reserves args[1..3] for a position, so its mode word sits at index 4; the
        // target form has only args[1] before it, so its mode word sits at index 2.
        if (blockMode != 0) {
            if (args.length < 5) {
                throw new CommandIncorrectArgsException(BlockStrings.strings[0x3dc & ~0x44e3]);
            }
            off = 4;
        } else {
            if (args.length < 3) {
                throw new CommandIncorrectArgsException(BlockStrings.strings[~0x6ca2 & 0x4b1d]);
            }
            off = 2;
        }
        // off now points past the mode word. In the target form off is 3, so the first mode needs
        // at least 6 args: key at 3, name at 4, value at 5. In the block form off is 5 and the
        // same mode needs 8.
        String mode = args[off++];
        if (StringTable2.strings[0x38f & 0x60c].equals(mode)) {
            if (args.length < off + 3) {
                // off equals 5 only in the block form, which selects the block-specific usage
                // messages.
                if (off == 5) {
                    throw new CommandIncorrectArgsException(BlockStrings.strings[0x33e & 0x5b5f]);
                }
                throw new CommandIncorrectArgsException(BlockStrings.strings[~0x7060 & 0x435f]);
            }
        } else if (StringTable4.strings[0xaf7 & ~0x3d05].equals(mode)) {
            if (args.length < off + 1) {
                if (off == 5) {
                    throw new CommandIncorrectArgsException(BlockStrings.strings[0x324 & ~0x7cdf]);
                }
                throw new CommandIncorrectArgsException(BlockStrings.strings[0x333 & 0x27a1]);
            }
        } else {
            throw new CommandIncorrectArgsException(BlockStrings.strings[0x33f & 0x571b]);
        }
        // The key name always follows the mode word, and a null from fromName aborts before any
        // world lookup.
        CommandKey key = CommandKey.fromName(args[off++]);
        if (key == null) {
            throw new CommandFailure(BlockStrings.strings[0x13a2 & 0x2736]);
        }
        World inventory = sender.getInventory();
        if (blockMode != 0) {
            // The position is read from args[1..3] relative to the sender. A tile entity of
            // neither supported type aborts.
            GridVector pos = CommandBase.parsePosition(sender, args, 1, false);
            TileEntity tileEntity = inventory.getTileEntity(pos);
            if (tileEntity == null) {
                throw new CommandFailure(BlockStrings.strings[~0x7c54 & 0x2727], pos.getX(), pos.getY(), pos.getZ());
            }
            if (tileEntity instanceof MultiSlotEntity) {
                store = ((MultiSlotEntity)tileEntity).getCommandLogic();
            } else if (tileEntity instanceof SourceBlockEntity) {
                store = ((SourceBlockEntity)tileEntity).getSourceState();
            } else {
                throw new CommandFailure(BlockStrings.strings[0x7373 & ~0x78d8], pos.getX(), pos.getY(), pos.getZ());
            }
        } else {
            // The target form resolves args[1] to any entity and uses that entity's stats store.
            store = CommandBase.findTargetAny(sender, args[1]).getStatsStore();
        }
        if (StringTable2.strings[~0x7592 & 0x630e].equals(mode)) {
            String name = args[off++];
            String value = args[off];
            // An empty name or value is refused, so a set never stores blanks. The other mode
            // passes nulls to setEntry instead.
            if (name.length() == 0 || value.length() == 0) {
                throw new CommandFailure(BlockStrings.strings[~0x789d & 0x3ae]);
            }
            SlotNameStore.setEntry(store, key, name, value);
            this.logMessage(sender, this, BlockStrings.strings[~0x7c41 & 0xb64], new Object[]{key.getName(), value, name});
        } else {
            SlotNameStore.setEntry(store, key, null, null);
            this.logMessage(sender, this, BlockStrings.strings[0x1377 & ~0x38d2], new Object[]{key.getName()});
        }
        // The block form parses the position a second time and marks that tile entity dirty after
        // the store has changed.
        if (blockMode != 0) {
            inventory.getTileEntity(CommandBase.parsePosition(sender, args, 1, false)).markDirty();
        }
    }

    @Override
    public String getUsage(CommandSender commandSender) {
        return BlockStrings.strings[~0x64e4 & 0x231b];
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender, String[] args, GridVector pos) {
        // Completion depends on args.length. At 1 it offers the two form words, and at 2 it offers
        // player names in the target form. From 2 to 4 it completes coordinates in the block form;
        // at 3 or 5 it offers the two mode words, at 4 or 6 the key names, and at 6 or 8 objective
        // names. Each pair differs by two because the block form takes three position args where
        // the target form takes one name.
        return args.length == 1 ? CommandBase.completeArgs(args, new String[]{ClientStringTable.strings[~0x242a & 0x23d7], StringTable4.strings[0x4bfd & 0x13f8]}) : (args.length == 2 && args[0].equals(ClientStringTable.strings[0x53f7 & ~0x742a]) ? CommandBase.completeArgs(args, this.getPlayerNames()) : (args.length >= 2 && args.length <= 4 && args[0].equals(StringTable4.strings[~0x3805 & 0x23fd]) ? CommandBase.completeCoordinate(args, 1, pos) : (args.length == 3 && args[0].equals(ClientStringTable.strings[0x2bd5 & 0x53fd]) || args.length == 5 && args[0].equals(StringTable4.strings[~0x7c05 & 0x4bfc]) ? CommandBase.completeArgs(args, new String[]{StringTable2.strings[~0x6472 & 0x65e], StringTable4.strings[0x7f2 & ~0x350c]}) : (args.length == 4 && args[0].equals(ClientStringTable.strings[0x3f5 & 0x2bdd]) || args.length == 6 && args[0].equals(StringTable4.strings[0x13f9 & ~0x3801]) ? CommandBase.completeArgs(args, CommandKey.getKeyNames()) : (args.length == 6 && args[0].equals(ClientStringTable.strings[~0x542a & 0x7dd]) || args.length == 8 && args[0].equals(StringTable4.strings[~0x7407 & 0x43f8]) ? CommandBase.completeFromCollection(args, this.getObjectiveNames()) : null)))));
    }

    protected String[] getPlayerNames() {
        return Clock.getInstance().getPlayerNames();
    }

    /**
     * Reads the objectives of the dimension 0 scoreboard and drops any whose function reports
     * isAverage.
     */
    protected List<String> getObjectiveNames() {
        Collection<AuthSession> collection = Clock.getInstance().getWorldByDimension(0).getScoreboard().getObjectives();
        List<String> names = Lists.newArrayList();
        for (AuthSession objective : collection) {
            if (objective.getFunction().isAverage()) continue;
            names.add(objective.getName());
        }
        return names;
    }

    @Override
    public String getCommandName() {
        return BlockStrings.strings[0x439a & 0x233e];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public boolean checkArgs(String[] commandArgs, int index) {
        // Returns true only at index 1, and only when args[0] matches the target-form word, where
        // index 1 holds a target name rather than a coordinate.
        return commandArgs.length > 0 && commandArgs[0].equals(ClientStringTable.strings[0x43f5 & 0x13dd]) && index == 1;
    }
}
