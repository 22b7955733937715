/*
 * A Callable that gives the text form of the stack's tag value, looked up each time call runs
 * rather than when it is created.
 */
package unnamed;

import java.util.concurrent.Callable;

class StackTagSupplier implements Callable {

	final MobRenderer owner;

	final ItemStack player;
	
	StackTagSupplier(MobRenderer renderer, ItemStack stack) {
		this.owner = renderer;
		this.player = stack;
	}

	@Override
	public Object call() {
		return this.getTagString();
	}
	
	public String getTagString() {
		return String.valueOf(player.getTagValue());
	}
	
}
