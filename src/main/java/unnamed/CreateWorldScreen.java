package unnamed;

import java.util.Random;

import org.lwjgl.input.Keyboard;

/**
 * Creates a single-player world: its name (and the save folder derived from it), the game mode
 * (survival, hardcore or creative) and, behind "more world options", the seed, structures, world
 * type and its customisation, commands and the bonus chest. Create starts the integrated server
 * with these settings. Its texts are the ContainerKeys entries 938..990.
 */
public class CreateWorldScreen extends BaseScreen {
    private static final String SURVIVAL = ContainerKeys.strings[940];
    private static final String HARDCORE = ContainerKeys.strings[957];
    private static final String CREATIVE = ContainerKeys.strings[958];
    /** Names Windows reserves for devices; a folder cannot carry them. */
    private static final String[] RESERVED_NAMES = new String[24];
    private final BaseScreen parent;
    private InputTextField worldNameField;
    private InputTextField seedField;
    private String saveDirName;
    private String gameMode = SURVIVAL;
    private boolean generateStructures = true;
    private boolean allowCheats;
    private boolean allowCheatsWasSetByUser;
    private boolean bonusChest;
    private boolean hardcore;
    private boolean alreadyGenerated;
    private boolean inMoreWorldOptionsDisplay;
    private String gameModeLine1;
    private String gameModeLine2;
    private String seed;
    private String worldName;
    private GeneratorType generatorType = GeneratorType.DEFAULT;
    /** Set by the flat and customised world screens this screen opens. */
    public String generatorOptions = "";
    private GuiButton createButton;
    private GuiButton gameModeButton;
    private GuiButton moreOptionsButton;
    private GuiButton structuresButton;
    private GuiButton bonusChestButton;
    private GuiButton worldTypeButton;
    private GuiButton commandsButton;
    private GuiButton customizeButton;

    public CreateWorldScreen(BaseScreen parent) {
        this.parent = parent;
        this.seed = "";
        this.worldName = I18n.translate(ContainerKeys.strings[941]);
    }

