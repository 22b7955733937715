/*
 * Runs another command as and at an entity. It resolves the target from the first argument and
 * three coordinates from the next three, using the entity's position as the base. It can first
 * require that a block at a second position matches a given type and data value. The remaining
 * arguments form the command text, which goes through the server's command registry with an
 * ExecuteSender wrapping the target, the original sender and the execution point.
 */
package unnamed;

import java.util.List;

public class ExecuteCommand extends CommandBase {
    @Override
    public String getCommandName() {
        return ExecuteStrings.strings[0xdb & 0x709b];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender commandSender) {
        return ExecuteStrings.strings[0x409c & 0x2fe];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandFailure {
        if (args.length < 5) {
            throw new CommandIncorrectArgsException(ExecuteStrings.strings[0x20de & 0x89d]);
        }
        final Entity entity = findTarget(sender, args[0], Entity.class);
        // Each axis is parsed with the entity's own coordinate on that axis as its base value.
        double d0 = parseCoordinateValue(entity.posX, args[1], false);
        double d2 = parseCoordinateValue(entity.posY, args[2], false);
        double d3 = parseCoordinateValue(entity.posZ, args[3], false);
        final GridVector blockpos = new GridVector(d0, d2, d3);
        int i = 4;
        // The block check runs only when args[4] matches the keyword and at least 11 arguments
        // exist: indices 5..9 hold the check and the command starts at 10.
        if (ExecuteStrings.strings[0x22fd & 0x419d].equals(args[4]) && args.length > 10) {
            final World world = entity.getInventory();
            // The check position is resolved against the execution point d0, d2, d3 rather than
            // against the entity.
            final double d4 = parseCoordinateValue(d0, args[5], false);
            final double d5 = parseCoordinateValue(d2, args[6], false);
            final double d6 = parseCoordinateValue(d3, args[7], false);
            final GridVector blockpos2 = new GridVector(d4, d5, d6);
            final Block block = resolveType(sender, args[8]);
            // A value of -1 accepts any data value; 0..15 must equal the block's getCheckedValue
            // exactly.
            final int j = parseIntInRange(args[9], -1, 15);
            final BlockState2 iblockstate = world.getBlockState(blockpos2);
            if (iblockstate.getBlock() != block || (j >= 0 && iblockstate.getBlock().getCheckedValue(iblockstate) != j)) {
                throw new CommandFailure(ExecuteStrings.strings[0x89e & 0x14fe], ExecuteStrings.strings[0x329f & 0x409d], entity.getName());
            }
            // The command text starts after the check arguments; without the check it starts at
            // index 4.
            i = 10;
        }
        final String s = joinArgs(args, i);
        // The nested command sees this wrapper, so it runs with the target as its entity and the
        // parsed point as its position.
        final CommandSender icommandsender = new ExecuteSender(this, entity, sender, blockpos, d0, d2, d3);
        final CommandRegistry icommandmanager = Clock.getInstance().getNetworkManager();
        try {
            // A value below 1 from the registry for this sender and command text is treated as
            // failure.
            final int k = icommandmanager.getPermissionLevel(icommandsender, s);
            if (k < 1) {
                throw new CommandFailure(ExecuteStrings.strings[0x4df & 0x8bf], s);
            }
        } catch (final Throwable throwable) {
            // Any Throwable from dispatch, including the failure thrown just above, ends in this
            // single CommandFailure with the command text and target name.
            throw new CommandFailure(ExecuteStrings.strings[~0x4b61 & 0x409e], s, entity.getName());
        }
    }

    @Override
    public List<String> tabComplete(final CommandSender commandSender, final String[] strings, final GridVector blockPos) {
        // Argument indices 1..3 complete a position from index 1. With the keyword at index 4,
        // indices 5..7 complete a position from index 5 and index 8 completes block registry keys.
        return (strings.length == 1) ? this.completeArgs(strings, Clock.getInstance().getPlayerNames())
                : ((strings.length > 1 && strings.length <= 4) ? this.completePosition(strings, 1, blockPos)
                : ((strings.length > 5 && strings.length <= 8 && ExecuteStrings.strings[~0x6f62 & 0x20dd].equals(strings[4])) ? this.completePosition(strings, 5, blockPos)
                : ((strings.length == 9 && ExecuteStrings.strings[0x21bd & 0x16dd].equals(strings[4]))
                ? this.completeFromCollection(strings, Block.registry.getKeys()) : null)));
    }

    @Override
    public boolean checkArgs(final String[] args, final int i) {
        // Only index 0, the target, is flagged for the base class's per-argument check.
        return i == 0;
    }
}
