/*
 * Creates or edits a CacheEntry3 through a form with a name field, three numeric fields, an
 * enabled toggle, a policy cycle button, a colour swatch, and save and back buttons. The
 * constructors take the enabled flag, policy and colour either from an existing profile or from
 * defaults. initGui then builds the widgets and fills the fields from the profile or from the
 * player's position. Key presses go to the focused field and recompute whether saving is allowed.
 * saveProfile either builds a new entry or writes the fields back into the existing one, passes it
 * to the input handler's addEntry and opens CacheMenuScreen.
 */
package unnamed;

import java.awt.Color;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Screen for creating or editing a cache entry profile.
 */
public class ProfileEditScreen extends BaseScreen {

    /**
     * Null in create mode; saveProfile, initGui and onKeyTyped branch on it.
     */
    private CacheEntry3 profile;
    /**
     * Name typed before the screen was last closed; initGui restores it only in create mode,
     * because edit mode reloads the profile's own name.
     */
    private String savedName;
    private boolean enabled;
    private EntryPolicy icon;
    /**
     * Public so the ColorPicker callback set up by ColorSwatchButton can write the chosen colour
     * straight into it; the swatch shows 0 as opaque white.
     */
    public int color;

    private InputTextField nameField;
    private InputTextField widthField;
    private InputTextField heightField;
    private InputTextField spacingField;

    private ColorSwatchButton colorPreview;
    private GuiButton enabledButton, iconButton, saveButton;
    private final BaseScreen parentScreen;

    /**
     * Edit an existing profile.
     */
    public ProfileEditScreen(BaseScreen parent, CacheEntry3 profile) {
        this.parentScreen = parent;
        this.profile = profile;
        this.enabled = profile.isEnabled();
        this.icon = profile.getPolicy();
        // The colour is kept in the profile's offset slot, and saveProfile writes it back with
        // setOffset.
        this.color = profile.getOffset();
    }

    /**
     * Create a new profile.
     */
    public ProfileEditScreen(BaseScreen parent) {
        this.parentScreen = parent;
        this.enabled = true;
        this.icon = EntryPolicy.DEFAULT;
        // New profiles start as opaque red, ARGB 0xFFFF0000.
        this.color = Color.red.getRGB();
    }

