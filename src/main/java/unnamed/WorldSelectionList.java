/*
 * Scrolling list that draws one 36-unit row per entry in the parent screen's worldList, between y
 * 32 and height - 64, and reports clicks back to it. Rows use the parent's labels and date format.
 * A click stores the row in selectedIndex and enables the selection buttons, and a double click
 * loads that world.
 */
package unnamed;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

class WorldSelectionList extends ScrollableList
{
    final WorldSelectScreen parentList;

    public WorldSelectionList(WorldSelectScreen screen, GameClient game)
    {
        super(game, screen.width, screen.height, 32, screen.height - 64, 36);
        this.parentList = screen;
    }

    @Override
    protected void drawSlot(int slotIndex, int xPos, int yPos, int z, int mouseX, int mouseY)
    {
        SaveSummary savesummary = (SaveSummary)this.parentList.worldList.get(slotIndex);
        String s = savesummary.getFormatName();

        if (StringUtils.isEmpty(s))
        {
            // Blank names fall back to the parent's default name plus the 1-based row number.
            s = this.parentList.worldName + StringTable2.strings[0x68cb & ~0x7e92] + (slotIndex + 1);
        }

        String s1 = savesummary.getSaveName();
        s1 = s1 + StringTable2.strings[0x2487 & 0x420f] + this.parentList.dateFormat.format(new Date(savesummary.getLastPlayed()));
        s1 = s1 + StringTable2.strings[~0x7f00 & 0x147];
        String s2 = StringTable2.strings[0x1898 & 0x373];

        // Hardcore rows show the hardcore label. Otherwise the mode name is looked up by icon id,
        // replaced by a dark red translated tag when cheats are on, and extended with a fixed
        // piece and translated text when locked.
        if (savesummary.isHardcore())
        {
            s2 = this.parentList.worldTypeName + StringTable2.strings[0x35ed & 0x404b] + s2;
        }
        else
        {
            s2 = this.parentList.worldTypeNames[savesummary.getIcon().getId()];

            if (savesummary.isCheatsEnabled())
            {
                s2 = Formats.DARK_RED + I18n.translate(StringTable3.strings[0x1f0 & ~0x7381]) + Formats.RESET;
            }

            if (savesummary.isLocked())
            {
                s2 = s2 + StringTable2.strings[~0x3f0d & 0x20d2] + I18n.translate(StringTable3.strings[0x1cf9 & ~0x1f8a]);
            }
        }

        // Three lines at yPos + 1, + 12 and + 22: the name in white, then folder and date, and the
        // mode line in grey (0x808080).
        this.parentList.drawString(this.parentList.fontRenderer, s, xPos + 2, yPos + 1, 16777215);
        this.parentList.drawString(this.parentList.fontRenderer, s1, xPos + 2, yPos + 12, 8421504);
        this.parentList.drawString(this.parentList.fontRenderer, s2, xPos + 2, yPos + 12 + 10, 8421504);
    }

    @Override
    protected int getContentHeight()
    {
        // Must match the 36 row height given to super; e.g. 5 worlds give 180.
        return this.parentList.worldList.size() * 36;
    }

    @Override
    protected void updateLayout()
    {
        this.parentList.renderBackground();
    }

    @Override
    protected boolean isRowSelected(int slotIndex)
    {
        return slotIndex == this.parentList.selectedIndex;
    }

    @Override
    protected int getItemCount()
    {
        return this.parentList.worldList.size();
    }

    @Override
    protected void elementClicked(int slotIndex, boolean isDoubleClick, int x, int y)
    {
        this.parentList.selectedIndex = slotIndex;
        // False for an index outside the list, which disables all four buttons and blocks the
        // double-click load.
        boolean flag = this.parentList.selectedIndex >= 0 && this.parentList.selectedIndex < this.getItemCount();
        this.parentList.recreateButton.enabled = flag;
        this.parentList.selectButton.enabled = flag;
        this.parentList.deleteButton.enabled = flag;
        this.parentList.renameButton.enabled = flag;

        if (isDoubleClick && flag)
        {
            this.parentList.loadWorld(slotIndex);
        }
    }
}
