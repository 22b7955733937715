/*
 * Container screen that pages through offers from a CustomPayload source, one offer per page,
 * showing two input slots and one output slot. The page buttons change pageIndex, push it to the
 * FurnaceMenu and send it to the server as a raw payload holding the index as an int. updateScreen
 * enables each button only when a neighbouring page exists. The offer list is fetched again from
 * the source on every update, draw and click. initGui must run before updateScreen, because it
 * creates the buttons.
 */
package unnamed;

import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GuideScreen extends ContainerGui {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * PageTurnButton draws its arrows from this same texture.
     */
    static final ResourceLocation bookTexture = new ResourceLocation(ContainerKeys.strings[0x234 & 0x5235]);
    private PageTurnButton nextButton;
    private PageTurnButton prevButton;
    /**
     * Zero-based page; button clicks clamp it to the range 0 to size - 1.
     */
    private int pageIndex;
    private final CustomPayload source;
    private final TextComponent title;

    @Override
    protected void onButtonClick(GuiButton button) {
        boolean changed = false;
        if (button == this.nextButton) {
            ++this.pageIndex;
            TradeList recipes = this.source.getRecipes(this.game.player);
            // A null list leaves the index uncapped. Example: with 3 offers and index 2, pressing
            // next gives 3, which is reset to 2.
            if (recipes != null && this.pageIndex >= recipes.size()) {
                this.pageIndex = recipes.size() - 1;
            }

            changed = true;
        } else if (button == this.prevButton) {
            --this.pageIndex;
            if (this.pageIndex < 0) {
                this.pageIndex = 0;
            }

            changed = true;
        }

        // The sync runs even when clamping left the index unchanged, so next on the last page
        // still sends a packet.
        if (changed) {
            ((FurnaceMenu)this.container).setPageIndex(this.pageIndex);
            // The payload body is only the four-byte page index.
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.writeInt(this.pageIndex);
            this.game.getConnection().send(new RawPayload(ContainerKeys.strings[0x73a & 0x6272], buffer));
        }

    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        TradeList recipes = this.source.getRecipes(this.game.player);
        if (recipes != null) {
            // Example: 3 offers and index 0 enable next (0 < 2) and disable previous. A null list
            // leaves both buttons as they were, which is disabled right after initGui.
            this.nextButton.enabled = this.pageIndex < recipes.size() - 1;
            this.prevButton.enabled = this.pageIndex > 0;
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        TradeList recipes = this.source.getRecipes(this.game.player);
        if (recipes != null && !recipes.isEmpty()) {
            // Top-left corner of the centred panel; the slot positions below are offsets from it.
            int left = (this.width - this.xSize) / 2;
            int top = (this.height - this.ySize) / 2;
            TradeOffer recipe = recipes.get(this.pageIndex);
            ItemStack leftInput = recipe.getBuyA();
            ItemStack rightInput = recipe.getBuyB();
            ItemStack output = recipe.getSell();
            GlStateManager.pushMatrix();
            GlLighting.enableItemLighting();
            GlStateManager.disableLighting();
            GlStateManager.enableAlpha();
            GlStateManager.enableRescaleNormal();
            GlStateManager.disableRescaleNormal();
            // The item render offset is raised while the three stacks draw and set back to 0
            // afterwards.
            this.scaledRes.animOffset = 100.0F;
            this.scaledRes.renderSafely(leftInput, left + 36, top + 24);
            this.scaledRes.renderStackInfo(this.fontRenderer, leftInput, left + 36, top + 24);
            if (rightInput != null) {
                this.scaledRes.renderSafely(rightInput, left + 62, top + 24);
                this.scaledRes.renderStackInfo(this.fontRenderer, rightInput, left + 62, top + 24);
            }

            this.scaledRes.renderSafely(output, left + 120, top + 24);
            this.scaledRes.renderStackInfo(this.fontRenderer, output, left + 120, top + 24);
            this.scaledRes.animOffset = 0.0F;
            GlStateManager.disableLighting();
            // At most one tooltip is drawn per frame, from the first matching region in this
            // order: left input, right input, output, then the two arrow areas.
            if (this.isPointInRegion(36, 24, 16, 16, mouseX, mouseY) && leftInput != null) {
                this.drawItemTooltip(leftInput, mouseX, mouseY);
            } else if (rightInput != null && this.isPointInRegion(62, 24, 16, 16, mouseX, mouseY) && rightInput != null) {
                this.drawItemTooltip(rightInput, mouseX, mouseY);
            } else if (output != null && this.isPointInRegion(120, 24, 16, 16, mouseX, mouseY) && output != null) {
                this.drawItemTooltip(output, mouseX, mouseY);
            } else if (recipe.hasBuyB() && (this.isPointInRegion(83, 21, 28, 21, mouseX, mouseY) || this.isPointInRegion(83, 51, 28, 21, mouseX, mouseY))) {
                this.drawTooltip(I18n.translate(ContainerKeys.strings[0x22bb & ~0x64cc]), mouseX, mouseY);
            }

            GlStateManager.popMatrix();
            GlStateManager.disableRescaleNormal();
            GlStateManager.enableLighting();
            GlLighting.setupLighting();
        }

    }

    public CustomPayload getSource() {
        return this.source;
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.game.getTextureManager().bindTexture(bookTexture);
        this.drawTexturedRect((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
        TradeList recipes = this.source.getRecipes(this.game.player);
        if (recipes != null && !recipes.isEmpty()) {
            int index = this.pageIndex;
            // An out-of-range index draws only the book background and skips the overlays.
            if (index < 0 || index >= recipes.size()) {
                return;
            }

            TradeOffer recipe = recipes.get(index);
            if (recipe.hasBuyB()) {
                this.game.getTextureManager().bindTexture(bookTexture);
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager.disableLighting();
                // Both overlays copy the same 28x21 texture cell at u 212 to two positions.
                this.drawTexturedRect(this.guiLeft + 83, this.guiTop + 21, 212, 0, 28, 21);
                this.drawTexturedRect(this.guiLeft + 83, this.guiTop + 51, 212, 0, 28, 21);
            }
        }

    }

    @Override
    public void initGui() {
        super.initGui();
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;
        // Next sits right of the output slot (120 + 27) and previous left of the first input (36 -
        // 19), both one pixel above the slot row at y 24.
        this.buttons.add(this.nextButton = new PageTurnButton(1, left + 120 + 27, top + 24 - 1, true));
        this.buttons.add(this.prevButton = new PageTurnButton(2, left + 36 - 19, top + 24 - 1, false));
        // Both buttons start disabled until updateScreen sees a list.
        this.nextButton.enabled = false;
        this.prevButton.enabled = false;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        String text = this.title.getUnformattedText();
        this.fontRenderer.drawString(text, this.xSize / 2 - this.fontRenderer.getStringWidth(text) / 2, 6, 4210752);
        // The second label sits 94 px above the panel's bottom edge (ySize - 96 + 2).
        this.fontRenderer.drawString(I18n.translate(ContainerKeys.strings[~0x38ce & 0x231]), 8, this.ySize - 96 + 2, 4210752);
    }

    public GuideScreen(Inventory inventory, CustomPayload source, World world) {
        super(new FurnaceMenu(inventory, source, world));
        this.source = source;
        // The title is read once from the source here and is not refreshed.
        this.title = source.getNavigator();
    }
}
