/*
 * Scrolling list whose rows are CreateWorldScreen2.presets, read live from that static list for
 * both the row count and drawing. Clicking a row records selectedIndex, refreshes the owner's
 * create button and copies the preset's settings into the owner's name field. Each row draws an
 * icon over an 18 by 18 sprite, followed by the preset's name.
 */
package unnamed;

class PresetList extends ScrollableList {
    final CreateWorldScreen2 owner;
    /**
     * -1 means no row is selected; the owner treats only 0 to presets.size() - 1 as a selection.
     */
    public int selectedIndex = -1;

    public PresetList(CreateWorldScreen2 screen) {
        super(screen.game, screen.width, screen.height, 80, screen.height - 37, 24);
        this.owner = screen;
    }

    @Override
    protected int getItemCount() {
        return CreateWorldScreen2.presets.size();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
        // Set before updateCreateButton runs, so the button sees the new row.
        this.selectedIndex = index;
        this.owner.updateCreateButton();
        // Replaces whatever is in the field with this preset's settings text.
        this.owner.nameField.setText(((PresetEntry) CreateWorldScreen2.presets.get(this.owner.presetList.selectedIndex)).settings);
    }

    @Override
    protected boolean isRowSelected(int index) {
        return index == this.selectedIndex;
    }

    @Override
    protected void updateLayout() {
    }

    @Override
    protected void drawSlot(int row, int x, int y, int slotHeight, int mouseX, int mouseY) {
        PresetEntry presetentry = (PresetEntry) CreateWorldScreen2.presets.get(row);
        this.drawPresetIcon(x, y, presetentry.icon, presetentry.variant);
        this.owner.fontRenderer.drawString(presetentry.name, x + 18 + 5, y + 6, 16777215);
    }

    private void drawPresetIcon(int x, int y, Item icon, int metadata) {
        this.drawIconBackground(x + 1, y + 1);
        GlStateManager.enableRescaleNormal();
        GlLighting.enableItemLighting();
        // The variant is used as the stack's metadata, with a count of 1.
        this.owner.scaledRes.renderSafely(new ItemStack(icon, 1, metadata), x + 2, y + 2);
        GlLighting.disableItemLighting();
        GlStateManager.disableRescaleNormal();
    }

    private void drawIconBackground(int x, int y) {
        this.drawIconSprite(x, y, 0, 0);
    }

    private void drawIconSprite(int x, int y, int u, int v) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.owner.game.getTextureManager().bindTexture(GuiRenderer.buttonTexture);
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder worldrenderer = tessellator.getBuffer();
        // Mode 7 is the OpenGL quad mode; the four vertices go bottom-left, bottom-right,
        // top-right, top-left.
        worldrenderer.begin(7, DefaultVertexFormats.POSITION_TEX);
        // 0.0078125 is 1/128, which turns pixel offsets into texture coordinates: with u = 0, the
        // right edge maps to 18 / 128 = 0.140625.
        worldrenderer.vertex(x, y + 18, this.owner.depth).putUV((u + 0) * 0.0078125F, (v + 18) * 0.0078125F).beginVertex();
        worldrenderer.vertex(x + 18, y + 18, this.owner.depth).putUV((u + 18) * 0.0078125F, (v + 18) * 0.0078125F).beginVertex();
        worldrenderer.vertex(x + 18, y, this.owner.depth).putUV((u + 18) * 0.0078125F, (v + 0) * 0.0078125F).beginVertex();
        worldrenderer.vertex(x, y, this.owner.depth).putUV((u + 0) * 0.0078125F, (v + 0) * 0.0078125F).beginVertex();
        tessellator.upload();
    }
}
