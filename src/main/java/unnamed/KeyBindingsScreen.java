/*
 * Options screen that shows key bindings in a ServerSelectionList, adds buttons for a few game
 * options, and captures input for a binding being changed. This class never sets pendingKey to
 * non-null. While it is non-null, onKeyTyped or onMouseClicked stores the next input as its key
 * code, clears it and calls ItemType.refreshAll. drawScreen enables the reset button only while
 * some binding differs from its default.
 */
package unnamed;

public class KeyBindingsScreen extends BaseScreen
{
    public ItemType pendingKey = null;
    /**
     * Time of the last keyboard capture; mouse captures do not update it.
     */
    public long lastKeyTime;
    protected String titleText = TextStrings.strings[0x385B & ~0x3ED0];
    private final BaseScreen parent;
    private final GameOptions options;
    private ServerSelectionList keyList;
    private GuiButton resetButton;
    /**
     * Options that initGui turns into sliders or toggle buttons, in this order.
     */
    private static final GameSettingOption[] BINDABLE_KEYS = new GameSettingOption[] {GameSettingOption.SHOW_PLAYER_INFO, GameSettingOption.MOUSE_SENSITIVITY, GameSettingOption.TOUCHSCREEN};

    public KeyBindingsScreen(BaseScreen parentScreen, GameOptions gameSettingsObj)
    {
        this.parent = parentScreen;
        this.options = gameSettingsObj;
    }

    @Override
    public void initGui()
    {
        this.keyList = new ServerSelectionList(this, this.game);
        this.buttons.add(new GuiButton(200, this.width / 2 - 155, this.height - 29, 150, 20, I18n.translate(CommonStrings.strings[0xD7B & 0x20F9])));
        this.buttons.add(this.resetButton = new GuiButton(201, this.width / 2 - 155 + 160, this.height - 29, 150, 20, I18n.translate(TextStrings.strings[0x16D & 0x1E])));
        this.titleText = I18n.translate(TextStrings.strings[0x402D & 0x384D]);
        int i = 0;

        // Lays options out in two columns 160 apart, with a new row every 24 pixels from y 18. For
        // example, the third option (i = 2) sits in the left column at y 42.
        for (GameSettingOption option : BINDABLE_KEYS)
        {
            // Float options get a slider; all others get a button labelled with their current
            // display string.
            if (option.isFloatOption())
            {
                this.buttons.add(new SliderButton(option.getId(), this.width / 2 - 155 + i % 2 * 160, 18 + 24 * (i >> 1), option));
            }
            else
            {
                this.buttons.add(new IconButton2(option.getId(), this.width / 2 - 155 + i % 2 * 160, 18 + 24 * (i >> 1), option, this.options.getDisplayString(option)));
            }

            ++i;
        }
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.buttonId == 200)
        {
            this.game.setScreen(this.parent);
        }
        else if (button.buttonId == 201)
        {
            // Resets every binding in the client's options to its default, then refreshes the key
            // table once.
            for (ItemType keybinding : this.game.gameOptions.allKeyBindings)
            {
                keybinding.setKeyCode(keybinding.getDefaultKeyCode());
            }

            ItemType.refreshAll();
        }
        else if (button.buttonId < 100 && button instanceof IconButton2)
        {
            // Steps the option by 1, then relabels the button from the option looked up by its id,
            // so the text shows the new value.
            this.options.applyIntOption(((IconButton2)button).getIcon(), 1);
            button.displayString = this.options.getDisplayString(GameSettingOption.byId(button.buttonId));
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.keyList.draw(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.titleText, this.width / 2, 8, 16777215);
        // Stays true only while every binding matches its default; the loop stops at the first one
        // that differs.
        boolean flag = true;

        for (ItemType keybinding : this.options.allKeyBindings)
        {
            if (keybinding.getKeyCode() != keybinding.getDefaultKeyCode())
            {
                flag = false;
                break;
            }
        }

        this.resetButton.enabled = !flag;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode)
    {
        if (this.pendingKey != null)
        {
            // Key code 1 unbinds by storing 0; any other nonzero code is stored as is.
            if (keyCode == 1)
            {
                this.options.setKeyCode(this.pendingKey, 0);
            }
            else if (keyCode != 0)
            {
                this.options.setKeyCode(this.pendingKey, keyCode);
            }
            else if (typedChar > 0)
            {
                // Characters without a key code are stored offset by 256
                this.options.setKeyCode(this.pendingKey, typedChar + 256);
            }

            // Cleared even when both the code and the character are 0 and nothing was stored, so
            // one keystroke always ends the capture.
            this.pendingKey = null;
            this.lastKeyTime = GameClient.getSystemTime();
            ItemType.refreshAll();
        }
        else
        {
            super.onKeyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        this.keyList.handleMouseInput();
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        if (this.pendingKey != null)
        {
            // Mouse buttons are stored as negative codes
            this.options.setKeyCode(this.pendingKey, -100 + mouseButton);
            this.pendingKey = null;
            ItemType.refreshAll();
        }
        else if (mouseButton != 0 || !this.keyList.mouseClicked(mouseX, mouseY, mouseButton))
        {
            // Left clicks go to the list first and reach the base screen only if the list does not
            // take them. Other buttons go straight to the base screen.
            super.onMouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void onMouseReleased(int mouseX, int mouseY, int mouseButton)
    {
        // Releases follow the same routing as clicks.
        if (mouseButton != 0 || !this.keyList.mouseReleased(mouseX, mouseY, mouseButton))
        {
            super.onMouseReleased(mouseX, mouseY, mouseButton);
        }
    }
}
