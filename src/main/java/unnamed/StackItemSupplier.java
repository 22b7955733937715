/*
 * A Callable that gives the text form of the stack's item, looked up each time call runs rather
 * than when it is created.
 */
package unnamed;

import java.util.concurrent.Callable;

class StackItemSupplier implements Callable {

	final MobRenderer owner;

	public String getItemString() {
		return String.valueOf(player.getItem());
	}

	public Object call() {
		return this.getItemString();
	}
	
	final ItemStack player;
	
	StackItemSupplier(MobRenderer renderer, ItemStack stack) {
		this.owner = renderer;
		this.player = stack;
	}

}
