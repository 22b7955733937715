/*
 * 22x22 button that draws a frame from SlotGridScreen.backgroundTexture5 and then an 18x18 icon
 * from its own texture at the given u,v, inset by 2 px.
 */
package unnamed;

class ItemSlot2 extends GuiButton {
	private final int iconU;
	private boolean selected;
	private final ResourceLocation background;
	private final int iconV;

	public boolean isSelected() {
		return this.selected;
	}

	protected ItemSlot2(int id, int x, int y, ResourceLocation background, int iconU, int iconV) {
		super(id, x, y, 22, 22, NameTable.strings[~0x6EE5 & 0x830]);
		this.background = background;
		this.iconU = iconU;
		this.iconV = iconV;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public void drawButton(GameClient game, int mouseX, int mouseY) {
		if (this.visible) {
			game.getTextureManager().bindTexture(SlotGridScreen.backgroundTexture5);
			GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
			this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
			// Frame cells are 22 px apart on v=219: disabled at u 44 wins over selected at 22,
			// which wins over hovered at 66, with 0 otherwise.
			int textureY = 219;
			int textureX = 0;
			if (!this.enabled) {
				textureX += this.width * 2;
			} else if (this.selected) {
				textureX += this.width;
			} else if (this.hovered) {
				textureX += this.width * 3;
			}
			this.drawTexturedRect(this.xPosition, this.yPosition, textureX, textureY, this.width, this.height);
			// The frame texture stays bound when the icon shares it; otherwise the icon texture is
			// bound and left bound afterwards.
			if (!SlotGridScreen.backgroundTexture5.equals(this.background)) {
				game.getTextureManager().bindTexture(this.background);
			}
			this.drawTexturedRect(this.xPosition + 2, this.yPosition + 2, this.iconU, this.iconV, 18, 18);
		}
	}
}
