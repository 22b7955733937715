/*
 * Models a player's inventory: 36 main slots whose first 9 are the hotbar selected by
 * selectedSlot, 4 extra slots, and a cursor stack. The ItemInventory methods address the extra
 * slots as indexes 36 to 39, while NBT stores them with slot bytes 100 to 103. insertStack places
 * stacks through mergeStack, findMergeSlot and findEmptySlot, and removeMatching takes items from
 * the main slots, then the extra slots, then the cursor.
 */
package unnamed;

public class Inventory implements ItemInventory {
	/**
	 * Four extra slots, created in the constructor and again by readFromNbt; indexes 36 to 39 of
	 * the slot methods map here.
	 */
	public ItemStack[] extraSlots;
	/**
	 * Main slots; indexes 0 to 8 form the hotbar that selectedSlot, getSelectedStack and placeItem
	 * work with.
	 */
	public ItemStack[] slots = new ItemStack[36];
	/**
	 * Hotbar index kept in 0..8 by scrollSelected; copyFrom and placeItem assign it directly.
	 */
	public int selectedSlot;
	/**
	 * Set by markDirty; nothing in this class clears it.
	 */
	public boolean changed;
	/**
	 * Stack held on the cursor: set through setCursor, consumed last by removeMatching, and left
	 * out of clear, dropAll and NBT.
	 */
	private ItemStack cursorStack;
	public EntityPlayer holder;

	@Override
	public int getFieldCount() {
		return 0;
	}

	/**
	 * Takes one item from the first main slot holding it and empties the slot when its count drops
	 * to 0 or below; returns false when no slot holds it.
	 */
	public boolean removeItem(Item item) {
		int i = indexOf(item);
		if (i < 0) {
			return false;
		}

		if (--slots[i].count <= 0) {
			slots[i] = null;
		}

		return true;
	}

	/**
	 * Moves as much of stack into the main slots as fits and reduces stack.count to what is left;
	 * null, empty or itemless stacks are refused. Failures inside are wrapped into a crash report.
	 */
	public boolean insertStack(final ItemStack stack) {
		if (stack != null && stack.count != 0 && stack.getItem() != null) {
			try {
				if (stack.isDamaged()) {
					// Damaged stacks are never merged: a copy goes whole into the first empty
					// slot, and in creative mode a full inventory simply absorbs the stack.
					int i = findEmptySlot();
					if (i >= 0) {
						slots[i] = ItemStack.copyOf(stack);
						slots[i].popTime = 5;
						stack.count = 0;
						return true;
					} else if (holder.abilities.creativeMode) {
						stack.count = 0;
						return true;
					} else {
						return false;
					}
				} else {
					int i;
					// Repeats mergeStack while items remain and the last pass moved some; for
					// example 70 items with one slot at 60 of 64 and free slots move 4, then 64,
					// then 2.
					do {
						i = stack.count;
						stack.count = mergeStack(stack);
					} while (stack.count > 0 && stack.count < i);

					// A final pass that moved nothing still counts as success in creative mode,
					// where the rest of the stack is dropped by zeroing it.
					if (stack.count == i && holder.abilities.creativeMode) {
						stack.count = 0;
						return true;
					} else {
						// The result compares only with the count before the final pass, so it is
						// true when that pass moved items.
						return stack.count < i;
					}
				}
			} catch (Throwable e) {
				// The crash report gets the item's raw id, its raw damage and a lazily computed
				// name through ItemNameTask.
				CrashReport crashReport = CrashReport.createFrom(e, StringTable6.strings[0xba2 & 0x412d]);
				DebugReport report = crashReport.addCategory(StringTable6.strings[~0x3c9c & 0x2921]);
				report.addEntry(StringTable6.strings[0x1a7 & ~0x5edd], Item.getRawId(stack.getItem()));
				report.addEntry(StringTable6.strings[~0x3698 & 0x723], stack.getRawDamage());
				report.addSection(StringTable6.strings[0x41a4 & ~0x7eca], new ItemNameTask(this, stack));
				throw new WrappedException(crashReport);
			}
		} else {
			return false;
		}
	}

