/*
 * Shows a container that pairs the player's inventory with another ItemInventory, built by
 * SlotInventoryContainer. The other inventory's name is centred at the top, the player inventory's
 * name sits above the player rows, and a fixed background texture is centred on the screen.
 */
package unnamed;

public class EntityInventoryScreen extends ContainerGui
{
    private static final ResourceLocation backgroundTexture9 = new ResourceLocation(InventoryScreenStrings.strings[0x3ff & 0x49ff]);
    public ItemInventory inventory;
    private final Inventory player;

    public EntityInventoryScreen(Inventory playerInventory, ItemInventory otherInventory)
    {
        super(new SlotInventoryContainer(playerInventory, otherInventory));
        player = playerInventory;
        inventory = otherInventory;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        String title = inventory.getDisplayName().getUnformattedText();
        // Centred by subtracting half the text width from half the window width.
        fontRenderer.drawString(title, xSize / 2 - fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        // ySize - 96 + 2 puts this label just above the player inventory rows, at the same offset
        // as TitledGuiScreen.
        fontRenderer.drawString(player.getDisplayName().getUnformattedText(), 8, ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        game.getTextureManager().bindTexture(backgroundTexture9);
        int left = (width - xSize) / 2;
        // Centres the window within the full screen size.
        int top = (height - ySize) / 2;
        drawTexturedRect(left, top, 0, 0, xSize, ySize);
    }
}
