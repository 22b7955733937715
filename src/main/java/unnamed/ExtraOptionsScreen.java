package unnamed;

/**
 * The sound options: a full-width master volume slider, then one half-width slider per other
 * sound category in two columns, and a done button that saves.
 */
public class ExtraOptionsScreen extends BaseScreen {
    private final BaseScreen parent;
    public final GameOptions options;
    protected String title;

    public ExtraOptionsScreen(BaseScreen parent, GameOptions options) {
        this.parent = parent;
        this.options = options;
    }

    @Override
    public void initGui() {
        this.title = I18n.translate(ClientStringTable.strings[0x00d9]);
        this.buttons.clear();
        int i = 0;
        this.buttons.add(new OptionSlider(this, SoundCategory.MASTER.ordinal(), this.width / 2 - 155, this.height / 6 - 12 + 24 * (i >> 1), SoundCategory.MASTER, true));
        i += 2;

        for (SoundCategory category : SoundCategory.values()) {
            if (category != SoundCategory.MASTER) {
                this.buttons.add(new OptionSlider(this, category.ordinal(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1), category, false));
                ++i;
            }
        }

        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168, I18n.translate(StringTable2.strings[0x79])));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.enabled && button.buttonId == 200) {
            this.options.saveOptions();
            this.game.setScreen(this.parent);
        }
    }

    /** The category's volume in percent, or the "off" text at 0. */
    protected String getDisplayString(SoundCategory category) {
        float volume = this.options.getFloatSetting(category);
        return volume == 0.0F ? I18n.translate(ContainerKeys.strings[955]) : (int) (volume * 100.0F) + StringTable4.strings[946];
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
