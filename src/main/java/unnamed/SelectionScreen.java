/*
 * Screen that holds a SelectionList of packs and two buttons: id 100 steps the force-unicode
 * option and re-initialises the screen at the current scaled size, and id 6 returns to the parent.
 * SelectionList reads and updates the settings, manager and button fields directly. Closing the
 * screen flushes save storage.
 */
package unnamed;

public class SelectionScreen extends BaseScreen {

    protected BaseScreen parent;
    private SelectionList list;
    final GameOptions settings;
    IconButton2 cancelButton;
    final PackList manager;
    IconButton2 confirmButton;

    @Override
    protected void onButtonClick(GuiButton button) {
        // Clicks on disabled buttons are ignored.
        if (button.enabled) {

            switch (button.buttonId) {
                case 5:
                    // Id 5 is accepted and does nothing.
                    break;
                case 6:
                    this.game.setScreen(this.parent);
                    break;
                case 100:
                    if (button instanceof IconButton2) {
                        // Advances the option by 1, then shows its new label.
                        this.settings.applyIntOption(((IconButton2)button).getIcon(), 1);
                        button.displayString = this.settings.getDisplayString(GameSettingOption.FORCE_UNICODE);
                        ResolutionScaler layout = new ResolutionScaler(this.game);
                        int layoutWidth = layout.getWidth();
                        int layoutHeight = layout.getHeight();
                        // init is called with the width and height from a freshly built
                        // ResolutionScaler.
                        this.init(this.game, layoutWidth, layoutHeight);
                    }

                    break;
                default:
                    // Any other id goes to the list, which was given 7 and 8 as its scroll button
                    // ids.
                    this.list.onButtonPressed(button);
            }

        }
    }

    @Override
    public void onClosed() {
        this.game.getSaveStorage().flush();
    }

    public SelectionScreen(BaseScreen parent, GameOptions settings, PackList manager) {
        super();
        this.parent = parent;
        this.settings = settings;
        this.manager = manager;
    }

    @Override
    public void initGui() {
        this.buttons.add(this.confirmButton = new IconButton2(100, this.width / 2 - 155, this.height - 38, GameSettingOption.FORCE_UNICODE, this.settings.getDisplayString(GameSettingOption.FORCE_UNICODE)));
        this.buttons.add(this.cancelButton = new IconButton2(6, this.width / 2 - 155 + 160, this.height - 38, I18n.translate(StringTable2.strings[0x279 & ~0x6784])));
        // The list is rebuilt on each init, so it reflects the current pack set.
        this.list = new SelectionList(this, this.game);
        this.list.setScrollButtons(7, 8);
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // The wheel is handled after the base mouse handling.
        this.list.handleMouseWheel();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The list is drawn first, so the header, footer and buttons go on top of it.
        this.list.draw(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable2.strings[0x2153 & 0xb5b]), this.width / 2, 16, 16777215);
        this.drawCenteredString(this.fontRenderer, StringTable.strings[0x20f8 & 0x98] + I18n.translate(StringTable5.strings[0x22d8 & 0x2d9]) + StringTable2.strings[0x1247 & ~0x7388], this.width / 2, this.height - 56, 8421504);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
