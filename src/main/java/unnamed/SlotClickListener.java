/*
 * Container listener that acts only on single-slot changes, passing the stack and slot index to
 * the client's player controller; window property, full-contents and inventory updates are
 * ignored.
 */
package unnamed;

import java.util.List;

public class SlotClickListener implements ContainerListener {
	private final GameClient context;

	@Override
	public void sendWindowProperty(AbstractContainer container, int property, int value) {
	}

	@Override
	public void sendAllContents(AbstractContainer container, List<ItemStack> list) {
	}

	@Override
	public void sendInventoryContents(AbstractContainer container, ItemInventory inventory) {
	}

	@Override
	public void sendSlotContents(AbstractContainer container, int slot, ItemStack stack) {
		this.context.playerController.sendBlockEvent(stack, slot);
	}

	public SlotClickListener(GameClient game) {
		this.context = game;
	}
}
