package unnamed;

public class CacheMenuScreen extends BaseScreen {
    private EntryListWidget3 cacheList;
    private GuiButton backButton;

    protected int getButtonY() {
        // One third of the height; height 240 gives 80, so getButtonY() returns 160.
        int h = height / (~0x79f8 & 0x1813);

        return height - h;
    }

    @Override
    public void initGui() {
        // Button ids must match the cases in onButtonClick. This one is id 0, which selects the
        // entry at the list's selected index.
        buttons.add(backButton = new GuiButton(0xa0 & ~0x7ffb,
                width / (0x802 & 0x143) - (0x8bf & 0x43db),
                height - (0x2c & ~0x7652), 0xb67 & ~0x6f8b,
                0x834 & 0x4754,
                DefaultStrings.strings[~0x3806 & ~0x3842 & (0x2beb & 0x1bf9)]));
        buttons.add(new GuiButton(~0x4dfa & 0xf1,
                width / (0x2037 & 0x5202) + (0x1037 & 0x607f),
                height - (~0x7cc3 & 0x60ec),
                ~0x4d9b & 0x576,
                0x914 & 0x3c,
                DefaultStrings.strings[~0x1450 & ~0x2414 & (0x67ef & ~0x5411)]));
        buttons.add(new GuiButton(~0x4fd9 & 0x4013,
                width / (0x4c7 & 0x1002) - (~0x46c8 & 0x432),
                height - (0x223d & 0x49ac),
                0x1066 & 0x4275,
                0x2b4 & 0x1415,
                DefaultStrings.strings[0x53eb & 0x63eb & (~0x4c40 & ~0x3c10)]));
        cacheList = new EntryListWidget3(this);
        // Starts disabled, so id 0 cannot fire before the first updateScreen() has seen a
        // selection.
        backButton.enabled = (0x4468 & 0x192) != 0;
    }

    @Override
    public boolean allowsPause() {
        return (0 & ~0x7bdd) != 0;
    }

    @Override
    protected void onKeyTyped(char c, int keyCode) {
        super.onKeyTyped(c, keyCode);
    }

    @Override
    public void updateScreen() {
        // Enabled only while the selection is not -1, which keeps case 0 from calling get(-1).
        backButton.enabled = cacheList.getSelectedIndex()
                != (~0 & ~0) ? (~0x32f8 & 0x20c1) != 0
                : (0x4010 & 0x1d00) != 0;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();

        // Box centred on the screen, getButtonX() wide and getButtonY() plus 50 tall. Width 480
        // and height 240 give x 62 to 418 and y 15 to 225, using integer division.
        ColorUtil.drawRoundedRect(
                width / (0x817 & 0x2c2) - getButtonX() / (~0x4778 & 0x132),
                height / (0x106 & ~0x7375) - getButtonY() / (0x20e & 0x102) - (0x3039 & 0x75d),
                width / (0x2062 & ~0x7ff9) + getButtonX() / (0xa72 & 0x86),
                height / (0x1063 & 0x480a) + getButtonY() / (0x408a & 0x2442) + (0x2519 & 0x899),
                0.9148936F * 8.744186F,
                0xa003005c & 0x94b80021);

        cacheList.draw(mouseX, mouseY);

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    protected int getButtonX() {
        int r = width / (0x403 & ~0x7f58);

        // Two thirds of the width, never below 356. Width 480 gives 356 and width 600 gives 400.
        return Math.max((0x376 & 0x4564), (width - r));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        switch (button.buttonId) {
            case 0: {
                CacheEntry3 entry = (CacheEntry3) game.context.inputHandler.getEntries().get(
                        cacheList.getSelectedIndex());
                game.context.inputHandler.removeEntry(entry);
                break;
            }
            case 1: {
                game.setScreen(
                        (BaseScreen) null);
                break;
            }
            case 2: {
                game.setScreen(new ProfileEditScreen(this));
                break;
            }
        }
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // The list also needs the mouse events, and it gets them after the base screen.
        cacheList.handleMouseInput();
    }
}
