/*
 * Sets, advances or queries the world time through three subcommands chosen by args[0]. Set and
 * add apply to every world server. The query branch reads the sender's world and stores the result
 * on the sender under QUERY_RESULT. Any unmatched or too-short input falls through to a single
 * usage error at the end.
 */
package unnamed;

import java.util.List;

public class TimeCommand
extends CommandBase {
    @Override
    public void execute(CommandSender commandSender, String[] args) throws CommandUsageException, CommandIncorrectArgsException {
        if (args.length > 1) {
            int value;
            if (args[0].equals(StringTable2.strings[~0x7993 & 0x721c])) {
                // Two literal words map to 1000 and 13000; any other value must be a non-negative
                // int.
                value = args[1].equals(StringTable2.strings[~0x15f2 & 0x27d]) ? 1000 : (args[1].equals(StringTable2.strings[0x228f & 0x573e]) ? 13000 : CommandBase.parseIntMin(args[1], 0));
                this.setTime(commandSender, value);
                this.logMessage(commandSender, this, StringTable2.strings[0x70f & ~0x4da0], value);
                return;
            }
            if (args[0].equals(StringTable2.strings[0x2e91 & ~0x3dcf])) {
                // Only non-negative offsets are accepted, so this branch can only move time
                // forward.
                value = CommandBase.parseIntMin(args[1], 0);
                this.addTime(commandSender, value);
                this.logMessage(commandSender, this, StringTable2.strings[0x211 & ~0x1c6e], value);
                return;
            }
            if (args[0].equals(StringTable2.strings[0x4652 & 0x23a])) {
                if (args[1].equals(StringTable2.strings[~0x7d68 & 0x1333])) {
                    // The long time is reduced modulo Integer.MAX_VALUE so it fits an int; for
                    // example, 2147483650 becomes 3.
                    value = (int)(commandSender.getInventory().getWorldTime() % 2147483647L);
                    commandSender.setSelectedSlot(CommandKey.QUERY_RESULT, value);
                    this.logMessage(commandSender, this, StringTable2.strings[0xed4 & 0x215], value);
                    return;
                }
                if (args[1].equals(StringTable2.strings[0x1a55 & ~0x5d6a])) {
                    value = (int)(commandSender.getInventory().getTotalWorldTime() % 2147483647L);
                    commandSender.setSelectedSlot(CommandKey.QUERY_RESULT, value);
                    this.logMessage(commandSender, this, StringTable2.strings[0x5a56 & 0x2bc], value);
                    return;
                }
            }
        }
        // Reached when there are fewer than two args, an unknown subcommand or an unknown query
        // word.
        throw new CommandIncorrectArgsException(StringTable2.strings[0x223b & ~0x7db0]);
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender, String[] args, GridVector pos) {
        return args.length == 1 ? CommandBase.completeArgs(args, StringTable2.strings[0x225f & 0x420c], StringTable2.strings[~0x7c2f & 0x1a14], StringTable2.strings[~0x3d0d & 0x312]) : (args.length == 2 && args[0].equals(StringTable2.strings[0x5e1c & 0x228c]) ? CommandBase.completeArgs(args, new String[]{StringTable2.strings[~0x1dd2 & 0x13df], StringTable2.strings[0x64e & 0xa0e]}) : (args.length == 2 && args[0].equals(StringTable2.strings[0x612 & 0x1316]) ? CommandBase.completeArgs(args, new String[]{StringTable2.strings[0xe93 & 0x223b], StringTable2.strings[~0x6dea & 0x315]}) : null));
    }

    @Override
    public String getUsage(CommandSender commandSender) {
        return StringTable2.strings[~0x2564 & 0x26f];
    }

    protected void addTime(CommandSender sender, int timeOffset) {
        // Each world server gets its own current time plus the offset; for example, 5000 plus 100
        // gives 5100.
        for (int i = 0; i < Clock.getInstance().worldServers.length; ++i) {
            WorldServer world = Clock.getInstance().worldServers[i];
            world.setWorldTime(world.getWorldTime() + timeOffset);
        }
    }

    protected void setTime(CommandSender sender, int time) {
        for (int i = 0; i < Clock.getInstance().worldServers.length; ++i) {
            Clock.getInstance().worldServers[i].setWorldTime(time);
        }
    }

    @Override
    public String getCommandName() {
        return StringTable2.strings[0x2a0b & ~0x28d5];
    }
}
