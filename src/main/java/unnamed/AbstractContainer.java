/*
 * Base for item windows: holds an ordered slot list plus a parallel list of last-sent stack
 * snapshots, applies click actions that move items between slots and the player's cursor stack,
 * and reports changed slots to registered listeners. addSlot gives each slot its index and extends
 * the snapshot list, slotClick dispatches on the click mode and keeps drag progress across several
 * calls, and detectAndSendChanges diffs slots against snapshots. Subclasses supply canUse and the
 * shift-click move in transferStackInSlot, which can use mergeStackRange. Static helpers pack drag
 * data and turn inventory fullness into a 0 to 15 signal.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public abstract class AbstractContainer
{
	/**
	 * Told about slot changes by detectAndSendChanges; addListener refuses a listener that is
	 * already in this list.
	 */
	protected List<ContainerListener> listeners;
	/**
	 * Players barred from this container; canAccess returns false for them.
	 */
	private final Set<EntityPlayer> restrictedPlayers;
	/**
	 * Last stack sent to listeners for each slot, kept at the same index as slots; addSlot appends
	 * a null entry with each slot.
	 */
	public List<ItemStack> previousStacks;
	/**
	 * Button that began the current drag, read from bits 2 to 3 of the drag data; it selects the
	 * split rule in distributeDragStack.
	 */
	private int dragButton;
	/**
	 * Drag stage: 0 idle, 1 collecting slots, 2 finishing.
	 */
	private int dragState;
	/**
	 * Incremented by nextTransactionId; as a short it wraps from 32767 to -32768.
	 */
	private short transactionCounter;
	/**
	 * Slots collected during drag stage 1 and cleared on reset; as a set, a slot crossed twice
	 * counts once.
	 */
	private final Set<Slot> dragSlots;
	/**
	 * A slot's index in this list equals the slotNumber that addSlot gave it.
	 */
	public List<Slot> slots;
	public int dragFlags;
	
	public AbstractContainer()
	{
		this.previousStacks = Lists.newArrayList();
		this.dragButton = -1;
		this.slots = Lists.newArrayList();
		this.listeners = Lists.newArrayList();
		this.restrictedPlayers = Sets.newHashSet();
		this.dragSlots = Sets.newHashSet();
	}
	
	/**
	 * Passing true lifts the restriction on the player and false adds it, so canAccess then
	 * returns the flag's value for that player.
	 */
	public void setRestricted(final EntityPlayer player, final boolean flag)
	{
		if (flag)
		{
			this.restrictedPlayers.remove(player);
		}
		else
		{
			this.restrictedPlayers.add(player);
		}
	}

	public abstract boolean canUse(final EntityPlayer player);

	/**
	 * Builds a new list of each slot's stack in slot order; entries are whatever getStack returns,
	 * null included.
	 */
	public List<ItemStack> getStacks()
	{
		final List<ItemStack> list = Lists.newArrayList();
		for (int i = 0; i < this.slots.size(); ++i)
		{
			list.add(this.slots.get(i).getStack());
		}
		return list;
	}
	
	public void onInventoryChanged(final ItemInventory inventory)
	{
		this.detectAndSendChanges();
	}
	
	public void setSlotStack(final int slotIndex, final ItemStack stack)
	{
		this.getSlot(slotIndex).putStack(stack);
	}
	
	public boolean canAccess(final EntityPlayer player)
	{
		return !this.restrictedPlayers.contains(player);
	}
	
	/**
	 * Array index i goes to slot i; an array longer than the slot list makes getSlot throw
	 * IndexOutOfBoundsException.
	 */
	public void setStacks(final ItemStack[] stacks)
	{
		for (int i = 0; i < stacks.length; ++i)
		{
			this.getSlot(i).putStack(stacks[i]);
		}
	}
	
	public void removeListener(final ContainerListener listener)
	{
		this.listeners.remove(listener);
	}
	
	public Slot getSlot(final int slotIndex)
	{
		return this.slots.get(slotIndex);
	}
	
	/**
	 * Slot numbers follow insertion order, so the first slot added is 0; the null snapshot added
	 * beside it keeps previousStacks aligned with slots.
	 */
	protected Slot addSlot(final Slot slotIn)
	{
		slotIn.slotNumber = this.slots.size();
		this.slots.add(slotIn);
		this.previousStacks.add(null);
		return slotIn;
	}
	
	/**
	 * Throws IllegalArgumentException for a listener already registered; otherwise sends it every
	 * slot's stack and then runs change detection so the snapshots are current.
	 */
	public void addListener(final ContainerListener listener)
	{
		if (this.listeners.contains(listener))
		{
			throw new IllegalArgumentException(w.q[~0x1c40 & 0xf9c]);
		}
		this.listeners.add(listener);
		listener.sendAllContents(this, this.getStacks());
		this.detectAndSendChanges();
	}
	
	/**
	 * Left (0) and right (1) drags are open to anyone; button 2 only in creative mode.
	 */
	public static boolean canStartDrag(final int button, final EntityPlayer player)
	{
		return button == 0 || button == 1 || button == 2 && player.abilities.creativeMode;
	}
	
	/**
	 * Example: data 6, binary 0110, gives mode 2 here and button 1 from getDragButton.
	 */
	public static int getDragMode(final int data)
	{
		return data & 0x3;
	}
	
	// Drag data keeps the mode in the low two bits and the button in the next two.
	public static int packDragData(final int mode, final int button)
	{
		return (mode & 0x3) | (button & 0x3) << 2;
	}
	
	public static int getDragButton(final int data)
	{
		return data >> 2 & 0x3;
	}
	
	/**
	 * True when the slot is null or empty, or when it holds the same item, damage and tags and the
	 * combined count fits the stack's max size. With ignoreCount only the slot's count is checked:
	 * a slot of 60 with a max of 64 passes even if the stack holds 10.
	 */
	public static boolean canMergeSlot(final Slot slot, final ItemStack stack, final boolean ignoreCount)
	{
		boolean canMerge = slot == null || !slot.hasStack();
		if (slot != null && slot.hasStack() && stack != null && stack.sameItemAndDamage(slot.getStack()) && ItemStack.tagsEqual(slot.getStack(), stack))
		{
			canMerge |= slot.getStack().count + (ignoreCount ? 0 : stack.count) <= stack.getMaxStackSize();
		}
		return canMerge;
	}
	
	/**
	 * Returns the drag to idle and forgets collected slots; dragButton keeps its value.
	 */
	protected void resetDrag()
	{
		this.dragState = 0;
		this.dragSlots.clear();
	}
	
	public boolean canUseButton(final EntityPlayer player, final int id)
	{
		return false;
	}
	
	public void onButtonClicked(final int id, final int value)
	{
	}
	
	public boolean canDragIntoSlot(final Slot slot)
	{
		return true;
	}
	
	/**
	 * This version returns the slot's stack without moving anything; PlayerInventoryContainer's
	 * override returns a copy of what was moved, or null when nothing moved, and that null ends
	 * the shift-click repeat in slotClick.
	 */
	public ItemStack transferStackInSlot(final EntityPlayer player, final int index)
	{
		final Slot slot = this.slots.get(index);
		return slot != null ? slot.getStack() : null;
	}
	
	/**
	 * Sets the stack's count to one slot's share and then adds the amount already in that slot.
	 * Mode 0 splits evenly rounding down, so 10 items over 3 slots gives 3 each; mode 1 gives 1
	 * each; mode 2 gives the item's stack size. Any other mode leaves the count as it was before
	 * the addition.
	 */
	public static void distributeDragStack(final Set<Slot> dragged, final int mode, final ItemStack stack, final int amount)
	{
		switch (mode)
		{
			case 0:
			{
				stack.count = MathHelper.floor((float) stack.count / dragged.size());
				break;
			}
			case 1:
			{
				stack.count = 1;
				break;
			}
			case 2:
			{
				stack.count = stack.getItem().getStackSize();
				break;
			}
		}
		stack.count += amount;
	}
	
	public short nextTransactionId(final Inventory inventory)
	{
		++this.transactionCounter;
		return this.transactionCounter;
	}
	
	/**
	 * Linear search for the first slot that isHere reports for the given inventory and index; null
	 * when none matches.
	 */
	public Slot findSlot(final ItemInventory inventory, final int slotIndex)
	{
		for (int i = 0; i < this.slots.size(); ++i)
		{
			final Slot slot = this.slots.get(i);
			if (slot.isHere(inventory, slotIndex))
			{
				return slot;
			}
		}
		return null;
	}
	
	public boolean isStackAllowed(final ItemStack stack, final Slot slot)
	{
		return true;
	}
	
	/**
	 * Moves the stack into slots from start up to but excluding end, walking down from end - 1
	 * when backwards. The first pass tops up matching partial stacks; the second puts what is
	 * left, as a copy, into the first empty slot. The stack is reduced in place, so the caller
	 * sees what remains, and the result is true if any items moved.
	 */
	protected boolean mergeStackRange(final ItemStack stack, final int start, final int end, final boolean backwards)
	{
		boolean merged = false;
		int i = start;
		if (backwards)
		{
			i = end - 1;
		}
		// Non-stackable items skip the top-up pass and only look for an empty slot.
		if (stack.isStackable())
		{
			while (stack.count > 0 && (!backwards && i < end || backwards && i >= start))
			{
				final Slot slot = this.slots.get(i);
				ItemStack existing = slot.getStack();
				// Damage must match only for items with subtypes; tags must always match.
				if (existing != null && existing.getItem() == stack.getItem() && (!stack.hasSubtypes() || stack.getRawDamage() == existing.getRawDamage()) && ItemStack.tagsEqual(stack, existing))
				{
					final int total = existing.count + stack.count;
					// Example with max 64: slot 50 plus stack 10 is 60, so all of it fits; slot 50
					// plus stack 40 is 90, so the slot is filled to 64 and the stack keeps 26.
					if (total <= stack.getMaxStackSize())
					{
						stack.count = 0;
						existing.count = total;
						slot.onSlotChanged();
						merged = true;
					}
					else if (existing.count < stack.getMaxStackSize())
					{
						stack.count -= stack.getMaxStackSize() - existing.count;
						existing.count = stack.getMaxStackSize();
						slot.onSlotChanged();
						merged = true;
					}
				}
				if (backwards)
				{
					--i;
				}
				else
				{
					++i;
				}
			}
		}
		if (stack.count > 0)
		{
			int x = 0;
			if (backwards)
			{
				x = end - 1;
			}
			else
			{
				x = start;
			}
			while ((!backwards && x < end) || (backwards && x >= start))
			{
				final Slot slot2 = this.slots.get(x);
				final ItemStack existing = slot2.getStack();
				if (existing == null)
				{
					// Once a copy is placed the stack is zeroed and the loop ends, so at most one
					// empty slot is filled.
					slot2.putStack(stack.copy());
					slot2.onSlotChanged();
					stack.count = 0;
					merged = true;
					break;
				}
				if (backwards)
				{
					--x;
				}
				else
				{
					++x;
				}
			}
		}
		return merged;
	}
	
	/**
	 * Runs slotClick again as a shift click (mode 1) on the same slot and button.
	 */
	protected void performClick(final int slotIndex, final int clickedButton, final boolean mode, final EntityPlayer playerIn)
	{
		this.slotClick(slotIndex, clickedButton, 1, playerIn);
	}
	
	/**
	 * Applies one click and returns a copy of the slot's stack as it was before a plain click, or
	 * of what a shift click moved; other modes return null. slotId -999 stands for a click outside
	 * the window, and an out-of-range slot id changes nothing.
	 */
	public ItemStack slotClick(final int slotId, final int clickedButton, final int mode, final EntityPlayer playerIn)
	{
		ItemStack retval = null;
		final Inventory inv = playerIn.inventory;
		// Mode 5 spreads the cursor stack over the slots it was dragged across.
		if (mode == 5)
		{
			// Stages arrive in order: 0 starts, 1 adds a slot, 2 finishes; the start handler
			// advances the state to 1 itself.
			final int previousState = this.dragState;
			this.dragState = getDragMode(clickedButton);
			// Only staying at the same stage or going from 1 to 2 passes; a jump such as 0 to 2
			// resets the drag.
			if ((previousState != 1 || this.dragState != 2) && previousState != this.dragState)
			{
				this.resetDrag();
			}
			else if (inv.getCursor() == null)
			{
				// A drag needs items on the cursor.
				this.resetDrag();
			}
			else if (this.dragState == 0)
			{
				// The button is kept for the finish stage, where it selects how the cursor is
				// split.
				this.dragButton = getDragButton(clickedButton);
				if (canStartDrag(this.dragButton, playerIn))
				{
					this.dragState = 1;
					this.dragSlots.clear();
				}
				else
				{
					this.resetDrag();
				}
			}
			else if (this.dragState == 1)
			{
				final Slot slot1 = (slotId >= 0 && slotId < this.slots.size()) ? this.slots.get(slotId) : null;
				// A slot joins only if it accepts the cursor item and the cursor holds more items
				// than the slots already chosen, so each slot can get at least one.
				if (slot1 != null && canMergeSlot(slot1, inv.getCursor(), true) && slot1.isItemValid(inv.getCursor()) && inv.getCursor().count > this.dragSlots.size() && this.canDragIntoSlot(slot1))
				{
					this.dragSlots.add(slot1);
				}
			}
			else if (this.dragState == 2)
			{
				if (!this.dragSlots.isEmpty())
				{
					// Works from a copy so the cursor keeps its count while shares are computed;
					// remaining tracks what is left to put back on the cursor.
					ItemStack dragged = inv.getCursor().copy();
					int remaining = inv.getCursor().count;
					for (final Slot slot2 : this.dragSlots)
					{
						if (slot2 != null && canMergeSlot(slot2, inv.getCursor(), true) && slot2.isItemValid(inv.getCursor()) && inv.getCursor().count >= this.dragSlots.size() && this.canDragIntoSlot(slot2))
						{
							ItemStack part = dragged.copy();
							int count = slot2.hasStack() ? slot2.getStack().count : 0;
							// Example: 10 items, 3 empty slots, left button: each slot gets
							// floor(10/3) = 3, remaining falls to 1 and the cursor keeps 1. A slot
							// already holding 5 gets 3 + 5 = 8, and only the 3 added are
							// subtracted.
							distributeDragStack(this.dragSlots, this.dragButton, part, count);
							// The share is capped first by the item's max stack size and then by
							// the slot's own limit.
							if (part.count > part.getMaxStackSize())
							{
								part.count = part.getMaxStackSize();
							}
							if (part.count > slot2.getItemStackLimit(part))
							{
								part.count = slot2.getItemStackLimit(part);
							}
							remaining -= part.count - count;
							slot2.putStack(part);
						}
					}
					// A count of zero or less empties the cursor.
					dragged.count = remaining;
					if (dragged.count <= 0)
					{
						dragged = null;
					}
					inv.setCursor(dragged);
				}
				this.resetDrag();
			}
			else
			{
				this.resetDrag();
			}
		}
		else if (this.dragState != 0)
		{
			// Any non-drag click while a drag is in progress only cancels the drag.
			this.resetDrag();
		}
		// Modes 0 and 1 are plain and shift clicks with the left or right button.
		else if ((mode == 0 || mode == 1) && (clickedButton == 0 || clickedButton == 1))
		{
			// Outside the window, left drops the whole cursor stack and right drops one item.
			if (slotId == -999)
			{
				if (inv.getCursor() != null)
				{
					if (clickedButton == 0)
					{
						playerIn.dropItem(inv.getCursor(), true);
						inv.setCursor(null);
					}
					if (clickedButton == 1)
					{
						playerIn.dropItem(inv.getCursor().split(1), true);
						if (inv.getCursor().count == 0)
						{
							inv.setCursor(null);
						}
					}
				}
			}
			else if (mode == 1)
			{
				if (slotId < 0 || slotId >= this.slots.size())
				{
					return null;
				}
				final Slot slot1 = this.slots.get(slotId);
				if (slot1 != null && slot1.canTakeStack(playerIn))
				{
					// After the override moves the stack, if the same item is still in the slot
					// the shift click repeats until the transfer returns null or the slot holds
					// another item.
					ItemStack transferred = this.transferStackInSlot(playerIn, slotId);
					if (transferred != null)
					{
						final Item item = transferred.getItem();
						retval = transferred.copy();
						if (slot1.getStack() != null && slot1.getStack().getItem() == item)
						{
							this.performClick(slotId, clickedButton, true, playerIn);
						}
					}
				}
			}
			else
			{
				if (slotId < 0 || slotId >= this.slots.size())
				{
					return null;
				}
				final Slot slot1 = this.slots.get(slotId);
				if (slot1 != null)
				{
					ItemStack slotStack = slot1.getStack();
					ItemStack cursor = inv.getCursor();
					if (slotStack != null)
					{
						// The return value is the slot's stack before this click changes it.
						retval = slotStack.copy();
					}
					if (slotStack == null)
					{
						if (cursor != null && slot1.isItemValid(cursor))
						{
							// Left places the whole cursor, right places one, both capped by the
							// slot's limit; splitting the cursor leaves the rest on it.
							int amount = (clickedButton == 0) ? cursor.count : 1;
							if (amount > slot1.getItemStackLimit(cursor))
							{
								amount = slot1.getItemStackLimit(cursor);
							}
							if (cursor.count >= amount)
							{
								slot1.putStack(cursor.split(amount));
							}
							if (cursor.count == 0)
							{
								inv.setCursor(null);
							}
						}
					}
					else if (slot1.canTakeStack(playerIn))
					{
						int amount;
						if (cursor == null)
						{
							// Left takes the whole stack, right takes half rounded up: a stack of
							// 5 gives 3 to the cursor and leaves 2.
							amount = ((clickedButton == 0) ? slotStack.count : ((slotStack.count + 1) / 2));
							inv.setCursor(slot1.decrStackSize(amount));
							// An emptied stack is replaced with null so the slot reads as empty.
							if (slotStack.count == 0)
							{
								slot1.putStack(null);
							}
							slot1.onTake(playerIn, inv.getCursor());
						}
						else if (slot1.isItemValid(cursor))
						{
							// Same item, damage and tags: add from the cursor up to the lower of
							// the slot limit and the max stack size; otherwise the two stacks swap
							// if the cursor fits the slot limit.
							if (slotStack.getItem() == cursor.getItem() && slotStack.getRawDamage() == cursor.getRawDamage() && ItemStack.tagsEqual(slotStack, cursor))
							{
								amount = ((clickedButton == 0) ? cursor.count : 1);
								// Example: slot 60, max 64, cursor 10, left click: the amount
								// drops from 10 to 4, the cursor keeps 6 and the slot reaches 64.
								if (amount > slot1.getItemStackLimit(cursor) - slotStack.count)
								{
									amount = slot1.getItemStackLimit(cursor) - slotStack.count;
								}
								if (amount > cursor.getMaxStackSize() - slotStack.count)
								{
									amount = cursor.getMaxStackSize() - slotStack.count;
								}
								cursor.split(amount);
								if (cursor.count == 0)
								{
									inv.setCursor(null);
								}
								final ItemStack itemStack = slotStack;
								itemStack.count += amount;
							}
							else if (cursor.count <= slot1.getItemStackLimit(cursor))
							{
								slot1.putStack(cursor);
								inv.setCursor(slotStack);
							}
						}
						else if (slotStack.getItem() == cursor.getItem() && cursor.getMaxStackSize() > 1 && (!slotStack.hasSubtypes() || slotStack.getRawDamage() == cursor.getRawDamage()) && ItemStack.tagsEqual(slotStack, cursor))
						{
							// The slot rejects the cursor item, so the click can only pick up: a
							// matching stack is added to the cursor when the total fits the max
							// size.
							final int slotCount = slotStack.count;
							if (slotCount > 0 && slotCount + cursor.count <= cursor.getMaxStackSize())
							{
								final ItemStack itemStack2 = cursor;
								itemStack2.count += slotCount;
								if (slot1.decrStackSize(slotCount).count == 0)
								{
									slot1.putStack(null);
								}
								slot1.onTake(playerIn, inv.getCursor());
							}
						}
					}
					// Runs after every plain click on an existing slot, whether or not anything
					// moved.
					slot1.onSlotChanged();
				}
			}
		}
		// Mode 2 swaps the slot with the hotbar slot given by the button.
		else if (mode == 2 && clickedButton >= 0 && clickedButton < 9 && slotId >= 0 && slotId < this.slots.size())
		{
			final Slot slot3 = this.slots.get(slotId);
			if (slot3.canTakeStack(playerIn))
			{
				ItemStack hotbarStack = inv.getStackInSlot(clickedButton);
				// A swap is possible when the hotbar slot is empty, or when the clicked slot is in
				// the player's own inventory and accepts the hotbar item; otherwise a free
				// inventory slot is needed for the hotbar item.
				boolean canSwap = hotbarStack == null || (slot3.inventory == inv && slot3.isItemValid(hotbarStack));
				int emptySlot = -1;
				if (!canSwap)
				{
					emptySlot = inv.findEmptySlot();
					canSwap |= emptySlot > -1;
				}
				if (slot3.hasStack() && canSwap)
				{
					final ItemStack slotStack = slot3.getStack();
					inv.setInventorySlotContents(clickedButton, slotStack.copy());
					// When the hotbar item cannot go into the clicked slot, it is inserted
					// elsewhere in the inventory and the clicked slot is emptied, only if a free
					// slot was found.
					if ((slot3.inventory != inv || !slot3.isItemValid(hotbarStack)) && hotbarStack != null)
					{
						if (emptySlot > -1)
						{
							inv.insertStack(hotbarStack);
							slot3.decrStackSize(slotStack.count);
							slot3.putStack(null);
							slot3.onTake(playerIn, slotStack);
						}
					}
					else
					{
						slot3.decrStackSize(slotStack.count);
						slot3.putStack(hotbarStack);
						slot3.onTake(playerIn, slotStack);
					}
				}
				else if (!slot3.hasStack() && hotbarStack != null && slot3.isItemValid(hotbarStack))
				{
					// An empty clicked slot takes the hotbar item and that hotbar slot is cleared.
					inv.setInventorySlotContents(clickedButton, null);
					slot3.putStack(hotbarStack);
				}
			}
		}
		// Mode 3 gives a creative player a full stack of the slot's item.
		else if (mode == 3 && playerIn.abilities.creativeMode && inv.getCursor() == null && slotId >= 0 && slotId < this.slots.size())
		{
			final Slot slot1 = this.slots.get(slotId);
			if (slot1 != null && slot1.hasStack())
			{
				// The copy is filled to the max stack size and nothing is taken from the slot.
				ItemStack copy = slot1.getStack().copy();
				copy.count = copy.getMaxStackSize();
				inv.setCursor(copy);
			}
		}
		// Mode 4 drops one item or the whole stack from the slot.
		else if (mode == 4 && inv.getCursor() == null && slotId >= 0 && slotId < this.slots.size())
		{
			final Slot slot1 = this.slots.get(slotId);
			if (slot1 != null && slot1.hasStack() && slot1.canTakeStack(playerIn))
			{
				// Button 0 drops one item, any other button the whole stack.
				ItemStack dropped = slot1.decrStackSize((clickedButton == 0) ? 1 : slot1.getStack().count);
				slot1.onTake(playerIn, dropped);
				playerIn.dropItem(dropped, true);
			}
		}
		// Mode 6 gathers matching items into the cursor stack, partial stacks first.
		else if (mode == 6 && slotId >= 0 && slotId < this.slots.size())
		{
			final Slot slot1 = this.slots.get(slotId);
			ItemStack cursor = inv.getCursor();
			// Gathers only when the cursor holds items and the clicked slot cannot be picked up
			// from itself, being null, empty or untakeable.
			if (cursor != null && (slot1 == null || !slot1.hasStack() || !slot1.canTakeStack(playerIn)))
			{
				// Left scans from the first slot upward, right from the last slot downward.
				final int start = (clickedButton == 0) ? 0 : (this.slots.size() - 1);
				int step = (clickedButton == 0) ? 1 : -1;
				// Pass 0 skips full stacks so partial ones are drained first; pass 1 takes from
				// any matching stack. Both stop once the cursor is full.
				for (int pass = 0; pass < 2; ++pass)
				{
					int index = start;
					while (index >= 0 && index < this.slots.size() && cursor.count < cursor.getMaxStackSize())
					{
						final Slot slot2 = this.slots.get(index);
						if (slot2.hasStack() && canMergeSlot(slot2, cursor, true) && slot2.canTakeStack(playerIn) && this.isStackAllowed(cursor, slot2) && (pass != 0 || slot2.getStack().count != slot2.getStack().getMaxStackSize()))
						{
							// Example: cursor 50 of 64 and a slot of 20: 14 are taken, the slot
							// keeps 6 and the cursor is full.
							final int amount = Math.min(cursor.getMaxStackSize() - cursor.count, slot2.getStack().count);
							final ItemStack taken = slot2.decrStackSize(amount);
							cursor.count += amount;
							if (taken.count <= 0)
							{
								slot2.putStack(null);
							}
							slot2.onTake(playerIn, taken);
						}
						index += step;
					}
				}
			}
			// Of all modes, only this one runs change detection inside slotClick.
			this.detectAndSendChanges();
		}
		return retval;
	}
	
	/**
	 * Sends each slot whose stack differs from its snapshot by isSameStack to every listener and
	 * stores a copy as the new snapshot, so later edits to the slot's stack object are still
	 * noticed.
	 */
	public void detectAndSendChanges()
	{
		for (int i = 0; i < this.slots.size(); ++i)
		{
			final ItemStack itemstack = this.slots.get(i).getStack();
			if (!ItemStack.isSameStack(this.previousStacks.get(i), itemstack))
			{
				final ItemStack itemstack2 = (itemstack == null) ? null : itemstack.copy();
				this.previousStacks.set(i, itemstack2);
				for (int j = 0; j < this.listeners.size(); ++j)
				{
					this.listeners.get(j).sendSlotContents(this, i, itemstack2);
				}
			}
		}
	}
	
	/**
	 * Drops the cursor stack and clears the cursor; an empty cursor changes nothing.
	 */
	public void returnHeldStack(final EntityPlayer playerIn)
	{
		final Inventory inv = playerIn.inventory;
		if (inv.getCursor() != null)
		{
			playerIn.dropItem(inv.getCursor(), false);
			inv.setCursor(null);
		}
	}
	
	// Signal from 0 to 15 depending on how full the inventory is.
	public static int calculateInventorySignal(final ItemInventory inventory)
	{
		// A null inventory gives 0.
		if (inventory == null)
		{
			return 0;
		}
		int i = 0;
		float f = 0.0f;
		for (int j = 0; j < inventory.getSizeInventory(); ++j)
		{
			final ItemStack itemstack = inventory.getStackInSlot(j);
			if (itemstack != null)
			{
				// Each stack adds its fill fraction, capped by both the inventory stack limit and
				// the max stack size.
				f += itemstack.count / (float) Math.min(inventory.getInventoryStackLimit(), itemstack.getMaxStackSize());
				++i;
			}
		}
		// Example: 27 slots and one stack of 32 with limit 64: f = 0.5 / 27 ≈ 0.019, times 14
		// floors to 0, plus 1 for a non-empty slot gives 1. A full inventory gives 14 + 1 = 15, an
		// empty one 0.
		f /= inventory.getSizeInventory();
		return MathHelper.floor(f * 14.0f) + ((i > 0) ? 1 : 0);
	}
	
	public static int getSignalStrength(final TileEntity te)
	{
		// Only tile entities that are item inventories give a signal; any other gives 0.
		return (te instanceof ItemInventory) ? calculateInventorySignal((ItemInventory) te) : 0;
	}
}
