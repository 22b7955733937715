/*
 * Sends a command's message chosen by id, with a fallback string and format arguments.
 */
package unnamed;

public interface MessageSender
{
	void sendFormattedMessage(CommandSender to, Command ctx, int messageId, String fallback, Object... format);
}