	/**
	 * Checks the extra slots first, then the main slots, and matches on item and damage through
	 * sameItemAndDamage.
	 */
	public boolean hasMatchingStack(ItemStack stack) {
		for (int i = 0; i < extraSlots.length; i++) {
			if (extraSlots[i] != null && extraSlots[i].sameItemAndDamage(stack)) {
				return true;
			}
		}

		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].sameItemAndDamage(stack)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void markDirty() {
		changed = true;
	}

	/**
	 * Copies each stack from inv with ItemStack.copyOf, looping over this inventory's array
	 * lengths, and takes its selected slot.
	 */
	public void copyFrom(Inventory inv) {
		for (int i = 0; i < slots.length; i++) {
			slots[i] = ItemStack.copyOf(inv.slots[i]);
		}

		for (int i = 0; i < extraSlots.length; i++) {
			extraSlots[i] = ItemStack.copyOf(inv.extraSlots[i]);
		}

		selectedSlot = inv.selectedSlot;
	}

	@Override
	public void openInventory(EntityPlayer player) {}

	/**
	 * Ticks every stack in the main slots, telling each whether it is in the selected slot; extra
	 * slots are not ticked.
	 */
	public void updateSlots() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				slots[i].inventoryTick(holder.world, holder, i, selectedSlot == i);
			}
		}
	}

	public void setCursor(ItemStack stack) {
		cursorStack = stack;
	}

	/**
	 * Only the sign of n counts, and a positive n moves the selection down by one. The loops wrap
	 * into 0..8, so from 0 a positive n gives 8.
	 */
	public void scrollSelected(int n) {
		if (n > 0) {
			n = 1;
		}

		if (n < 0) {
			n = -1;
		}

		selectedSlot -= n;

		while (selectedSlot < 0) {
			selectedSlot += 9;
		}

		while (selectedSlot >= 9) {
			selectedSlot -= 9;
		}
	}

	@Override
	public boolean hasCustomName() {
		return false;
	}

	/**
	 * Replaces both arrays, so slots missing from the list end up empty. Slot bytes are read
	 * unsigned with & 255: 0 to 35 go to the main slots, 100 to 103 to the extra slots, and
	 * anything else is dropped.
	 */
	public void readFromNbt(ListTag list) {
		slots = new ItemStack[36];
		extraSlots = new ItemStack[4];

		for (int i = 0; i < list.size(); i++) {
			CompoundTag tag = list.getCompound(i);
			int slot = tag.getByte(StringTable2.strings[0x3f7 & ~0x7614]) & 255;
			ItemStack stack = ItemStack.fromNbt(tag);
			if (stack != null) {
				if (slot >= 0 && slot < slots.length) {
					slots[slot] = stack;
				}

				// extra slots are stored with an offset of 100
				if (slot >= 100 && slot < extraSlots.length + 100) {
					extraSlots[slot - 100] = stack;
				}
			}
		}
	}

	/**
	 * Removes and returns the whole stack; indexes from 36 up are shifted into the extra slots.
	 */
	@Override
	public ItemStack getStackInSlotOnClosing(int slot) {
		ItemStack[] inventory = slots;
		if (slot >= slots.length) {
			inventory = extraSlots;
			slot -= slots.length;
		}

		if (inventory[slot] != null) {
			ItemStack stack = inventory[slot];
			inventory[slot] = null;
			return stack;
		} else {
			return null;
		}
	}

	/**
	 * A slot holding amount or fewer items is emptied and its stack returned; otherwise split
	 * takes amount off, so 10 items with amount 3 return 3 and leave 7.
	 */
	@Override
	public ItemStack decrStackSize(int slot, int amount) {
		ItemStack[] inventory = slots;
		if (slot >= slots.length) {
			inventory = extraSlots;
			slot -= slots.length;
		}

		if (inventory[slot] != null) {
			if (inventory[slot].count <= amount) {
				ItemStack stack = inventory[slot];
				inventory[slot] = null;
				return stack;
			} else {
				ItemStack stack = inventory[slot].split(amount);
				if (inventory[slot].count == 0) {
					inventory[slot] = null;
				}
				return stack;
			}
		} else {
			return null;
		}
	}

	@Override
	public int getSizeInventory() {
		// 36 main slots plus the 4 extra slots.
		return slots.length + 4;
	}

	public ItemStack getExtraStack(int index) {
		return extraSlots[index];
	}

	/**
	 * Appends one tag per non-empty slot with the slot byte i for main slots and i + 100 for extra
	 * slots, the layout readFromNbt expects.
	 */
	public ListTag writeToNbt(ListTag list) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				CompoundTag tag = new CompoundTag();
				tag.putByte(StringTable2.strings[0x1e3 & 0x1eb], (byte) i);
				slots[i].saveTo(tag);
				list.add(tag);
			}
		}

		for (int i = 0; i < extraSlots.length; i++) {
			if (extraSlots[i] != null) {
				CompoundTag tag = new CompoundTag();
				tag.putByte(StringTable2.strings[0x5eb & 0x1f3], (byte) (i + 100));
				extraSlots[i].saveTo(tag);
				list.add(tag);
			}
		}

		return list;
	}

	/**
	 * Blocks whose material has the solid flag are always allowed; otherwise the selected stack
	 * must exist and accept the block.
	 */
	public boolean canHold(Block block) {
		if (block.getMaterial().isSolidFlag()) {
			return true;
		} else {
			ItemStack stack = getStackInSlot(selectedSlot);
			return stack != null && stack.isValidFor(block);
		}
	}

	/**
	 * Sums the defense value of every LeatherArmorItem in the extra slots; other items add
	 * nothing.
	 */
	public int getFoodValue() {
		int n = 0;

		for (int i = 0; i < extraSlots.length; i++) {
			if (extraSlots[i] != null && extraSlots[i].getItem() instanceof LeatherArmorItem) {
				int j = ((LeatherArmorItem) extraSlots[i].getItem()).defense;
				n += j;
			}
		}

		return n;
	}

	/**
	 * Empties main and extra slots but leaves the cursor stack.
	 */
	@Override
	public void clear() {
		for (int i = 0; i < slots.length; i++) {
			slots[i] = null;
		}

		for (int i = 0; i < extraSlots.length; i++) {
			extraSlots[i] = null;
		}
	}

	/**
	 * Indexes from 36 up are shifted into the extra slots; there is no range check beyond that.
	 */
	@Override
	public void setInventorySlotContents(int slot, ItemStack stack) {
		ItemStack[] inventory = slots;
		if (slot >= inventory.length) {
			slot -= inventory.length;
			inventory = extraSlots;
		}

		inventory[slot] = stack;
	}

	/**
	 * The hotbar is the first 9 main slots.
	 */
	public static int getHotbarSize() {
		return 9;
	}

	/**
	 * The main slots come from the field initializer, and the extra slots are created here.
	 */
	public Inventory(EntityPlayer player) {
		extraSlots = new ItemStack[4];
		holder = player;
	}

	@Override
	public int getField(int field) {
		return 0;
	}

	/**
	 * A slot qualifies when it holds the same item, is stackable and below both its own maximum
	 * and the inventory limit of 64, has the same damage when the item has subtypes, and has equal
	 * tags; the first such slot wins.
	 */
	private int findMergeSlot(ItemStack stack) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getItem() == stack.getItem() && slots[i].isStackable() && slots[i].count < slots[i].getMaxStackSize() && slots[i].count < getInventoryStackLimit() &&
					(!slots[i].hasSubtypes() || slots[i].getRawDamage() == stack.getRawDamage()) && ItemStack.tagsEqual(slots[i], stack)) {
				return i;
			}
		}

		return -1;
	}

	public boolean contains(Item item) {
		int i = indexOf(item);
		return i >= 0;
	}

	/**
	 * Returns null if selectedSlot is outside the hotbar range 0..8.
	 */
	public ItemStack getSelectedStack() {
		return selectedSlot < 9 && selectedSlot >= 0 ? slots[selectedSlot] : null;
	}

	/**
	 * Wears leather armor in the extra slots by random / 4, at least 1: 10 gives 2.5, which
	 * shrinks by 2, and 2 gives 0.5, which is raised to 1. A stack that reaches 0 is removed.
	 */
	public void tickPerishables(float random) {
		float f = random / 4.0F;
		if (f < 1.0F) {
			f = 1.0F;
		}

		for (int i = 0; i < extraSlots.length; i++) {
			if (extraSlots[i] != null && extraSlots[i].getItem() instanceof LeatherArmorItem) {
				extraSlots[i].shrinkCount((int) f, holder);
				if (extraSlots[i].count == 0) {
					extraSlots[i] = null;
				}
			}
		}
	}

	/**
	 * Indexes from 36 up are shifted into the extra slots.
	 */
	@Override
	public ItemStack getStackInSlot(int slot) {
		ItemStack[] inventory = slots;
		if (slot >= inventory.length) {
			slot -= inventory.length;
			inventory = extraSlots;
		}

		return inventory[slot];
	}

	@Override
	public void setField(int field, int value) {}

	@Override
	public int getInventoryStackLimit() {
		return 64;
	}

	/**
	 * Multiplies 1.0 by the selected stack's destroy speed against block, or returns 1.0 when the
	 * selected slot is empty.
	 */
	public float getSpeedMultiplier(Block block) {
		float f = 1.0F;
		if (slots[selectedSlot] != null) {
			f *= slots[selectedSlot].getDestroySpeed(block);
		}

		return f;
	}

	/**
	 * Selects a hotbar slot that already holds item, found by item and damage in creative mode and
	 * by item alone otherwise.
	 */
	public void placeItem(Item item, int damage, boolean creative, boolean allowMoving) {
		int i;
		ItemStack oldStack = getSelectedStack();
		if (creative) {
			i = findSlot(item, damage);
		} else {
			i = indexOf(item);
		}

		if (i >= 0 && i < 9) {
			selectedSlot = i;
		} else if (allowMoving && item != null) {
			int emptySlot = findEmptySlot();
			if (emptySlot >= 0 && emptySlot < 9) {
				selectedSlot = emptySlot;
			}

			if (oldStack == null || !oldStack.isEnchantable() || findSlot(oldStack.getItem(), oldStack.getDamageValue()) != selectedSlot) {
				i = findSlot(item, damage);
				int j;
				// A stack found elsewhere takes the selected slot's old stack, and the selected
				// slot gets a new stack with the found count; with nothing found, a single new
				// item replaces the selected slot's contents.
				if (i >= 0) {
					j = slots[i].count;
					slots[i] = slots[selectedSlot];
				} else {
					j = 1;
				}

				slots[selectedSlot] = new ItemStack(item, j, damage);
			}
		}
	}

	/**
	 * First main slot with this item and raw damage, or -1.
	 */
	private int findSlot(Item item, int damage) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getItem() == item && slots[i].getRawDamage() == damage) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * First empty main slot, or -1 when all 36 are filled.
	 */
	public int findEmptySlot() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public boolean isUsableByPlayer(EntityPlayer player) {
		// Usable while the holder is alive and within a squared distance of 64, that is 8 blocks.
		return !holder.dead && player.getDistanceSqToEntity(holder) <= 64.0;
	}

	@Override
	public void closeInventory(EntityPlayer player) {}

	public ItemStack getCursor() {
		return cursorStack;
	}

	/**
	 * Moves as many items as fit into one slot, found by findMergeSlot or else findEmptySlot, and
	 * returns how many remain; stack itself is not changed here.
	 */
	private int mergeStack(ItemStack stack) {
		Item item = stack.getItem();
		int i = stack.count;
		int j = findMergeSlot(stack);

		if (j < 0) {
			j = findEmptySlot();
		}

		if (j < 0) {
			return i;
		} else {
			// A new empty slot first gets a zero-count stack of the same item and damage, with a
			// copy of the tag, so the capacity math below applies to it too.
			if (slots[j] == null) {
				slots[j] = new ItemStack(item, 0, stack.getRawDamage());

				if (stack.hasTag()) {
					slots[j].setTag((CompoundTag) stack.getTagValue().copy());
				}
			}

			int ii = i;
			// The move is capped by both the item's maximum and the inventory limit of 64; for
			// example 10 items into a slot at 60 of 64 move 4 and return 6.
			if (i > slots[j].getMaxStackSize() - slots[j].count) {
				ii = slots[j].getMaxStackSize() - slots[j].count;
			}

			if (ii > getInventoryStackLimit() - slots[j].count) {
				ii = getInventoryStackLimit() - slots[j].count;
			}

			if (ii == 0) {
				return i;
			} else {
				i -= ii;
				slots[j].count += ii;
				slots[j].popTime = 5;
				return i;
			}
		}
	}

	/**
	 * Removes or counts matching items across main slots, extra slots and then the cursor, and
	 * returns the total. A null item, damage -1 or below, or a null tag act as wildcards. amount 0
	 * only counts, a negative amount removes every match, and a positive amount stops once that
	 * many are taken: 5 with slots of 3 and 4 takes 3, then 2.
	 */
	public int removeMatching(Item item, int damage, int amount, CompoundTag tag) {
		int i = 0;

		for (int j = 0; j < slots.length; j++) {
			ItemStack stack = slots[j];
			// Main slots compare tags with the third nbtEquals argument true, while extra slots
			// and the cursor pass false.
			if (stack != null && (item == null || stack.getItem() == item) && (damage <= -1 || stack.getRawDamage() == damage) && (tag == null || ProfileNbt.nbtEquals(tag, stack.getTagValue(), true))) {
				int k = amount <= 0 ? stack.count : Math.min(amount - i, stack.count);
				i += k;
				if (amount != 0) {
					slots[j].count -= k;
					if (slots[j].count == 0) {
						slots[j] = null;
					}

					if (amount > 0 && i >= amount) {
						return i;
					}
				}
			}
		}

		for (int j = 0; j < extraSlots.length; j++) {
			ItemStack stack = extraSlots[j];
			if (stack != null && (item == null || stack.getItem() == item) && (damage <= -1 || stack.getRawDamage() == damage) && (tag == null || ProfileNbt.nbtEquals(tag, stack.getTagValue(), false))) {
				int k = amount <= 0 ? stack.count : Math.min(amount - i, stack.count);
				i += k;
				if (amount != 0) {
					extraSlots[j].count -= k;
					if (extraSlots[j].count == 0) {
						extraSlots[j] = null;
					}

					if (amount > 0 && i >= amount) {
						return i;
					}
				}
			}
		}

		if (cursorStack != null) {
			// A cursor stack that fails a filter ends the search with the total so far.
			if (item != null && cursorStack.getItem() != item) {
				return i;
			}

			if (damage > -1 && cursorStack.getRawDamage() != damage) {
				return i;
			}

			if (tag != null && !ProfileNbt.nbtEquals(tag, cursorStack.getTagValue(), false)) {
				return i;
			}

			int k = amount <= 0 ? cursorStack.count : Math.min(amount - i, cursorStack.count);
			i += k;
			if (amount != 0) {
				cursorStack.count -= k;
				if (cursorStack.count == 0) {
					cursorStack = null;
				}

				if (amount > 0 && i >= amount) {
					return i;
				}
			}
		}

		return i;
	}

	@Override
	public boolean isItemValidForSlot(int slot, ItemStack stack) {
		return true;
	}

	/**
	 * First main slot with this item, ignoring damage, or -1.
	 */
	private int indexOf(Item item) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getItem() == item) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Drops and clears every main and extra stack through the holder; the cursor stack is not
	 * dropped.
	 */
	public void dropAll() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				holder.dropItem(slots[i], true, false);
				slots[i] = null;
			}
		}

		for (int i = 0; i < extraSlots.length; i++) {
			if (extraSlots[i] != null) {
				holder.dropItem(extraSlots[i], true, false);
				extraSlots[i] = null;
			}
		}
	}

	@Override
	public String getName() {
		return ContainerKeys.strings[0x27b & 0xab1];
	}

	@Override
	public TextComponent getDisplayName() {
		// hasCustomName always returns false here, so the name is always wrapped in a
		// ChatComponent.
		return this.hasCustomName() ? new TextComponentString(this.getName()) : new ChatComponent(this.getName());
	}
}
