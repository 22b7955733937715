/*
 * Lets the user pick a preset from a static list or type a settings string, then passes that
 * string back to the parent screen. A static block fills presets once, when the class loads. Each
 * entry's settings text comes from a LayeredBlockData built from the layers, a biome id and
 * optional property names. initGui rebuilds the text field and a PresetList that reads the same
 * static list, and clicking a row copies that preset's settings into the field. The create button
 * passes the field text to parentScreen.loadFrom and returns to the parent; cancel returns without
 * loading.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class CreateWorldScreen2 extends BaseScreen {
    private final ItemListScreen parentScreen;
    private GuiButton createButton;
    private String nameLabel;
    private String descriptionLabel;
    InputTextField nameField;
    private String titleText;
    PresetList presetList;
    /**
     * Filled only by the static block below. PresetList rows index into it directly, so a row
     * number equals its position here.
     */
    static final List<PresetEntry> presets = Lists.<PresetEntry>newArrayList();

    public CreateWorldScreen2(ItemListScreen parentScreenIn) {
        this.parentScreen = parentScreenIn;
    }

    /**
     * Shorthand for a preset with variant 0 and no property names.
     */
    private static void registerPreset(String name, Item icon, BiomeId biome, StackView... layers) {
        registerPreset(name, icon, 0, biome, (List) null, layers);
    }

    /**
     * Shorthand for a preset with variant 0 that carries property names.
     */
    private static void registerPreset(String name, Item icon, BiomeId biome, List<String> properties, StackView... layers) {
        registerPreset(name, icon, 0, biome, properties, layers);
    }

    private static void registerPreset(String name, Item icon, int variant, BiomeId biome, List<String> properties, StackView... layers) {
        LayeredBlockData string = new LayeredBlockData();

        // Walks the arguments from last to first, so for (grass, dirt, bedrock) the layer list
        // holds bedrock, dirt, grass.
        for (int k = layers.length - 1; k >= 0; --k) {
            string.getLayers().add(layers[k]);
        }

        string.setDataVersion(biome.id);
        string.updateOffsets();

        // A null list, as passed by the shortest overload, adds no properties. Each given name
        // maps to its own new empty map, and a repeated name replaces the earlier map.
        if (properties != null) {
            for (String s : properties) {
                string.getProperties().put(s, Maps.<String, String>newHashMap());
            }
        }

        // Stores string.toString(), which is the text copied into the field when this preset's row
        // is clicked.
        presets.add(new PresetEntry(icon, variant, name, string.toString()));
    }

    @Override
    public void updateScreen() {
        this.nameField.updateCursorCounter();
        super.updateScreen();
    }

    @Override
    public void initGui() {
        // Clears earlier buttons so that repeated calls do not stack duplicate buttons.
        this.buttons.clear();
        // Key repeat is turned on here and turned off again in onClosed.
        Keyboard.enableRepeatEvents(true);
        this.titleText = I18n.translate(NbtKeysT.strings[0x22b6 & 0x286]);
        this.nameLabel = I18n.translate(NbtKeysT.strings[0x28f & 0x5b97]);
        this.descriptionLabel = I18n.translate(NbtKeysT.strings[~0x6576 & 0x6d8]);
        // A new field and list are built on each call, so any earlier row selection is dropped
        // (selectedIndex starts at -1) and the field text is reloaded from the parent below.
        this.nameField = new InputTextField(2, this.fontRenderer, 50, 40, this.width - 100, 20);
        this.presetList = new PresetList(this);
        this.nameField.setMaxStringLength(1230);
        // Starts the field with the parent's current serialized settings.
        this.nameField.setText(this.parentScreen.getSerialized());
        this.buttons.add(this.createButton = new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n.translate(NbtKeysT.strings[~0x7974 & 0x12e9])));
        this.buttons.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n.translate(NameTable.strings[0x60dd & ~0x6ba8])));
        // Needs createButton and nameField to exist, so it must stay after both are created.
        this.updateCreateButton();
    }

    @Override
    public void onClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int mouseButton) {
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
        super.onMouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
        // The text field gets the key first; only keys it does not consume reach the base handler.
        if (!this.nameField.textboxKeyTyped(typedChar, keyCode)) {
            super.onKeyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        // Checks the selection again at click time. The field text, not the row, is what gets
        // loaded, because clicking a row has already copied its settings into the field.
        if (button.buttonId == 0 && this.hasValidSelection()) {
            this.parentScreen.loadFrom(this.nameField.getText());
            this.game.setScreen(this.parentScreen);
        } else if (button.buttonId == 1) {
            this.game.setScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        // The list is drawn first and the labels, field and base screen after it, so those sit on
        // top of the list.
        this.presetList.draw(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.titleText, this.width / 2, 8, 16777215);
        this.drawString(this.fontRenderer, this.nameLabel, 50, 30, 10526880);
        this.drawString(this.fontRenderer, this.descriptionLabel, 50, 70, 10526880);
        this.nameField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.presetList.handleMouseInput();
    }

    private boolean hasValidSelection() {
        // && binds tighter than ||, so this is true when the selected row lies inside presets, or
        // when the field holds more than one character. Example: selectedIndex -1 with text "ab"
        // gives true; with text "a" it gives false.
        return this.presetList.selectedIndex > -1 && this.presetList.selectedIndex < presets.size() || this.nameField.getText().length() > 1;
    }

    public void updateCreateButton() {
        // Called from initGui and on each row click in PresetList.
        this.createButton.enabled = this.hasValidSelection();
    }

    static {
        // Presets are registered in this order, which is their row order in PresetList. Within
        // each call, registerPreset stores the layer arguments in reverse.
        registerPreset(NbtKeysT.strings[0x28a & ~0x7974], Item.fromKey(Blocks.GRASS), BiomeId.flowerBiome, Arrays.asList(NbtKeysW.strings[0x2df & 0x42df]), new StackView(1, Blocks.GRASS), new StackView(2, Blocks.DIRT), new StackView(1, Blocks.BEDROCK));
        // Uses the array form of the varargs; the layer counts here are 1, 5, 230 and 1.
        registerPreset(NbtKeysT.strings[0x72cf & 0xeab], Item.fromKey(Blocks.STONE), BiomeId.EXTREME_HILLS, Arrays.asList(NbtKeysW.strings[0x2f5 & 0xbe3], NbtKeysW.strings[0xaf7 & 0x46e7], NbtKeysW.strings[0xee8 & 0x22e8], NbtKeysW.strings[0x2eb & 0xef7], NbtKeysW.strings[0x2fe & ~0x751c]), new StackView[]{new StackView(1, Blocks.GRASS), new StackView(5, Blocks.DIRT), new StackView(230, Blocks.STONE), new StackView(1, Blocks.BEDROCK)});
        registerPreset(NbtKeysT.strings[0x2acc & ~0x6c43], Items.WATER_BUCKET, BiomeId.emptyDeep, Arrays.asList(NbtKeysW.strings[0x2be1 & ~0x2d14], NbtKeysW.strings[0x46f5 & ~0x7513]), new StackView(90, Blocks.WATER), new StackView(5, Blocks.SAND), new StackView(5, Blocks.DIRT), new StackView(5, Blocks.STONE), new StackView(1, Blocks.BEDROCK));
        // The only preset with a non-zero variant, taken from LeavesType.GRASS.getMetadata(); it
        // later becomes the icon stack's metadata.
        registerPreset(NbtKeysT.strings[0x28d & ~0x7c52], Item.fromKey(Blocks.tallgrass), LeavesType.GRASS.getMetadata(), BiomeId.flowerBiome, Arrays.asList(NbtKeysW.strings[0x1fdf & 0x2ff], NbtKeysW.strings[0x42e1 & ~0x5514], NbtKeysW.strings[0x2f8 & ~0x2c17], NbtKeysW.strings[0x23e3 & ~0x7d18], NbtKeysW.strings[0x7e6 & ~0x1d1d], NbtKeysW.strings[0x2ae7 & 0x2e7], NbtKeysW.strings[~0x5d1a & 0xbe5], NbtKeysW.strings[~0x5001 & 0x12e6]), new StackView(1, Blocks.GRASS), new StackView(3, Blocks.DIRT), new StackView(59, Blocks.STONE), new StackView(1, Blocks.BEDROCK));
        registerPreset(NbtKeysT.strings[0x3b8e & ~0x3d60], Item.fromKey(Blocks.snowLayer), BiomeId.ICE_PLAINS, Arrays.asList(NbtKeysW.strings[0x52ff & ~0x5c20], NbtKeysW.strings[~0x81e & 0xae1]), new StackView(1, Blocks.snowLayer), new StackView(1, Blocks.GRASS), new StackView(3, Blocks.DIRT), new StackView(59, Blocks.STONE), new StackView(1, Blocks.BEDROCK));
        registerPreset(NbtKeysT.strings[0x2af & 0x178f], Items.SIGN, BiomeId.flowerBiome, Arrays.asList(NbtKeysW.strings[~0x3820 & 0x2adf], NbtKeysW.strings[0x5ae1 & 0x2e7]), new StackView(1, Blocks.GRASS), new StackView(3, Blocks.DIRT), new StackView(2, Blocks.COBBLESTONE));
        registerPreset(NbtKeysT.strings[0x4080 & ~0x458f], Item.fromKey(Blocks.SAND), BiomeId.DESERT, Arrays.asList(NbtKeysW.strings[~0x7d20 & 0x12ff], NbtKeysW.strings[0x26e9 & ~0x7d18], NbtKeysW.strings[0x12fc & 0x6be9], NbtKeysW.strings[0x7f3 & 0xae3], NbtKeysW.strings[0x4be6 & ~0x4d1d], NbtKeysW.strings[0x12e7 & 0xae7]), new StackView[]{new StackView(8, Blocks.SAND), new StackView(52, Blocks.sandstone), new StackView(3, Blocks.STONE), new StackView(1, Blocks.BEDROCK)});
        // Uses the overload without property names, so this preset's properties stay empty.
        registerPreset(NbtKeysT.strings[~0x5926 & 0x2b6], Items.redstone, BiomeId.DESERT, new StackView(52, Blocks.sandstone), new StackView(3, Blocks.STONE), new StackView(1, Blocks.BEDROCK));
    }
}
