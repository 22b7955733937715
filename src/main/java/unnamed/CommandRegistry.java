/*
 * Lookup contract over registered commands: a name-keyed map, the commands one sender may use,
 * permission levels and completions.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface CommandRegistry {
	int getPermissionLevel(final CommandSender p0, final String p1);

	List<String> complete(final CommandSender p0, final String p1,
			final GridVector p2);

	Map<String, Command> getCommands();

	List<Command> getCommandsFor(final CommandSender p0);
}
