/*
 * Shows a WorkbenchContainer for a block position, using GridVector.ORIGIN when none is given. Two
 * translated labels are drawn, one at the top and one above the player rows, over a fixed
 * background centred on the screen.
 */
package unnamed;

public class TitledGuiScreen extends ContainerGui
{
    private static final ResourceLocation backgroundTexture8 = new ResourceLocation(TitledScreenStrings.strings[0x1376 & 0x33c]);

    public TitledGuiScreen(Inventory inventory, World world)
    {
        // Without a position, the container is built at GridVector.ORIGIN.
        this(inventory, world, GridVector.ORIGIN);
    }

    public TitledGuiScreen(Inventory inventory, World world, GridVector pos)
    {
        super(new WorkbenchContainer(inventory, world, pos));
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        fontRenderer.drawString(I18n.translate(TitleStrings.strings[0x16eb & ~0x5dc8]), 28, 6, 4210752);
        // ySize - 96 + 2 places this label just above the player inventory rows.
        fontRenderer.drawString(I18n.translate(TitledScreenStrings.strings[~0x6d48 & 0xa39]), 8, ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        game.getTextureManager().bindTexture(backgroundTexture8);
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        // The window is centred on the screen by halving the leftover width and height.
        drawTexturedRect(left, top, 0, 0, xSize, ySize);
    }
}
