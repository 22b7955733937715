/*
 * Forwards each CommandSender call to the wrapped sender, except hasPermission, which grants every
 * level.
 */
package unnamed;

class WrappedContext implements CommandSender {
	final CommandSender delegate;

	final SlotNameStore owner;

	/**
	 * This returns true for any level and name, so commands resolved through this sender skip the
	 * delegate's permission check.
	 */
	@Override
	public boolean hasPermission(int level, String name) {
		return true;
	}

	@Override
	public World getInventory() {
		return delegate.getInventory();
	}

	@Override
	public void setSelectedSlot(CommandKey slot, int score) {
		delegate.setSelectedSlot(slot, score);
	}

	@Override
	public void sendMessage(TextComponent component) {
		delegate.sendMessage(component);
	}

	@Override
	public String getName() {
		return delegate.getName();
	}

	WrappedContext(SlotNameStore owner, CommandSender delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public TextComponent getDisplayName() {
		return this.delegate.getDisplayName();
	}

	@Override
	public GridVector getPosition() {
		return this.delegate.getPosition();
	}

	@Override
	public Vec3 getStatistics() {
		return this.delegate.getStatistics();
	}

	@Override
	public Entity getSenderEntity() {
		return this.delegate.getSenderEntity();
	}

	@Override
	public boolean isOp() {
		return this.delegate.isOp();
	}
}
