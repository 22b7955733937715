/*
 * Boolean setting that copies each accepted value into GlobalFlags.enabled and sets
 * GlobalFlags.framebufferDirty on every call. If it is switched on while RenderHelper reports no
 * framebuffer support, it stores false instead, and if a player exists it posts a gray chat
 * notice.
 */
package unnamed;

class FlagOption extends SettingBuilder {

	final Container2 owner;

	FlagOption(Container2 owner, Structure Structure, String name) {
		super(Structure, name);
		this.owner = owner;
	}

	@Override
	public SettingBuilder setValue(Object value) {
		// The value must be a Boolean; anything else fails the cast.
		boolean newValue = ((Boolean)value).booleanValue();

		// enabling is refused when framebuffers are unavailable
		if (newValue && !RenderHelper.isFboAvailable()) {
			if (owner.game.player != null) {
				String message = TextTable.values[~0x400 & ~0x5a0 & (0x607d & 0x57f)] + Formats.GRAY + MessageTable.strings[0x73fd & 0x7f7f & (~0x7182 & ~0x7980)] + Formats.WHITE + MessageTable.strings[0x4b7e & 0x4bfe & (~0x7181 & ~0x7c00)] + Formats.RED + Formats.RESET + RenderHelper.framebufferSupported;
				owner.game.entitySelector.getChatGui().addMessage(new TextComponentString(Formats.GRAY + MessageTable.strings[0x5e7f & 0x5a7f & (0x36ff & 0x66ff)] + message));
			}

			value = newValue = false;
		}

		GlobalFlags.enabled = newValue;
		GlobalFlags.framebufferDirty = true;
		return super.setValue(value);
	}
}
