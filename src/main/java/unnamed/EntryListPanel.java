/*
 * Shows a scrolling list of every action statistic, with its name on the left and its formatted
 * count right-aligned. Rows alternate between two colors. No row is ever drawn selected, and
 * clicks do nothing.
 */
package unnamed;

class EntryListPanel extends ScrollableList
{
    final TabbedMenuScreen screen5;

    public EntryListPanel(TabbedMenuScreen screen, GameClient client)
    {
        // The 32, screen.height - 64 and 10 go to the base list. getContentHeight also counts 10
        // per row, so the two must stay in step.
        super(client, screen.width, screen.height, 32, screen.height - 64, 10);
        this.screen5 = screen;
        this.setHighlightEnabled(false);
    }
    @Override
    protected void updateLayout()
    {
        // Drawing the owning screen's background is all this override does.
        this.screen5.renderBackground();
    }
    @Override
    protected boolean isRowSelected(int index)
    {
        return false;
    }
    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        ItemStackHolder stat = StatRegistry.actionStats.get(index);
        String name = stat.createTag().getUnformattedText();
        // Even rows use color 16777215 and odd rows 9474192.
        this.screen5.drawString(this.screen5.fontRenderer, name, x + 2, y + 1, index % 2 == 0 ? 16777215 : 9474192);
        String value = stat.format(this.screen5.nodeState.getCount(stat));
        // The value's right edge lands at x + 215. A value 30 wide starts at x + 185.
        this.screen5.drawString(this.screen5.fontRenderer, value, x + 2 + 213 - this.screen5.fontRenderer.getStringWidth(value), y + 1, index % 2 == 0 ? 16777215 : 9474192);
    }
    @Override
    protected int getContentHeight()
    {
        // Ten units per entry, matching the row height given to the base list.
        return this.getItemCount() * 10;
    }
    @Override
    protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {}
    @Override
    protected int getItemCount()
    {
        // Read from the registry on every call, so the list follows any change to actionStats.
        return StatRegistry.actionStats.size();
    }
}
