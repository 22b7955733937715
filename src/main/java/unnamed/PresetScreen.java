package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Shows the customised world settings of ConfigScreen2 as their serialized text, which can be
 * edited or replaced by pasted text; Use loads the text into that screen. The project holds no
 * list of preset settings, so the screen offers none.
 */
public class PresetScreen extends BaseScreen {
    private final ConfigScreen2 parentScreen;
    private InputTextField settingsField;
    private String titleText;
    private String fieldLabel;

    public PresetScreen(ConfigScreen2 parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        this.buttons.clear();
        Keyboard.enableRepeatEvents(true);
        this.titleText = "'PresetScreen.titleText'";
        this.fieldLabel = "'PresetScreen.fieldLabel'";
        this.settingsField = new InputTextField(2, this.fontRenderer, 50, 40, this.width - 100, 20);
        // Serialized settings are long, as in CreateWorldScreen2.
        this.settingsField.setMaxStringLength(1230);
        this.settingsField.setText(this.parentScreen.serializeSettings());
        this.settingsField.setFocused(true);
        // The labels are those of CreateWorldScreen2's use and cancel buttons.
        this.buttons.add(new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n.translate(NbtKeysT.strings[~0x7974 & 0x12e9])));
        this.buttons.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n.translate(NameTable.strings[0x60dd & ~0x6ba8])));
    }

    @Override
    public void updateScreen() {
        this.settingsField.updateCursorCounter();
        super.updateScreen();
    }

    @Override
    public void onClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int mouseButton) {
        this.settingsField.mouseClicked(mouseX, mouseY, mouseButton);
        super.onMouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
        if (!this.settingsField.textboxKeyTyped(typedChar, keyCode)) {
            super.onKeyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.buttonId == 0) {
            // An empty text gives the default settings (ConfigScreen2.loadSettings).
            this.parentScreen.loadSettings(this.settingsField.getText());
            this.game.setScreen(this.parentScreen);
        } else if (button.buttonId == 1) {
            this.game.setScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, this.titleText, this.width / 2, 8, 16777215);
        this.drawString(this.fontRenderer, this.fieldLabel, 50, 30, 10526880);
        this.settingsField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