    @Override
    public void updateScreen() {
        this.worldNameField.updateCursorCounter();
        this.seedField.updateCursorCounter();
    }

    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        this.buttons.add(this.createButton = new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n.translate(ContainerKeys.strings[942])));
        this.buttons.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n.translate(ContainerKeys.strings[938])));
        this.buttons.add(this.gameModeButton = new GuiButton(2, this.width / 2 - 75, 115, 150, 20, I18n.translate(ContainerKeys.strings[943])));
        this.buttons.add(this.moreOptionsButton = new GuiButton(3, this.width / 2 - 75, 187, 150, 20, I18n.translate(ContainerKeys.strings[944])));
        this.buttons.add(this.structuresButton = new GuiButton(4, this.width / 2 - 155, 100, 150, 20, I18n.translate(ContainerKeys.strings[945])));
        this.buttons.add(this.bonusChestButton = new GuiButton(7, this.width / 2 + 5, 151, 150, 20, I18n.translate(ContainerKeys.strings[946])));
        this.buttons.add(this.worldTypeButton = new GuiButton(5, this.width / 2 + 5, 100, 150, 20, I18n.translate(ContainerKeys.strings[947])));
        this.buttons.add(this.commandsButton = new GuiButton(6, this.width / 2 - 155, 151, 150, 20, I18n.translate(ContainerKeys.strings[948])));
        this.buttons.add(this.customizeButton = new GuiButton(8, this.width / 2 + 5, 120, 150, 20, I18n.translate(ContainerKeys.strings[949])));
        this.worldNameField = new InputTextField(9, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.worldNameField.setFocused(true);
        this.worldNameField.setText(this.worldName);
        this.seedField = new InputTextField(10, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.seedField.setText(this.seed);
        this.showMoreWorldOptions(this.inMoreWorldOptionsDisplay);
        this.calcSaveDirName();
        this.updateDisplayState();
    }

    /**
     * The folder name: the world name without the characters a path cannot hold (pattern
     * ContainerKeys 956), "_" around a reserved device name, "-" added until no world uses it.
     */
    private void calcSaveDirName() {
        this.saveDirName = this.worldNameField.getText().trim().replaceAll(ContainerKeys.strings[956], "_");
        if (StringUtils2.isBlank(this.saveDirName)) {
            this.saveDirName = ContainerKeys.strings[950];
        }

        for (String reserved : RESERVED_NAMES) {
            if (this.saveDirName.equalsIgnoreCase(reserved)) {
                this.saveDirName = "_" + this.saveDirName + "_";
            }
        }

        while (this.worldExists(this.saveDirName)) {
            this.saveDirName = this.saveDirName + "-";
        }
    }

    private boolean worldExists(String folderName) {
        return this.game.getSaveStorage().readLevelData(folderName) != null;
    }

    private String onOff(boolean on) {
        return I18n.translate(on ? ContainerKeys.strings[954] : ContainerKeys.strings[955]);
    }

    private void updateDisplayState() {
        this.gameModeButton.displayString = I18n.translate(ContainerKeys.strings[943]) + ": " + I18n.translate(ContainerKeys.strings[951] + this.gameMode);
        this.gameModeLine1 = I18n.translate(ContainerKeys.strings[951] + this.gameMode + ContainerKeys.strings[952]);
        this.gameModeLine2 = I18n.translate(ContainerKeys.strings[951] + this.gameMode + ContainerKeys.strings[953]);
        this.structuresButton.displayString = I18n.translate(ContainerKeys.strings[945]) + " " + this.onOff(this.generateStructures);
        this.bonusChestButton.displayString = I18n.translate(ContainerKeys.strings[946]) + " " + this.onOff(this.bonusChest && !this.hardcore);
        this.worldTypeButton.displayString = I18n.translate(ContainerKeys.strings[947]) + " " + this.generatorType.getName();
        this.commandsButton.displayString = I18n.translate(ContainerKeys.strings[948]) + " " + this.onOff(this.allowCheats && !this.hardcore);
    }

    @Override
    public void onClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (!button.enabled) {
            return;
        }

        if (button.buttonId == 1) {
            this.game.setScreen(this.parent);
        } else if (button.buttonId == 0) {
            this.game.setScreen((BaseScreen) null);
            // A second click before the screen closes must not start a second world.
            if (this.alreadyGenerated) {
                return;
            }

            this.alreadyGenerated = true;
            WorldSettings settings = new WorldSettings(this.readSeed(), this.hardcore || SURVIVAL.equals(this.gameMode) ? GameMode.SURVIVAL : GameMode.CREATIVE, this.generateStructures, this.hardcore, this.generatorType);
            settings.setGeneratorOptions(this.generatorOptions);
            if (this.bonusChest && !this.hardcore) {
                settings.enableBonusChest();
            }

            if (this.allowCheats && !this.hardcore) {
                settings.enableCommands();
            }

            this.game.loadWorld(this.saveDirName, this.worldNameField.getText().trim(), settings);
        } else if (button.buttonId == 3) {
            this.showMoreWorldOptions(!this.inMoreWorldOptionsDisplay);
        } else if (button.buttonId == 2) {
            // survival -> hardcore -> creative -> survival. Hardcore turns commands and the bonus
            // chest off; creative turns commands on unless the player chose otherwise.
            if (SURVIVAL.equals(this.gameMode)) {
                if (!this.allowCheatsWasSetByUser) {
                    this.allowCheats = false;
                }

                this.hardcore = true;
                this.gameMode = HARDCORE;
                this.commandsButton.enabled = false;
                this.bonusChestButton.enabled = false;
            } else if (HARDCORE.equals(this.gameMode)) {
                if (!this.allowCheatsWasSetByUser) {
                    this.allowCheats = true;
                }

                this.hardcore = false;
                this.gameMode = CREATIVE;
                this.commandsButton.enabled = true;
                this.bonusChestButton.enabled = true;
            } else {
                if (!this.allowCheatsWasSetByUser) {
                    this.allowCheats = false;
                }

                this.gameMode = SURVIVAL;
                this.commandsButton.enabled = true;
                this.bonusChestButton.enabled = true;
                this.hardcore = false;
            }

            this.updateDisplayState();
        } else if (button.buttonId == 4) {
            this.generateStructures = !this.generateStructures;
            this.updateDisplayState();
        } else if (button.buttonId == 7) {
            this.bonusChest = !this.bonusChest;
            this.updateDisplayState();
        } else if (button.buttonId == 5) {
            this.nextGeneratorType();
            this.generatorOptions = "";
            this.updateDisplayState();
            this.showMoreWorldOptions(this.inMoreWorldOptionsDisplay);
        } else if (button.buttonId == 6) {
            this.allowCheatsWasSetByUser = true;
            this.allowCheats = !this.allowCheats;
            this.updateDisplayState();
        } else if (button.buttonId == 8) {
            if (this.generatorType == GeneratorType.FLAT) {
                this.game.setScreen(new ItemListScreen(this, this.generatorOptions));
            } else {
                this.game.setScreen(new ConfigScreen2(this, this.generatorOptions));
            }
        }
    }

    /** The next type that can be chosen for a new world (not the debug or the old default). */
    private void nextGeneratorType() {
        int index = this.generatorType.getId();
        do {
            index = (index + 1) % GeneratorType.TYPES.length;
        } while (GeneratorType.TYPES[index] == null || GeneratorType.TYPES[index] == GeneratorType.DEBUG || GeneratorType.TYPES[index] == GeneratorType.DEFAULT_1_1);

        this.generatorType = GeneratorType.TYPES[index];
    }

    /** A number is used as it is, other text by its hash; an empty field gives a random seed. */
    private long readSeed() {
        String text = this.seedField.getText();
        if (StringUtils2.isBlank(text)) {
            return new Random().nextLong();
        }

        try {
            long value = Long.parseLong(text);
            if (value != 0L) {
                return value;
            }
        } catch (NumberFormatException e) {
            return text.hashCode();
        }

        return text.hashCode();
    }

    private void showMoreWorldOptions(boolean show) {
        this.inMoreWorldOptionsDisplay = show;
        this.gameModeButton.visible = !show;
        this.structuresButton.visible = show;
        this.bonusChestButton.visible = show;
        this.worldTypeButton.visible = show;
        this.commandsButton.visible = show;
        this.customizeButton.visible = show && (this.generatorType == GeneratorType.FLAT || this.generatorType == GeneratorType.CUSTOMIZED);
        this.moreOptionsButton.displayString = show ? I18n.translate(StringTable2.strings[0x79]) : I18n.translate(ContainerKeys.strings[944]);
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
        if (this.worldNameField.isFocused() && !this.inMoreWorldOptionsDisplay) {
            this.worldNameField.textboxKeyTyped(typedChar, keyCode);
            this.worldName = this.worldNameField.getText();
        } else if (this.seedField.isFocused() && this.inMoreWorldOptionsDisplay) {
            this.seedField.textboxKeyTyped(typedChar, keyCode);
            this.seed = this.seedField.getText();
        }

        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            this.onButtonClick(this.createButton);
        }

        this.createButton.enabled = this.worldNameField.getText().length() > 0;
        this.calcSaveDirName();
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.onMouseClicked(mouseX, mouseY, mouseButton);
        if (this.inMoreWorldOptionsDisplay) {
            this.seedField.mouseClicked(mouseX, mouseY, mouseButton);
        } else {
            this.worldNameField.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, I18n.translate(ContainerKeys.strings[942]), this.width / 2, 20, 16777215);
        if (this.inMoreWorldOptionsDisplay) {
            this.drawString(this.fontRenderer, I18n.translate(ContainerKeys.strings[960]), this.width / 2 - 100, 47, 10526880);
            this.drawString(this.fontRenderer, I18n.translate(ContainerKeys.strings[961]), this.width / 2 - 100, 85, 10526880);
            if (this.structuresButton.visible) {
                this.drawString(this.fontRenderer, I18n.translate(ContainerKeys.strings[962]), this.width / 2 - 150, 122, 10526880);
            }

            if (this.commandsButton.visible) {
                this.drawString(this.fontRenderer, I18n.translate(ContainerKeys.strings[963]), this.width / 2 - 150, 172, 10526880);
            }

            this.seedField.drawTextBox();
        } else {
            this.drawString(this.fontRenderer, I18n.translate(ContainerKeys.strings[964]), this.width / 2 - 100, 47, 10526880);
            this.drawString(this.fontRenderer, I18n.translate(ContainerKeys.strings[965]) + " " + this.saveDirName, this.width / 2 - 100, 85, 10526880);
            this.worldNameField.drawTextBox();
            this.drawString(this.fontRenderer, this.gameModeLine1, this.width / 2 - 100, 137, 10526880);
            this.drawString(this.fontRenderer, this.gameModeLine2, this.width / 2 - 100, 149, 10526880);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Prepares the screen to create a copy of a saved world: its name as a copy, its seed, type,
     * generator options, structures, commands and mode.
     */
    public void loadWorldInfo(PlayerData info) {
        this.worldName = I18n.translate(ContainerKeys.strings[966], info.getName());
        this.seed = String.valueOf(info.getUserId());
        this.generatorType = info.getGameType();
        this.generatorOptions = info.getNickname();
        this.generateStructures = info.isOnline();
        this.allowCheats = info.isAdmin();
        if (info.isSneaking()) {
            this.gameMode = HARDCORE;
            this.hardcore = true;
        } else if (info.getPlatform() == GameMode.CREATIVE) {
            this.gameMode = CREATIVE;
        } else {
            this.gameMode = SURVIVAL;
        }
    }

    static {
        for (int i = 0; i < RESERVED_NAMES.length; ++i) {
            RESERVED_NAMES[i] = ContainerKeys.strings[967 + i];
        }
    }
}
