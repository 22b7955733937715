/*
 * Keeps an optional pair of names for each CommandKey: a primary name, resolved to an entity name,
 * and a secondary name, used as a scoreboard objective. load and save move these pairs to and from
 * a child compound tag, with keys built from the key name plus a suffix. Until some pair is set,
 * both fields point to one shared static array. setEntry replaces that array with private arrays
 * before writing, and clearEntry goes back to it once no pair is left.
 */
package unnamed;

public class SlotNameStore {
	private String[] primaryNames = emptyNames;
	/**
	 * slotCount must be declared before emptyNames, because static fields are initialised in text
	 * order. Declared after it, slotCount would still be 0 and the shared array would be empty.
	 */
	private static final int slotCount = CommandKey.values().length;
	private static final String[] emptyNames = new String[slotCount];
	private String[] secondaryNames = emptyNames;

	public void load(CompoundTag tag) {
		// The numbers are NBT type ids: 10 is a compound tag and 8 is a string tag. A pair is
		// loaded only when both of its strings are present.
		if (tag.hasType(NbtKeysT.strings[0x23f3 & 0x13f7], 10)) {
			CompoundTag nbttagcompound = tag.getCompound(NbtKeysT.strings[0x43fb & ~0x7c08]);

			for (CommandKey enumsavezoneskey : CommandKey.values()) {
				String valueKey = enumsavezoneskey.getName() + NameTable.strings[0x3d3 & 0x1c9];
				String objectiveKey = enumsavezoneskey.getName() + NameTable.strings[~0x6230 & 0x1ce];

				if (nbttagcompound.hasType(valueKey, 8) && nbttagcompound.hasType(objectiveKey, 8)) {
					setEntry(this, enumsavezoneskey, nbttagcompound.getString(valueKey), nbttagcompound.getString(objectiveKey));
				}
			}
		}
	}

	public static void setEntry(SlotNameStore savezonesstore, CommandKey slot, String primary, String secondary) {
		// A pair with either part null or empty is treated as a removal. For example, ("a", "")
		// clears the entry.
		if (primary != null && primary.length() != 0 && secondary != null && secondary.length() != 0) {
			// New arrays are allocated before the first write, so the shared empty array is never
			// changed.
			if (savezonesstore.primaryNames == emptyNames || savezonesstore.secondaryNames == emptyNames) {
				savezonesstore.primaryNames = new String[slotCount];
				savezonesstore.secondaryNames = new String[slotCount];
			}

			savezonesstore.primaryNames[slot.getIndex()] = primary;
			savezonesstore.secondaryNames[slot.getIndex()] = secondary;
		} else {
			clearEntry(savezonesstore, slot);
		}
	}

	private static void clearEntry(SlotNameStore savezonesstore, CommandKey slot) {
		// Does nothing while the shared arrays are in use, since there is nothing to clear.
		if (savezonesstore.primaryNames != emptyNames && savezonesstore.secondaryNames != emptyNames) {
			savezonesstore.primaryNames[slot.getIndex()] = null;
			savezonesstore.secondaryNames[slot.getIndex()] = null;
			boolean flag = true;

			for (CommandKey enumsavezoneskey : CommandKey.values()) {
				if (savezonesstore.primaryNames[enumsavezoneskey.getIndex()] != null && savezonesstore.secondaryNames[enumsavezoneskey.getIndex()] != null) {
					flag = false;
					break;
				}
			}

			// Fall back to the shared empty arrays once no entry is left
			if (flag) {
				savezonesstore.primaryNames = emptyNames;
				savezonesstore.secondaryNames = emptyNames;
			}
		}
	}

	public void applyEntry(CommandSender sender, CommandKey slot, int score) {
		String s = this.primaryNames[slot.getIndex()];

		if (s != null) {
			// The primary name is resolved through a wrapper that grants every permission. If it
			// cannot be resolved, the method returns without changing anything.
			CommandSender icommandsender = new WrappedContext(this, sender);
			String s1;

			try {
				s1 = CommandBase.getEntityName(icommandsender, s);
			} catch (DefaultMessageException e) {
				return;
			}

			String s2 = this.secondaryNames[slot.getIndex()];

			if (s2 != null) {
				Scoreboard scoreboard = sender.getInventory().getScoreboard();
				AuthSession scoreobjective = scoreboard.getObjective(s2);

				// Only an existing score is updated. A player without a score on that objective is
				// skipped rather than given a new one.
				if (scoreobjective != null && scoreboard.hasScore(s1, scoreobjective)) {
					scoreboard.getOrCreateScore(s1, scoreobjective).setScore(score);
				}
			}
		}
	}

	public void save(CompoundTag tag) {
		CompoundTag nbttagcompound = new CompoundTag();

		for (CommandKey enumsavezoneskey : CommandKey.values()) {
			String s = this.primaryNames[enumsavezoneskey.getIndex()];
			String s1 = this.secondaryNames[enumsavezoneskey.getIndex()];

			if (s != null && s1 != null) {
				nbttagcompound.putString(enumsavezoneskey.getName() + NameTable.strings[0x11c1 & ~0x762e], s);
				nbttagcompound.putString(enumsavezoneskey.getName() + NameTable.strings[0x1ee & 0x47ce], s1);
			}
		}

		// The child tag is added only when at least one full pair exists.
		if (!nbttagcompound.isEmpty()) {
			tag.put(NbtKeysT.strings[~0x7c08 & 0xbf3], nbttagcompound);
		}
	}

	public void copyFrom(SlotNameStore from) {
		// Every key is set or cleared through setEntry. As a result, pairs missing in the source
		// are also removed here.
		for (CommandKey enumsavezoneskey : CommandKey.values()) {
			setEntry(this, enumsavezoneskey, from.primaryNames[enumsavezoneskey.getIndex()], from.secondaryNames[enumsavezoneskey.getIndex()]);
		}
	}
}
