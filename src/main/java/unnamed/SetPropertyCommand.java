/*
 * Lets a player change their own score on a trigger-type objective of the dimension 0 scoreboard.
 * execute takes the player from the sender or from the sender's entity. It requires the objective
 * to exist with the TRIGGER function and the player to already hold a score on it. It then sets or
 * adds the amount and marks the score visible. tabComplete offers trigger objectives first, then
 * the two operation words.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class SetPropertyCommand
extends CommandBase {
    @Override
    public int getPermissionLevel() {
        // Level 0 lets any sender run the command; the checks in execute restrict it to players.
        return 0;
    }

    @Override
    public String getCommandName() {
        return StringTable2.strings[~0x2d81 & 0x67a];
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender, String[] args, GridVector pos) {
        if (args.length == 1) {
            Scoreboard scoreboard = Clock.getInstance().getWorldByDimension(0).getScoreboard();
            List<String> names = Lists.newArrayList();
            for (AuthSession objective : scoreboard.getObjectives()) {
                if (objective.getFunction() != Calculable.TRIGGER) continue;
                names.add(objective.getName());
            }
            return CommandBase.completeArgs(args, (String[])names.toArray(new String[0]));
        }
        return args.length == 2 ? CommandBase.completeArgs(args, new String[]{StringTable2.strings[0x42f6 & 0x210], StringTable2.strings[~0x6d73 & 0x2a4c]}) : null;
    }

    @Override
    public void execute(CommandSender commandSender, String[] args) throws CommandFailure {
        if (args.length < 3) {
            throw new CommandIncorrectArgsException(StringTable4.strings[0x3d4 & ~0x173]);
        }
        Player player;
        if (commandSender instanceof Player) {
            player = (Player)commandSender;
        } else {
            Entity entity = commandSender.getSenderEntity();
            if (!(entity instanceof Player)) {
                throw new CommandFailure(StringTable4.strings[0x6a5 & 0x6a87]);
            }
            player = (Player)entity;
        }
        Scoreboard scoreboard = Clock.getInstance().getWorldByDimension(0).getScoreboard();
        AuthSession objective = scoreboard.getObjective(args[0]);
        if (objective == null || objective.getFunction() != Calculable.TRIGGER) {
            throw new CommandFailure(StringTable4.strings[0x1286 & 0x23d6], args[0]);
        }
        // The amount is parsed before the score checks, so a bad number fails first.
        int amount = CommandBase.parseInt(args[2]);
        if (!scoreboard.hasScore(player.getName(), objective)) {
            throw new CommandFailure(StringTable4.strings[0x1ace & ~0x3878], args[0]);
        }
        StatInstance score = scoreboard.getOrCreateScore(player.getName(), objective);
        // A score already marked visible is refused, and a successful run sets that flag, so a
        // repeat call fails for as long as the flag stays set.
        if (score.isVisible()) {
            throw new CommandFailure(StringTable4.strings[0x7edf & 0x287], args[0]);
        }
        // args[1] picks the operation: assign the amount or add it. Any other word fails and
        // leaves the score unchanged.
        if (StringTable2.strings[0x23e & 0x1b4d].equals(args[1])) {
            score.setScore(amount);
        } else if (StringTable2.strings[0x6210 & 0x1791].equals(args[1])) {
            score.addValue(amount);
        } else {
            throw new CommandFailure(StringTable4.strings[0x298 & 0x4bc9], args[1]);
        }
        score.setVisible(true);
        // Feedback goes out only for a player in creative mode.
        if (player.gameModeState.isCreativeMode()) {
            this.logMessage(commandSender, this, StringTable4.strings[~0x5976 & 0x4ad9], new Object[]{args[0], args[1], args[2]});
        }
    }

    @Override
    public String getUsage(CommandSender commandSender) {
        return StringTable4.strings[0x2ad5 & 0x68c];
    }
}
