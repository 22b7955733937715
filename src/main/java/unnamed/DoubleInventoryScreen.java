/*
 * Container screen for two inventories whose height grows with the second one. The constructor
 * derives a row count from that inventory's size. The background strips and the two titles are
 * then placed from that row count and ySize.
 */
package unnamed;

public class DoubleInventoryScreen extends ContainerGui {
	private final ItemInventory inputInventory;
	private final int rowCount;
	private final ItemInventory outputInventory;
	private static final ResourceLocation backgroundTexture7 = new ResourceLocation(NameTable.strings[2279 & 0x32CE]);

	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		this.game.getTextureManager().bindTexture(backgroundTexture7);
		int left = (this.width - this.xSize) / 2;
		int top = (this.height - this.ySize) / 2;
		// The top strip covers the header and the rows (3 rows: 3*18+17 = 71 px); the 96 px lower
		// section is taken from v=126 and placed right below it.
		this.drawTexturedRect(left, top, 0, 0, this.xSize, this.rowCount * 18 + 17);
		this.drawTexturedRect(left, top + this.rowCount * 18 + 17, 0, 126, this.xSize, 96);
	}

	public DoubleInventoryScreen(ItemInventory inputInventory, ItemInventory outputInventory) {
		super(new ContainerChest(inputInventory, outputInventory, GameClient.getInstance().player));
		this.inputInventory = inputInventory;
		this.outputInventory = outputInventory;
		this.dirty = false;
		// 114 px of fixed chrome plus 18 px per row of nine; e.g. 27 slots give 3 rows and ySize
		// 168, and a partial row is dropped by integer division.
		int baseHeight = 222 - 108;
		this.rowCount = outputInventory.getSizeInventory() / 9;
		this.ySize = baseHeight + this.rowCount * 18;
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
		this.fontRenderer.drawString(this.outputInventory.getDisplayName().getUnformattedText(), 8, 6, 4210752);
		this.fontRenderer.drawString(this.inputInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
	}
}
