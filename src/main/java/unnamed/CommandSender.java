/*
 * Contract for whatever issues commands: it receives messages, reports its name, position and
 * entity, and answers permission checks by level.
 */
package unnamed;

public interface CommandSender {
	void sendMessage(final TextComponent p0);

	GridVector getPosition();

	World getInventory();

	boolean hasPermission(final int p0, final String p1);

	String getName();

	Entity getSenderEntity();

	void setSelectedSlot(final CommandKey p0, final int p1);

	Vec3 getStatistics();

	boolean isOp();

	TextComponent getDisplayName();
}
