/*
 * Draws a screen for a HopperContainer built from the player inventory and a second inventory. The
 * background layer binds one texture and draws the panel centred on screen, and the foreground
 * layer writes both inventories' display names. The panel height is fixed at 133, and both layers
 * read it through ySize.
 */
package unnamed;

public class ContainerScreen extends ContainerGui {
    private final ItemInventory playerInventoryRef;
    private static final ResourceLocation backgroundTexture3 = new ResourceLocation(ColorPalette.strings[0xa5a & 0x335a]);
    private final ItemInventory containerRef;

    public ContainerScreen(Inventory playerInv, ItemInventory containerInv) {
        super(new HopperContainer(playerInv, containerInv, GameClient.getInstance().player));
        this.playerInventoryRef = playerInv;
        this.containerRef = containerInv;
        this.dirty = false;
        this.ySize = 133;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.containerRef.getDisplayName().getFormattedText(), 8, 6, 4210752);
        // With ySize at 133, the player inventory label lands at y = 133 - 96 + 2 = 39.
        this.fontRenderer.drawString(this.playerInventoryRef.getDisplayName().getFormattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.game.getTextureManager().bindTexture(backgroundTexture3);
        this.drawTexturedRect((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
    }
}
