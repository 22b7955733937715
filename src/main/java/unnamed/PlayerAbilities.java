package unnamed;

/**
 * What a player may do and is doing: damage immunity, flight, instant building in creative mode,
 * editing the world, and the fly and walk speeds. The game mode sets these; they are saved with the
 * player and sent to its client.
 */
public class PlayerAbilities {
	private float flySpeed;
	public boolean creativeMode;
	public boolean allowEdit;
	public boolean invulnerable;
	public boolean allowFlying;
	public boolean flying;
	private float walkSpeed;

	public PlayerAbilities() {
		allowEdit = true;
		flySpeed = 0.05F;
		walkSpeed = 0.1F;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	/**
	 * Leaves fields unchanged unless a compound (type 10) is present. Fly and walk speed load only
	 * when a numeric entry (type 99) is present, and allowEdit loads only when a byte entry (type 1)
	 * is present. Without those entries the current values stay.
	 */
	public void readFromNbt(CompoundTag tag) {
		if (tag.hasType(StringTable5.strings[0x36f & ~0x7599], 10)) {
			CompoundTag options = tag.getCompound(StringTable5.strings[0x4266 & 0x1a77]);
			invulnerable = options.getBoolean(StringTable5.strings[~0x7520 & 0x25f]);
			flying = options.getBoolean(StringTable5.strings[~0x6d9f & 0x226c]);
			allowFlying = options.getBoolean(StringTable5.strings[0x6363 & 0xeed]);
			creativeMode = options.getBoolean(StringTable5.strings[0xa62 & ~0x389d]);
			if (options.hasType(StringTable5.strings[~0x4519 & 0x426c], 99)) {
				flySpeed = options.getFloat(StringTable5.strings[~0x3919 & 0x265]);
				walkSpeed = options.getFloat(StringTable5.strings[0x4265 & 0x1365]);
			}

			if (options.hasType(StringTable5.strings[~0x7d94 & 0x4ae3], 1)) {
				allowEdit = options.getBoolean(StringTable5.strings[~0x1d88 & 0x76b]);
			}
		}
	}

	/**
	 * Always writes every option, so readFromNbt will find all the guarded entries.
	 */
	public void writeToNbt(CompoundTag tag) {
		CompoundTag options = new CompoundTag();
		options.putBoolean(StringTable5.strings[~0x71a0 & 0x127f], invulnerable);
		options.putBoolean(StringTable5.strings[0xa68 & ~0x2d1f], flying);
		options.putBoolean(StringTable5.strings[0x761 & ~0x259c], allowFlying);
		options.putBoolean(StringTable5.strings[0x7262 & 0x3e7], creativeMode);
		options.putBoolean(StringTable5.strings[0x12eb & 0x2663], allowEdit);
		options.putFloat(StringTable5.strings[~0x7d8a & 0x3ec], flySpeed);
		options.putFloat(StringTable5.strings[0xb65 & ~0x391a], walkSpeed);
		tag.put(StringTable5.strings[0x5766 & 0xa77], options);
	}

	public void setFlySpeed(float speed) {
		this.flySpeed = speed;
	}

	public void setWalkSpeed(float speed) {
		walkSpeed = speed;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}
}
