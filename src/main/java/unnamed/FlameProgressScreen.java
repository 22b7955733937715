/*
 * Brewing-stand screen: the background draws the panel and then two progress sprites driven by
 * field 0 of the tile inventory. The foreground centres the tile's name at the top and puts the
 * player inventory's name above the lower section.
 */
package unnamed;

public class FlameProgressScreen extends ContainerGui {
	private final ItemInventory tileData;
	private final Inventory playerInventory;
	private static final ResourceLocation backgroundTexture6 = new ResourceLocation(MessageStrings.strings[~0x7C21 & 0x439E]);

	@Override
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
		String s = this.tileData.getDisplayName().getUnformattedText();
		this.fontRenderer.drawString(s, this.xSize / 2 - this.fontRenderer.getStringWidth(s) / 2, 6, 4210752);
		this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
	}


	public FlameProgressScreen(Inventory playerInventory, ItemInventory tileData) {
		super(new BrewingStandContainer(playerInventory, tileData));
		this.playerInventory = playerInventory;
		this.tileData = tileData;
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		this.game.getTextureManager().bindTexture(backgroundTexture6);
		int left = (this.width - this.xSize) / 2;
		int top = (this.height - this.ySize) / 2;
		this.drawTexturedRect(left, top, 0, 0, this.xSize, this.ySize);
		// Nothing beyond the panel is drawn when field 0 is zero or negative.
		int progress = this.tileData.getField(0);
		if (progress > 0) {
			// Shrinks from 28 px as field 0 rises toward 400; e.g. 100 gives (int)(28*0.75) = 21,
			// and 400 or more gives nothing.
			int flameHeight = (int) (28.0f * (1.0f - (float) progress / 400.0f));
			if (flameHeight > 0) {
				this.drawTexturedRect(left + 97, top + 16, 176, 0, 9, flameHeight);
			}
			// Cycles through seven heights, changing every two units; e.g. 100 gives 50 % 7 = 1
			// and height 24, while case 6 leaves 0 so the sprite is skipped.
			switch ((progress / 2) % 7) {
				case 0: {
					flameHeight = 29;
					break;
				}
				case 1: {
					flameHeight = 24;
					break;
				}
				case 2: {
					flameHeight = 20;
					break;
				}
				case 3: {
					flameHeight = 16;
					break;
				}
				case 4: {
					flameHeight = 11;
					break;
				}
				case 5: {
					flameHeight = 6;
					break;
				}
				case 6: {
					flameHeight = 0;
				}
			}
			if (flameHeight > 0) {
				// Bottom-aligned: the screen y and texture v both move by 29 minus the height, so
				// the sprite's lower edge stays fixed.
				this.drawTexturedRect(left + 65, top + 14 + 29 - flameHeight, 185, 29 - flameHeight, 12, flameHeight);
			}
		}
	}
}
