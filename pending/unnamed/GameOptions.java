package unnamed;

public class GameOptions {
	private float sensitivity;
	public boolean creative;
	public boolean soundEnabled;
	public boolean showHud;
	public boolean invertMouse;
	public boolean showTooltips;
	private float scrollSpeed;

	public GameOptions() {
		soundEnabled = true;
		sensitivity = 0.05F;
		scrollSpeed = 0.1F;
	}

	public float getSensitivity() {
		return sensitivity;
	}

	/**
	 * Leaves fields unchanged unless a compound (type 10) is present. Sensitivity and scroll speed
	 * load only when a numeric entry (type 99) is present, and sound loads only when a byte entry
	 * (type 1) is present. Without those entries the current values stay.
	 */
	public void readFromNbt(CompoundTag tag) {
		if (tag.hasType(StringTable5.strings[0x36f & ~0x7599], 10)) {
			CompoundTag options = tag.getCompound(StringTable5.strings[0x4266 & 0x1a77]);
			showHud = options.getBoolean(StringTable5.strings[~0x7520 & 0x25f]);
			showTooltips = options.getBoolean(StringTable5.strings[~0x6d9f & 0x226c]);
			invertMouse = options.getBoolean(StringTable5.strings[0x6363 & 0xeed]);
			creative = options.getBoolean(StringTable5.strings[0xa62 & ~0x389d]);
			if (options.hasType(StringTable5.strings[~0x4519 & 0x426c], 99)) {
				sensitivity = options.getFloat(StringTable5.strings[~0x3919 & 0x265]);
				scrollSpeed = options.getFloat(StringTable5.strings[0x4265 & 0x1365]);
			}

			if (options.hasType(StringTable5.strings[~0x7d94 & 0x4ae3], 1)) {
				soundEnabled = options.getBoolean(StringTable5.strings[~0x1d88 & 0x76b]);
			}
		}
	}

	/**
	 * Always writes every option, so readFromNbt will find all the guarded entries.
	 */
	public void writeToNbt(CompoundTag tag) {
		CompoundTag options = new CompoundTag();
		options.putBoolean(StringTable5.strings[~0x71a0 & 0x127f], showHud);
		options.putBoolean(StringTable5.strings[0xa68 & ~0x2d1f], showTooltips);
		options.putBoolean(StringTable5.strings[0x761 & ~0x259c], invertMouse);
		options.putBoolean(StringTable5.strings[0x7262 & 0x3e7], creative);
		options.putBoolean(StringTable5.strings[0x12eb & 0x2663], soundEnabled);
		options.putFloat(StringTable5.strings[~0x7d8a & 0x3ec], sensitivity);
		options.putFloat(StringTable5.strings[0xb65 & ~0x391a], scrollSpeed);
		tag.put(StringTable5.strings[0x5766 & 0xa77], options);
	}

	public void setSensitivity(float sensitivity) {
		this.sensitivity = sensitivity;
	}

	public void setScrollSpeed(float speed) {
		scrollSpeed = speed;
	}

	public float getScrollSpeed() {
		return scrollSpeed;
	}
}
