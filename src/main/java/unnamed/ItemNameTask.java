/*
 * Wraps an inventory and stack as a Callable returning the stack's hover name, so insertStack's
 * crash report can compute it lazily.
 */
package unnamed;

import java.util.concurrent.Callable;

class ItemNameTask implements Callable {
	final Inventory inventory;
	final ItemStack stack;

	@Override
	public Object call() {
		return this.getItemName();
	}

	ItemNameTask(Inventory inventory, ItemStack stack) {
		this.inventory = inventory;
		this.stack = stack;
	}

	public String getItemName() {
		return this.stack.getHoverName();
	}
}
