/*
 * A Callable that gives the stack's raw damage value as text, read when call runs rather than at
 * construction.
 */
package unnamed;

import java.util.concurrent.Callable;

class StackDamageSupplier implements Callable {

	final MobRenderer owner;

	public String getDamageString() {
		return String.valueOf(player.getRawDamage());
	}

	public Object call() {
		return this.getDamageString();
	}
	
	final ItemStack player;
	
	StackDamageSupplier(MobRenderer renderer, ItemStack stack) {
		this.owner = renderer;
		this.player = stack;
	}

}