    @Override
    public void updateScreen() {
        // The fields are created in initGui, so this tick must not run before initGui has.
        this.nameField.updateCursorCounter();
        this.widthField.updateCursorCounter();
        this.spacingField.updateCursorCounter();
        this.heightField.updateCursorCounter();
    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a plain int, including
     * digit strings beyond the int range. onKeyTyped calls this method only while
     * saveButton.enabled is true.
     */
    private void saveProfile() {
        if (this.profile == null) {
            String name = this.nameField.getText();
            // The source is the seed of a world looked up by dimension when a world is loaded;
            // otherwise it is the connected server's address.
            String source = game.isWorldLoaded()
                    ? String.valueOf(Clock.getInstance().getWorldByDimension(~0x7bbb & 0x812).getSeed())
                    : game.getServerData().ip;
            int width = Integer.parseInt(this.widthField.getText());
            int offset = Integer.parseInt(this.spacingField.getText());
            int height = Integer.parseInt(this.heightField.getText());
            // Create mode takes the colour from the swatch, which holds the value it was built
            // with; edit mode below uses this.color instead.
            int currentColor = this.colorPreview.getColor();
            // Needs game.player to be non-null; the entry kind follows the dimension the player is
            // in.
            EntryKind contentType = EntryKind.fromId(game.player.world.provider.getDimensionId());
            CacheEntry3 newProfile = new CacheEntry3(name, source, this.enabled, width, offset, height, currentColor, contentType, this.icon);
            game.context.inputHandler.addEntry(newProfile);
        } else {
            this.profile.setName(this.nameField.getText());
            this.profile.setEnabled(this.enabled);
            int width = Integer.parseInt(this.widthField.getText());
            int offset = Integer.parseInt(this.spacingField.getText());
            int height = Integer.parseInt(this.heightField.getText());
            this.profile.setSizeLimit(width);
            this.profile.setMaxCount(offset);
            this.profile.setCapacity(height);
            this.profile.setPolicy(this.icon);
            this.profile.setOffset(this.color);
            // The edited profile goes to addEntry again, just as a new one does.
            game.context.inputHandler.addEntry(this.profile);
        }
        // Both branches end on a fresh CacheMenuScreen, not on parentScreen.
        game.setScreen(new CacheMenuScreen());
    }

    @Override
    protected void onMouseClicked(int x, int y, int mouseButton) {
        super.onMouseClicked(x, y, mouseButton);
        // Every field receives the click so focus can move between them. onKeyTyped then types
        // only into the first focused field, in the order name, width, spacing, height.
        this.nameField.mouseClicked(x, y, mouseButton);
        this.widthField.mouseClicked(x, y, mouseButton);
        this.spacingField.mouseClicked(x, y, mouseButton);
        this.heightField.mouseClicked(x, y, mouseButton);
    }

    @Override
    public void initGui() {
        // initGui can run more than once for the same screen, so the button list is emptied before
        // rebuilding. The text fields are recreated as well, which is why their text is refilled
        // below.
        this.buttons.clear();
        this.nameField = new InputTextField(0x867 & 0x51f3, this.fontRenderer,
                this.width / (0x42 & 0x582) - (0x64 & ~0x199B),
                this.height / (0x300e & 0x622) - (0x6032 & 0x2b0),
                ~0x7f37 & 0x2bc9, ~0x1f03 & 0x214);
        this.nameField.setFocused((~0x6f5c & 0x2c51) != 0);
        this.buttons.add(this.enabledButton = new GuiButton(~0x7db5 & 0x2884,
                this.width / (~0x77dc & 0x611a) - (~0x3d1a & 0x2477),
                this.height / (0x6a & 0x1812) - (0x201a & ~0x7686),
                ~0x789b & 0x2076, 0x1014 & ~0x3eab,
                StringTable5.strings[0x47ff & 0x33f3 & (~0x7420 & 0x4bff)]
                        + (this.enabled ? StringTable3.strings[0x45ff & 0x41bf & (0x17bf & ~0x5740)]
                        : StringTable3.strings[~0xb38 & 0x5ec0 & (~0x7c22 & ~0x3e15)])));
        this.buttons.add(this.iconButton = new GuiButton(0xa4b & 0x6001,
                this.width / (~0x579d & 0x8f) + (0x941 & 0x3607),
                this.height / (0x1262 & 0x4916) - (0x111a & 0x418),
                0x2664 & ~0x3e9b, 0x115 & ~0x45eb,
                StringTable5.strings[~0x602b & ~0x4421 & (~0x3800 & 0x1fff)] + this.icon.toString()));
        this.widthField = new InputTextField(~0x7e9d & 0xc67, this.fontRenderer,
                this.width / (0x982 & 0x1056) - (0x2b65 & 0x40f4),
                this.height / (0x6916 & 0x1082) + (0x245f & 0x430c),
                0x41 & 0x424a, 0x28b4 & ~0x38e3);
        this.spacingField = new InputTextField(0x2c61 & 0x40f3, this.fontRenderer,
                this.width / (0x102 & 0x5267) - (0x1020 & 0x28),
                this.height / (0x4052 & ~0x5fdd) + (0x180c & 0x21c),
                ~0x43c0 & 0xff, ~0x77ea & 0x247e);
        this.heightField = new InputTextField(0x7460 & 0xf0, this.fontRenderer,
                this.width / (0xa & 0x212) + (0x192b & 0x20e3),
                this.height / (0x4012 & 0x482) + (~0x7f23 & 0x120c),
                0x1240 & 0x204c, ~0x5bea & 0x4b1c);
        // A colour of zero is passed as -1, all ARGB bits set, which is opaque white.
        this.buttons.add(this.colorPreview = new ColorSwatchButton(~0x77bd & 0x12,
                this.width / (0x802 & 0x1213) - (0x867 & 0x14ed),
                this.height / (0x6742 & 0x183a) + (~0x2bc1 & 0x32),
                0x50ca & 0x7ca, 0x14 & 0x48b4,
                this.color == 0 ? ~0 & ~0 : color, this));
        this.buttons.add(this.saveButton = new GuiButton(~0x68e4 & 0x87,
                this.width / (0x1af7 & ~0x7ffd) - (0x1065 & ~0x7b88),
                this.height / (0x204a & 0x4006) + (0x474f & 0x84a),
                ~0x7718 & 0x446c, 0x4e14 & 0x2015,
                this.profile == null ? ContainerKeys.strings[0x47ef & ~0x2c00 & (0x2ffb & ~0x3c40)] : StringTable5.strings[0x2bdd & 0x1bdf & (0x17f5 & 0x43f7)]));
        this.buttons.add(new GuiButton(0x48e & 0x5b44,
                this.width / (0x181b & 0x22) + (0x117 & ~0x51be),
                this.height / (0x2482 & 0x4056) + (0x33cf & ~0x77a5),
                0x6576 & ~0x659b, 0x22d4 & ~0x3fe9,
                ContainerKeys.strings[~0x3855 & ~0x7c41 & (0x63ee & 0x23be)]));
        // In create mode the numeric fields start at the player's position. The int cast truncates
        // toward zero, so an x of -3.7 becomes -3.
        if (this.profile == null) {
            this.widthField.setText(String.valueOf((int) game.player.posX));
            this.spacingField.setText(String.valueOf((int) game.player.posY));
            this.heightField.setText(String.valueOf((int) game.player.posZ));
        } else {
            this.widthField.setText(String.valueOf(this.profile.getSizeLimit()));
            this.spacingField.setText(String.valueOf(this.profile.getMaxCount()));
            this.heightField.setText(String.valueOf(this.profile.getCapacity()));
        }
        if (this.profile != null) {
            this.nameField.setText(this.profile.getName());
        } else if (this.savedName != null) {
            this.nameField.setText(this.savedName);
        }
        // Only the name is checked here; the digit checks on the numeric fields run after each key
        // press in onKeyTyped.
        this.saveButton.enabled = (this.nameField.getText().length() > 0) ? (0x1165 & 0xc03) != 0 : (0x5a10 & ~0x5b1d) != 0;
    }

    @Override
    public boolean allowsPause() {
        return (0x7241 & 0x98) != 0;
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        // The ids select one of these actions: toggle enabled, cycle the policy, open the colour
        // picker, save, or return to parentScreen without saving. Any other id is ignored.
        switch (button.buttonId) {
            case 0:
                this.enabled = !this.enabled;
                // The label is rebuilt from the new state because the button only holds a fixed
                // string.
                this.enabledButton.displayString = StringTable5.strings[~0x2000 & 0x5fdb & (0xbdf & 0x27d3)]
                        + (this.enabled ? StringTable3.strings[~0x7500 & 0xbbf & (~0x3f40 & 0x70ff)]
                        : StringTable3.strings[~0x1f1a & ~0x592f & (0x47de & 0x5de0)]);
                break;
            case 1:
                // next() advances the policy, and the label is rebuilt to show the new one.
                this.icon = this.icon.next();
                this.iconButton.displayString = StringTable5.strings[0x3bd4 & 0xbde & (0x13f6 & 0x53fc)] + this.icon.toString();
                break;
            case 2:
                this.colorPreview.openColorPicker(game);
                break;
            case 3:
                this.saveProfile();
                break;
            case 4:
                game.setScreen(this.parentScreen);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClosed() {
        // Keeps the typed name so initGui can restore it if this screen is shown again in create
        // mode.
        this.savedName = this.nameField.getText();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Draws the background first, then the centred labels and the four text fields, and calls
        // the base screen's drawing last.
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer,
                StringTable5.strings[0x17de & 0x17f7 & (0x7bf6 & ~0x3000)],
                this.width / (~0x7cbd & 0x208a), 0x451a & ~0x5dd5, 0x8effffff & 0x20ffffff);
        this.drawCenteredString(this.fontRenderer,
                StringTable5.strings[~0x6408 & 0xbf7 & (~0x5c28 & ~0x7c28)],
                this.width / (0xd06 & 0x2093), this.height / (0x402 & 0x42b2) - (~0x79c0 & 0x50bc),
                0x1ffffff & 0x38ffffff);
        this.drawCenteredString(this.fontRenderer,
                StringTable5.strings[0xbf9 & ~0x7426 & (~0x6423 & ~0x2c27)],
                this.width / (0x1476 & 0x202), this.height / (~0x2da9 & 0x290a),
                0x84ffffff & 0x20ffffff);
        this.drawCenteredString(this.fontRenderer,
                StringTable5.strings[0x73dd & 0x63ff & (0x13f9 & ~0x4c06)],
                this.width / (0x446 & 0x1a), this.height / (0x2402 & 0x1817) + (0x1726 & 0x8af),
                0x12ffffff & 0x45ffffff);
        this.nameField.drawTextBox();
        this.widthField.drawTextBox();
        this.spacingField.drawTextBox();
        this.heightField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void onKeyTyped(final char charTyped, final int key) {
        // This key saves in edit mode if the input passes the save check, then closes to no
        // screen. In create mode it closes without saving and drops the form.
        if (key == (~0xb7e & 0xa41)) {
            // only save input that the save button would accept
            if (this.profile != null && this.saveButton.enabled) {
                this.saveProfile();
            }
            game.setScreen((BaseScreen) null);
        } else if (charTyped == (0x506f & 0x19d)) {
            if (this.saveButton.enabled) {
                this.saveProfile();
            }
        } else if (this.nameField.isFocused()) {
            this.nameField.textboxKeyTyped(charTyped, key);
            // After each key typed into the name field, colorPreview is replaced with a new swatch
            // holding the current colour, and create-mode saveProfile reads that swatch. The
            // button list still holds the swatch added in initGui.
            this.colorPreview = new ColorSwatchButton(0x3c2 & 0x2030,
                    this.width / (0x10fa & 2) - (~0x5d9a & 0x65),
                    this.height / (0x240a & 0x1a06) + (~0x1e86 & 0x1299),
                    0x17ee & 0x60db, 0x134 & ~0x5fea,
                    this.color == 0 ? ~0 & ~0 : color, this);
        } else if (this.widthField.isFocused()) {
            this.widthField.textboxKeyTyped(charTyped, key);
        } else if (this.spacingField.isFocused()) {
            this.spacingField.textboxKeyTyped(charTyped, key);
        } else if (this.heightField.isFocused()) {
            this.heightField.textboxKeyTyped(charTyped, key);
        }
        // Save is enabled when the name is non-empty and each numeric field, after one string
        // replacement, passes NumberUtils.isDigits, which rejects empty text and any non-digit
        // character.
        this.saveButton.enabled = (this.nameField.getText().length() > 0
                && NumberUtils.isDigits(this.widthField.getText()
                .replace(StringTable4.strings[0x3adb & 0x12bf & (~0x1d0c & ~0x3960)],
                        StringTable2.strings[0x3891 & ~0x6e3 & (0x1899 & ~0x7bc4)]))
                && NumberUtils.isDigits(this.spacingField.getText()
                .replace(StringTable4.strings[~0x2564 & ~0x242c & (0x2fb & 0x4abb)],
                        StringTable2.strings[~0x4fa7 & ~0xb66 & (0x2e91 & ~0x7d6e)]))
                && NumberUtils.isDigits(this.heightField.getText()
                .replace(StringTable4.strings[0x26bb & ~0x4160 & (0x293 & 0x1f93)],
                        StringTable2.strings[0x20d2 & 0x2ef1 & (0x6e3a & 0x1f39)])))
                ? (0x109 & 0x481) != 0 : (~0x393f & 0x102b) != 0;
    }
}
