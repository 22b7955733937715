/*
 * Lists, reads or sets the game rules of the dimension-0 world. With no arguments it sends all
 * rule names. With one argument it sends the rule's name and value and stores its integer value as
 * the query result. With more, it sets the rule to the joined remaining arguments, after which
 * onGameRuleModified may push a status packet to every player.
 */
package unnamed;

import java.util.List;

public class GameRuleCommand extends CommandBase {
    @Override
    public String getCommandName() {
        return GameRuleStrings.strings[~0x5ec6 & 0x5bbd];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender commandSender) {
        return GameRuleStrings.strings[0x33a & 0x153a];
    }

    private GameRules getGameRules() {
        // The rules are looked up on each call from dimension 0, so this command acts on that
        // world's rules whatever the sender's world is.
        return Clock.getInstance().getWorldByDimension(0).getGameRules();
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandFailure {
        final GameRules gamerules = getGameRules();
        final String s = (args.length > 0) ? args[0] : SharedStrings.strings[~0xeef & 0x83c];
        // The value is every argument from index 1 on, joined into one string.
        final String s2 = (args.length > 1) ? joinArgs(args, 1) : SharedStrings.strings[0x4c9c & 0x1211];
        switch (args.length) {
            case 0: {
                sender.sendMessage(new TextComponentString(joinObjects(gamerules.getNames())));
                break;
            }
            case 1: {
                // An unknown rule name fails before any lookup of its value.
                if (!gamerules.hasRule(s)) {
                    throw new CommandFailure(GameRuleStrings.strings[0x41bb & 0x73f], s);
                }
                final String s3 = gamerules.getValue(s);
                sender.sendMessage(new TextComponentString(s).appendText(OptionStrings.strings[0x2ba7 & 0x3a5]).appendText(s3));
                // The rule's integer form becomes the query result.
                sender.setSelectedSlot(CommandKey.QUERY_RESULT, gamerules.getInt(s));
                break;
            }
            default: {
                // Boolean rules accept exactly two values, compared case-sensitively; any other
                // text fails before setValue.
                if (gamerules.isType(s, GameRuleType.BOOLEAN) && !FillStrings.strings[~0x7f11 & 0x60ea].equals(s2)
                        && !FillStrings.strings[0x18f6 & ~0x3b18].equals(s2)) {
                    throw new CommandFailure(ContainerKeys.strings[0x3dd & 0xdfd], s2);
                }
                // Non-boolean rules are stored without any type check here.
                gamerules.setValue(s, s2);
                onGameRuleModified(gamerules, s);
                this.logMessage(sender, this, GameRuleStrings.strings[0x13c & 0x393e]);
                break;
            }
        }
    }

    @Override
    public List<String> tabComplete(final CommandSender commandSender, final String[] strings, final GridVector blockPos) {
        // The first argument completes rule names, and the second offers the two boolean values
        // only when the named rule is boolean.
        return (strings.length == 1) ? this.completeArgs(strings, this.getGameRules().getNames())
                : ((strings.length == 2 && this.getGameRules().isType(strings[0], GameRuleType.BOOLEAN))
                ? this.completeArgs(strings, new String[]{FillStrings.strings[0x28eb & 0x2fa], FillStrings.strings[0x60f7 & ~0x6719]}) : null);
    }

    // For one particular rule, sends its new value to every connected player.
    public static void onGameRuleModified(final GameRules gamerules, final String key) {
        if (ContainerKeys.strings[0x1247 & 0x46c3].equals(key)) {
            final boolean flag = gamerules.getBoolean(key);
            // The status byte is 22 when the rule is on and 23 when it is off.
            final byte b0 = (byte) (flag ? 22 : 23);
            for (final Player entityplayermp : Clock.getInstance().getPlayerList().getPlayers()) {
                // Each player gets its own packet, built from that player.
                entityplayermp.connection.sendPacket(new SlotEntity(entityplayermp, b0));
            }
        }
    }
}
