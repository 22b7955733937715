/*
 * Overlay that shows a nine-slot selector bar and the selected slot's name, timed by showTime.
 * fadeAlpha stays at 1 for 3 seconds after the last show or selection, then falls to 0 over 2
 * seconds, and the bar slides down as it fades. Once the fade reaches 0, render calls
 * notifyListener on the selector, and onSelectorChanged clears the selection and the timer. show,
 * selectSlot and scrollSelection restart the timer. scrollSelection must only be called while a
 * selection exists.
 */
package unnamed;

public class HotbarHud extends GuiRenderer implements EmoteSelectorListener {
    public static final ResourceLocation slotTexture;
    private static final ResourceLocation widgetsTexture = new ResourceLocation(ContainerKeys.strings[0x3b7 & ~0x2c69]);
    private long showTime;
    private final GameClient client;
    private EmoteSelector selection;

    static {
        slotTexture = new ResourceLocation(BlockStrings.strings[0x4215 & 0x1635]);
    }

    // Fully opaque for 3 seconds after showing, then fades out over 2 seconds.
    private float fadeAlpha() {
        // Example: 4 seconds after showing, (-4000 + 5000) / 2000 = 0.5.
        return MathHelper.clamp(((float)(this.showTime - GameClient.getSystemTime() + 5000L) / 2000.0F), 0.0F, 1.0F);
    }

    public void renderTitle(ResolutionScaler layout) {
        int alpha = (int)(this.fadeAlpha() * 255.0F);
        // Alpha of 3 or below skips the text.
        if (alpha > 3 && this.selection != null) {
            EmoteSlot slot = this.selection.getSelectedSlot();
            // An empty slot falls back to the group's display name.
            String s = slot != EmoteSelector.emptySlot ? slot.getName2().getUnformattedText() : this.selection.getGroup().getDisplayName().getUnformattedText();
            if (s != null) {
                int x = (layout.getWidth() - this.client.fontRenderer.getStringWidth(s)) / 2;
                int y = layout.getHeight() - 35;
                GlStateManager.pushMatrix();
                GlStateManager.enableBlend();
                GlStateManager.blendFunc(770, 771, 1, 0);

                // Alpha goes into the top byte of white. Example: alpha 128 gives 0xFFFFFF + (128
                // << 24) = 0x80FFFFFF.
                this.client.fontRenderer.drawStringWithShadow(s, (float)x, (float)y, 16777215 + (alpha << 24));
                GlStateManager.disableBlend();
                GlStateManager.popMatrix();
            }
        }
    }

    public HotbarHud(GameClient client) {
        super();
        this.client = client;
    }

    public void show() {
        this.showTime = GameClient.getSystemTime();
        // While visible, the current index is selected again; -1 means nothing is selected. When
        // hidden, a new selector is created.
        if (this.isVisible()) {
            int index = this.selection.getSelectedIndex();

            if (index != -1) {
                this.selection.selectSlot(index);
            }
        } else {
            this.selection = new EmoteSelector(this);
        }
    }

    @Override
    public void onSelectorChanged(EmoteSelector selector) {
        // Clearing showTime as well makes fadeAlpha return 0 until the next show.
        this.selection = null;
        this.showTime = 0L;
    }

    public void scrollSelection(int offset) {

        int index;
        // Steps by offset past empty or unselectable slots until one fits or the walk leaves 0 to
        // 8. Example: selected 2, offset 1, slot 3 empty and slot 4 selectable give 4.
        for (index = this.selection.getSelectedIndex() + offset; index >= 0 && index <= 8 && (this.selection.getSlot(index) == EmoteSelector.emptySlot || !this.selection.getSlot(index).isSelectable()); index += offset) {
        }

        // If the walk left the bar, nothing changes and the timer is not restarted.
        if (index >= 0 && index <= 8) {
            this.selection.selectSlot(index);
            this.showTime = GameClient.getSystemTime();
        }
    }

    public void selectSlot(int index) {
        this.showTime = GameClient.getSystemTime();

        // When hidden, the index is ignored and a fresh selector is created instead.
        if (this.selection != null) {
            this.selection.selectSlot(index);
        } else {
            this.selection = new EmoteSelector(this);
        }
    }

    public boolean isVisible() {
        return this.selection != null;
    }

    private void drawSlot(int index, int x, float y, float alpha, EmoteSlot slot) {
        this.client.getTextureManager().bindTexture(slotTexture);
        if (slot != EmoteSelector.emptySlot) {
            int alphaInt = (int)(alpha * 255.0F);

            GlStateManager.pushMatrix();
            GlStateManager.translate(x, y, 0.0F);
            // Unselectable slots are drawn at quarter brightness.
            float shade = slot.isSelectable() ? 1.0F : 0.25F;
            GlStateManager.color(shade, shade, shade, alpha);
            slot.render(shade, alphaInt);

            GlStateManager.popMatrix();
            // The label is the key bound to this hotbar position, right-aligned inside the 19-px
            // slot.
            String s = String.valueOf(GameOptions.getKeyDisplayName(this.client.gameOptions.hotbarKeys[index].getKeyCode()));
            if (alphaInt > 3 && slot.isSelectable()) {
                this.client.fontRenderer.drawStringWithShadow(s, x + 19 - 2 - this.client.fontRenderer.getStringWidth(s), y + 6.0F + 3.0F, 16777215 + (alphaInt << 24));
            }
        }
    }

    public void render(ResolutionScaler layout, float partialTicks) {
        if (this.selection != null) {
            float fade = this.fadeAlpha();

            if (fade <= 0.0F) {
                this.selection.notifyListener();
            } else {
                int centerX = layout.getWidth() / 2;
                // Depth is set to -90 only for the bar and then restored.
                float savedDepth = this.depth;
                this.depth = -90.0F;
                // Bar y follows the fade: full fade puts it at height - 22, half fade at height -
                // 11.
                this.drawHotbar(layout, fade, centerX, layout.getHeight() - 22.0F * fade, this.selection.createState());
                this.depth = savedDepth;
            }
        }
    }

    protected void drawHotbar(ResolutionScaler layout, float alpha, int centerX, float y, ListEntryPage state) {
        GlStateManager.enableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771, 1, 0);
        GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
        this.client.getTextureManager().bindTexture(widgetsTexture);
        // The 182x22 bar is centred on centerX; the 24x22 highlight taken from v 22 moves 20 px
        // per slot.
        this.drawTexturedRectAt(centerX - 91, y, 0, 0, 182, 22);

        if (state.getIndex() >= 0) {
            this.drawTexturedRectAt(centerX - 91 - 1 + state.getIndex() * 20, y - 1.0F, 0, 22, 24, 22);
        }

        GlLighting.enableItemLighting();

        for (int i = 0; i < 9; ++i) {
            // Slots are 20 px apart, starting 88 px left of centre (-90 + 2).
            this.drawSlot(i, layout.getWidth() / 2 - 90 + i * 20 + 2, y + 3.0F, alpha, state.getEntry(i));
        }

        GlLighting.disableItemLighting();
        GlStateManager.disableAlpha();
        GlStateManager.disableBlend();
    }
}
