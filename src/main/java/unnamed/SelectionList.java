/*
 * Scroll list of packs from the screen's PackList, keyed by id in load order. Clicking a row
 * selects that pack, stores its id as the language code, reloads resources, refreshes the font
 * flags and both button labels, then saves the options. Rows are 18 px tall, and content height is
 * the row count × 18.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

class SelectionList extends ScrollableList {
    final SelectionScreen screen2;
    private final Map<String, PackInfo> profilesByKey;
    private final List<String> keys = Lists.newArrayList();

    @Override
    protected int getItemCount() {
        return this.keys.size();
    }

    @Override
    protected void updateLayout() {
        this.screen2.renderBackground();
    }

    @Override
    protected boolean isRowSelected(int index) {
        // Highlights the row whose id equals the current selection's id.
        return this.keys.get(index).equals(this.screen2.manager.getSelectedPack().getId());
    }

    @Override
    protected void drawSlot(int index, int x, int y, int partial, int mouseX, int mouseY) {
        // Bidi is switched on for each row's name, then set back from the selected pack for the
        // text drawn after it.
        this.screen2.fontRenderer.setBidiFlag(true);
        this.screen2.drawCenteredString(this.screen2.fontRenderer, this.profilesByKey.get(this.keys.get(index)).toString(), this.width / 2, y + 1, 16777215);
        this.screen2.fontRenderer.setBidiFlag(this.screen2.manager.getSelectedPack().isRequired());
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
        PackInfo language = this.profilesByKey.get(this.keys.get(index));
        this.screen2.manager.setSelected(language);
        this.screen2.settings.languageCode = language.getId();
        ResourceReloader.reload();
        // Unicode glyphs stay on if either the selected pack uses them or the force-unicode
        // setting is on.
        this.screen2.fontRenderer.setUnicodeFlag(this.screen2.manager.isUnicode() || this.screen2.settings.showForceUnicode);
        this.screen2.fontRenderer.setBidiFlag(this.screen2.manager.isSelectedRequired());
        this.screen2.cancelButton.displayString = I18n.translate(StringTable2.strings[0xa7b & ~0x3f06]);
        this.screen2.confirmButton.displayString = this.screen2.settings.getDisplayString(GameSettingOption.FORCE_UNICODE);
        // Saving runs last, after the new code is stored in settings.
        this.screen2.settings.saveOptions();
    }

    public SelectionList(SelectionScreen screen, GameClient game) {
        // The list spans y 32 to height - 61, with 18-px rows.
        super(game, screen.width, screen.height, 32, screen.height - 65 + 4, 18);
        this.screen2 = screen;
        this.profilesByKey = Maps.newHashMap();
        // A duplicate id overwrites its map entry but still adds a second key, so both rows show
        // the later pack.
        for (PackInfo language : screen.manager.getPacks()) {
            this.profilesByKey.put(language.getId(), language);
            this.keys.add(language.getId());
        }
    }

    @Override
    protected int getContentHeight() {
        return this.getItemCount() * 18;
    }
}
