/*
 * Sets a player's game mode. The first argument is parsed into a mode, and the optional second
 * argument names the target player; without it the sender must itself be a player. Fall distance
 * is reset after the change, and a chat notice goes to the player when a boolean game rule in the
 * sender's world is on. The log message differs depending on whether the target is the sender.
 */
package unnamed;

import java.util.List;

public class GameModeCommand extends CommandBase {
    @Override
    public String getCommandName() {
        return CommandMessages.strings[0x730f & 0xb4f];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(final CommandSender commandSender) {
        return CommandMessages.strings[0xb10 & 0x714];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandUsageException, CommandFailedException, CommandIncorrectArgsException {
        if (args.length <= 0) {
            throw new CommandIncorrectArgsException(CommandMessages.strings[~0x7c25 & 0x1310]);
        }
        final GameMode worldsettings$gametype = this.parseGameMode(sender, args[0]);
        // With one argument, asPlayer resolves the sender itself as the target.
        EntityPlayer entityplayermp = (args.length >= 2) ? getPlayer(sender, args[1]) : asPlayer(sender);
        entityplayermp.setGameType(worldsettings$gametype);
        // Resetting fall distance keeps a distance gathered before the change from carrying over
        // into the new mode.
        entityplayermp.fallDistance = 0.0f;
        if (sender.getInventory().getGameRules().getBoolean(SharedStrings.strings[~0x4d4e & 0x2b1])) {
            entityplayermp.sendMessage(new ChatComponent(CommandMessages.strings[~0x4cee & 0x4731]));
        }
        final ChatComponent itextcomponent = new ChatComponent(SharedStrings.strings[~0x7700 & 0x25d6] + worldsettings$gametype.getName());
        // This is a reference comparison, true only when the resolved player is the very same
        // object as the sender.
        if (entityplayermp != sender) {
            logCommand(sender, this, 1, CommandMessages.strings[0x231a & ~0x3cec], entityplayermp.getName(), itextcomponent);
        } else {
            logCommand(sender, this, 1, CommandMessages.strings[~0x64ec & 0x671b], itextcomponent);
        }
    }

    @Override
    public List<String> tabComplete(final CommandSender commandSender, final String[] strings, final GridVector blockPos) {
        // The first argument completes from four mode words and the second from online player
        // names.
        return (strings.length == 1)
                ? this.completeArgs(strings,
                new String[]{ContainerKeys.strings[0xbac & 0x53ec], ContainerKeys.strings[~0x5c41 & 0x53be], ExecuteStrings.strings[~0x1f12 & 0x48d], ContainerKeys.strings[0x1bbf & ~0x7c40]})
                : ((strings.length == 2) ? this.completeArgs(strings, this.getPlayerNames()) : null);
    }

    protected String[] getPlayerNames() {
        return Clock.getInstance().getPlayerNames();
    }

    @Override
    public boolean checkArgs(final String[] args, final int i) {
        // Only index 1, the optional player, is flagged for the base class's per-argument check.
        return i == 1;
    }

    /**
     * Each mode is tried in order, survival, creative, adventure, then spectator, by its getName
     * value or an alternative string, ignoring case. Any other text is parsed as a number from 0
     * to values().length - 2 and passed to GameMode.byId; with five values, for example, only 0..3
     * are allowed.
     */
    protected GameMode parseGameMode(final CommandSender sender, final String s) throws CommandUsageException {
        return (!s.equalsIgnoreCase(GameMode.SURVIVAL.getName()) && !s.equalsIgnoreCase(ContainerKeys.strings[0x425b & ~0x4124]))
                ? ((!s.equalsIgnoreCase(GameMode.CREATIVE.getName()) && !s.equalsIgnoreCase(FillStrings.strings[~0x3c7a & 0x23c7]))
                ? ((!s.equalsIgnoreCase(GameMode.ADVENTURE.getName()) && !s.equalsIgnoreCase(FillStrings.strings[0x1386 & 0xbc5]))
                ? ((!s.equalsIgnoreCase(GameMode.SPECTATOR.getName()) && !s.equalsIgnoreCase(CommandMessages.strings[0x3bd6 & 0x473d]))
                ? GameMode.byId(parseIntInRange(s, 0, GameMode.values().length - 2)) : GameMode.SPECTATOR)
                : GameMode.ADVENTURE) : GameMode.CREATIVE) : GameMode.SURVIVAL;
    }
}
