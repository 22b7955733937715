/*
 * Sends a TypedPayload to one named player, shaped by a PayloadKind taken from the second
 * argument. execute first checks the argument count for some kind names, then resolves the player
 * and the kind. It builds one of three payloads: a bare kind for CLEAR or RESET, three ints for
 * VALUES, or a text component parsed from JSON. Each successful branch sends through the player's
 * connection and logs a message.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class ComponentCommand
extends CommandBase {
    @Override
    public String getUsage(CommandSender commandSender) {
        return FallbackStrings.strings[~0x7c42 & 0x397];
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender, String[] args, GridVector pos) {
        return args.length == 1 ? CommandBase.completeArgs(args, Clock.getInstance().getPlayerNames()) : (args.length == 2 ? CommandBase.completeArgs(args, PayloadKind.getNames()) : null);
    }

    @Override
    public void execute(CommandSender commandSender, String[] args) throws CommandFailure {
        TextComponent serialized;
        if (args.length < 2) {
            throw new CommandIncorrectArgsException(FallbackStrings.strings[0x4b9d & 0x13d7]);
        }
        // These checks compare args[1] as raw text before the player lookup, so input that is too
        // short for those kinds fails with a usage message first.
        if (args.length < 3 && (StringTable4.strings[~0x7d98 & 0x22e7].equals(args[1]) || FallbackStrings.strings[0xfb6 & ~0x6c69].equals(args[1]))) {
            throw new CommandIncorrectArgsException(FallbackStrings.strings[~0x7840 & 0x5397]);
        }
        if (args.length < 3 && FallbackStrings.strings[0x3b8 & ~0x6c67].equals(args[1])) {
            throw new CommandIncorrectArgsException(FallbackStrings.strings[0x3b9 & ~0x7c62]);
        }
        Player player = this.getPlayer(commandSender, args[0]);
        PayloadKind kind = PayloadKind.fromName(args[1]);
        // CLEAR and RESET carry no data and need exactly two args.
        if (kind == PayloadKind.CLEAR || kind == PayloadKind.RESET) {
            if (args.length != 2) {
                throw new CommandIncorrectArgsException(FallbackStrings.strings[0x3d7 & 0xbbd]);
            }
            TypedPayload set = new TypedPayload(kind, null);
            player.connection.sendPacket(set);
            this.logMessage(commandSender, this, FallbackStrings.strings[0x3bba & 0x43da]);
        } else if (kind == PayloadKind.VALUES) {
            int x;
            int y;
            int z;
            // VALUES needs exactly three ints at indexes 2 to 4; for example 10, 70 and 20 there
            // send x 10, y 70, z 20.
            if (args.length != 5) {
                throw new CommandIncorrectArgsException(FallbackStrings.strings[0x395 & 0x139f]);
            }
            x = this.parseInt(args[2]);
            y = this.parseInt(args[3]);
            z = this.parseInt(args[4]);
            TypedPayload set = new TypedPayload(x, y, z);
            player.connection.sendPacket(set);
            this.logMessage(commandSender, this, FallbackStrings.strings[~0x7865 & 0xb9a]);
        } else {
            if (args.length < 3) {
                throw new CommandIncorrectArgsException(FallbackStrings.strings[~0x7c68 & 0x2bf5]);
            }
            // Every arg from index 2 onward is joined back into one string, so JSON that contains
            // spaces arrives whole.
            String str = CommandBase.joinArgs(args, 2);
            try {
                serialized = ComponentJsonAdapter.fromJson(str);
            }
            catch (JsonParseException jsonParseException) {
                // The root cause gives the most specific parse message. When there is none, a
                // fixed table string is reported instead.
                Throwable cause = ExceptionUtils.getRootCause(jsonParseException);
                throw new CommandFailure(StringTable2.strings[0x3f6 & ~0x7821], cause == null ? StringTable2.strings[0x178 & 0x1016] : cause.getMessage());
            }
            // The parsed component is resolved against both the sender and the receiving player
            // before it is sent.
            TypedPayload set = new TypedPayload(kind, NodeResolver.copyResolved(commandSender, serialized, player));
            player.connection.sendPacket(set);
            this.logMessage(commandSender, this, FallbackStrings.strings[~0x7465 & 0x439b]);
        }
    }

    @Override
    public String getCommandName() {
        return StringTable4.strings[0x667 & 0x2267];
    }

    @Override
    public boolean checkArgs(String[] commandArgs, int index) {
        // Only argument index 0 passes this check.
        return index == 0;
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }
}
