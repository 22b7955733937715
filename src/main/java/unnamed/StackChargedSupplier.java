/*
 * A Callable that reports, as text, whether the stored stack is fully charged, reading the stack
 * only when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class StackChargedSupplier implements Callable {
	
	final ItemStack player;
	final MobRenderer owner;

	@Override
	public Object call() {
		return this.getChargedString();
	}
	
	public String getChargedString() {
		return String.valueOf(player.isFullyCharged());
	}
	
	StackChargedSupplier(MobRenderer renderer, ItemStack stack) {
		this.owner = renderer;
		this.player = stack;
	}

}
