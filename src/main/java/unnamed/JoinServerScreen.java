package unnamed;

/**
 * The skin customisation screen of the options menu: one on/off button per skin part (cape,
 * jacket, sleeves, trouser legs, hat) and a done button that saves.
 */
public class JoinServerScreen extends BaseScreen {
    private final BaseScreen parent;

    public JoinServerScreen(BaseScreen parent) {
        this.parent = parent;
    }

    @Override
    public void initGui() {
        this.buttons.clear();
        int i = 0;

        for (HiddenPane pane : HiddenPane.values()) {
            this.buttons.add(new GuiButton(pane.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), 150, 20, this.getLabel(pane)));
            ++i;
        }

        if (i % 2 == 1) {
            ++i;
        }

        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 24 * (i >> 1), I18n.translate(StringTable2.strings[0x79])));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.enabled) {
            if (button.buttonId == 200) {
                this.game.gameOptions.saveOptions();
                this.game.setScreen(this.parent);
            } else if (button.buttonId < HiddenPane.values().length) {
                HiddenPane pane = HiddenPane.values()[button.buttonId];
                this.game.gameOptions.togglePaneHidden(pane);
                button.displayString = this.getLabel(pane);
            }
        }
    }

    /** The part's name and whether it is shown (the options keep the set of shown parts). */
    private String getLabel(HiddenPane pane) {
        String state = this.game.gameOptions.getHiddenPanes().contains(pane) ? ContainerKeys.strings[954] : ContainerKeys.strings[955];
        return I18n.translate(pane.getTranslationKey()) + ": " + I18n.translate(state);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
