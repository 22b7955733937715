/*
 * Contract for a command that is ordered against other commands, checks a sender's permission,
 * runs with string arguments or throws CommandFailure, and offers completions.
 */
package unnamed;

import java.util.List;

public interface Command extends Comparable<Command> {
	boolean checkArgs(final String[] p0, final int p1);

	boolean canExecute(final CommandSender p0);

	void execute(final CommandSender p0, final String[] p1) throws CommandFailure;

	List<String> getAliases();

	String getUsage(final CommandSender p0);

	String getCommandName();

	List<String> tabComplete(final CommandSender p0, final String[] p1, final GridVector p2);
}
