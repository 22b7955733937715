/*
 * Presents a four-page editor for a world-generation ConfigState and hands the result back to the
 * world-creation screen that opened it. initGui creates the fixed buttons, then buildWidgets
 * builds one option array per page from the current settings and gives them to a PagedScreen.
 * Widget changes come back through setFloatValue, setBooleanValue and setStringValue, which write
 * into the shared settings, keep each page-two slider and its page-four text field in step, and
 * enable button 304 once the settings differ from a fresh default object. A nonzero mode shows a
 * modal overlay with apply and cancel buttons and blocks list input until it closes. Button 300
 * stores settings.toString() into the parent's generatorOptions and switches back to the parent.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.primitives.Floats;

import java.util.Random;

/**
 * Serves as the LabelFormatter passed to every AnimatedOption and as the OptionWriter that
 * receives each widget's value change, so all edits pass through this one object and its settings
 * field.
 */
public class ConfigScreen2 extends BaseScreen implements LabelFormatter, OptionWriter {

    /**
     * Receives the serialized settings when button 300 is pressed; the constructor casts the given
     * BaseScreen to this type, so passing any other screen type fails with ClassCastException at
     * construction.
     */
    private final CreateWorldScreen parentScreen;

    /**
     * Used only by the randomize button; it is created once per screen, so repeated presses draw
     * fresh values from the same generator.
     */
    private final Random random;

    /**
     * Heading drawn centred at y 2; replaced with a translated string on every initGui.
     */
    protected String title = NbtKeysT.strings[~0x4738 & 0x7e1];

    /**
     * Page counter drawn at y 12, rewritten by updatePageButtons with the 1-based page number and
     * the page count.
     */
    protected String pageLabel = NbtKeysT.strings[0x50d6 & 0x20c3];

    /**
     * Name of the current page drawn at y 22, copied from pageTitles by updatePageButtons.
     */
    protected String pageName = NbtKeysT.strings[~0x2b3c & 0xdf];

    /**
     * Zero while the list is interactive; a nonzero value, set by enterMode, means the
     * confirmation overlay is up, which blocks list clicks and keys, makes drawScreen paint the
     * overlay, and tells resetMode which action apply should run.
     */
    private int mode;

    /**
     * Set once settings differ from defaultSettings and cleared only by applyChanges; it gates
     * button 304 twice, through resumeButton.enabled and through the check in onButtonClick.
     */
    private boolean saveEnabled;

    /**
     * Set by resetMode when the overlay closes so that the mouse release belonging to the apply or
     * cancel click is swallowed instead of reaching the list; that next release clears it again.
     */
    private boolean suppressClick;

    /**
     * Shared by every ValidatedEntry on the last page; built around this screen in the
     * constructor.
     */
    private final Predicate<String> numberFilter;

    /**
     * Button 304; its enabled state follows saveEnabled and is also forced off while the overlay
     * is open.
     */
    private GuiButton resumeButton;

    private GuiButton doneButton;

    private GuiButton randomizeButton;

    private GuiButton nextButton;

    private GuiButton prevButton;

    /**
     * Buttons 306 and 307 belong to the overlay and are visible only while mode is nonzero.
     */
    private GuiButton applyButton;

    private GuiButton cancelButton;

    private GuiButton advancedButton;

    /**
     * The working copy every setter writes into; replaced wholesale by loadSettings and reset in
     * place by applyChanges.
     */
    private ConfigState settings;

    /**
     * A default ConfigState used only as the comparison target when deciding whether to enable
     * save; nothing here modifies it.
     */
    private final ConfigState defaultSettings;

    /**
     * Null until the first initGui; each buildWidgets call replaces it with a new list, so initGui
     * carries the page and scroll position over by hand.
     */
    private PagedScreen settingsList;

    /**
     * Four translated titles, one per page, filled by buildWidgets and indexed by the list's page
     * index.
     */
    protected String[] pageTitles;

    /**
     * Keeps the flag and the button in step; setEditing later derives the button's state from the
     * flag, so the flag is what later code trusts.
     */
    private void setSaveState(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
        resumeButton.enabled = saveEnabled;
    }

    /**
     * Showing the overlay (editing true) reveals apply and cancel and disables every other button
     * and the list; hiding it re-enables them, except resumeButton, which comes back on only when
     * saveEnabled is set.
     */
    private void setEditing(boolean editing) {
        applyButton.visible = editing;
        cancelButton.visible = editing;
        randomizeButton.enabled = !editing;
        doneButton.enabled = !editing;
        prevButton.enabled = !editing;
        nextButton.enabled = !editing;
        resumeButton.enabled = saveEnabled && !editing;
        advancedButton.enabled = !editing;
        settingsList.setEnabled(!editing);
    }

    /**
     * Rebuilds all four pages from the current settings and replaces settingsList. It must run
     * after the buttons exist, because it ends with updatePageButtons, which reads prevButton,
     * nextButton and randomizeButton. Each option gets an id, a translated label and, for the
     * numeric ones, a minimum, a maximum and a starting value read from settings; later changes
     * come back through the OptionWriter callbacks keyed by that same id.
     */
    private void buildWidgets() {
        // First page: feature toggles (ids 148-156, 161, 210) and integer sliders for sea level,
        // feature chances, fixed biome, and biome and river size. The fixed-biome slider runs from
        // -1 to 37 and shows stored ids at or above BiomeId.monsterBiome.id + 2 shifted down by
        // two, the inverse of setFloatValue's mapping; with gap id g, a stored id g + 3 appears as
        // slider value g + 1.
        NamedOption[] page0 = {
                new AnimatedOption(160,
                        I18n.translate(NbtKeysT.strings[0xfa & ~0x6b35]),
                        true,
                        this,
                        1.0F,
                        255.0F,
                        this.settings.seaLevel),
                new ToggleEntry(148, I18n.translate(NbtKeysT.strings[0xdb & ~0x7734]), true, this.settings.useCaves),
                new ToggleEntry(150,
                        I18n.translate(NbtKeysT.strings[~0x7f32 & 0x20fe]),
                        true,
                        this.settings.useStrongholds),
                new ToggleEntry(151,
                        I18n.translate(NbtKeysT.strings[0x21dd & ~0x7f30]),
                        true,
                        this.settings.useVillages),
                new ToggleEntry(152, I18n.translate(NbtKeysT.strings[~0x7330 & 0xde]), true, this.settings.useMineShafts),
                new ToggleEntry(153, I18n.translate(NbtKeysT.strings[~0x6f30 & 0xcf]), true, this.settings.useTemples),
                new ToggleEntry(210, I18n.translate(NbtKeysT.strings[~0x732c & 0x40d0]), true, this.settings.useMonuments),
                new ToggleEntry(154,
                        I18n.translate(NbtKeysT.strings[0x21d9 & ~0x7f2a]),
                        true,
                        this.settings.useRavines),
                new ToggleEntry(149,
                        I18n.translate(NbtKeysT.strings[0x49f2 & ~0x7b2d]),
                        true,
                        this.settings.useDungeons),
                new AnimatedOption(157,
                        I18n.translate(NbtKeysT.strings[0x28f7 & 0x1d3]),
                        true,
                        this,
                        1.0F,
                        100.0F,
                        this.settings.dungeonChance),
                new ToggleEntry(155, I18n.translate(NbtKeysT.strings[0x10d4 & ~0x7602]), true, this.settings.useWaterLakes),
                new AnimatedOption(158,
                        I18n.translate(NbtKeysT.strings[0x42dd & 0x8d5]),
                        true,
                        this,
                        1.0F,
                        100.0F,
                        this.settings.waterLakeChance),
                new ToggleEntry(156, I18n.translate(NbtKeysT.strings[0x10d6 & 0x22d6]), true, this.settings.useLavaLakes),
                new AnimatedOption(159,
                        I18n.translate(NbtKeysT.strings[~0x7408 & 0x10d7]),
                        true,
                        this,
                        10.0F,
                        100.0F,
                        this.settings.lavaLakeChance),
                new ToggleEntry(161, I18n.translate(NbtKeysT.strings[0x47fc & 0x8da]), true, this.settings.useLavaOceans),
                new AnimatedOption(162,
                        I18n.translate(NbtKeysT.strings[0xdd & 0x19d9]),
                        true,
                        this,
                        -1.0F,
                        37.0F,
                        this.settings.fixedBiome >= BiomeId.monsterBiome.id + 2 ? this.settings.fixedBiome - 2 : this.settings.fixedBiome),
                new AnimatedOption(163,
                        I18n.translate(NbtKeysT.strings[~0x7b25 & 0x12da]),
                        true,
                        this,
                        1.0F,
                        8.0F,
                        this.settings.biomeSize),
                new AnimatedOption(164,
                        I18n.translate(NbtKeysT.strings[~0x7c20 & 0xdb]),
                        true,
                        this,
                        1.0F,
                        5.0F,
                        this.settings.riverSize)
        };
        // Second page: for each of eleven block or ore groups, a header BasicOption (ids 416-426)
        // followed by null, then four sliders: size 1-50, count 0-40 and two further values in
        // 0-255. The slider ids run 165-209 but skip 188, so setFloatValue's case list has to
        // match these ids exactly.
        NamedOption[] page1 = {
                new BasicOption(416, I18n.translate(NbtKeysT.strings[~0x6f22 & 0x24fe]), false),
                null,
                new AnimatedOption(165,
                        I18n.translate(NbtKeysT.strings[0x36dd & 0x48df]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.dirtSize),
                new AnimatedOption(166,
                        I18n.translate(NbtKeysT.strings[0x2fe & 0xde]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.dirtCount),
                new AnimatedOption(167,
                        I18n.translate(NbtKeysT.strings[0x31df & 0x48df]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.dirtMinHeight),
                new AnimatedOption(168,
                        I18n.translate(NbtKeysT.strings[0xe5 & ~0x681d]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.dirtMaxHeight),
                new BasicOption(417, I18n.translate(NbtKeysT.strings[~0x7700 & 0x1e1]), false),
                null,
                new AnimatedOption(169,
                        I18n.translate(NbtKeysT.strings[0x41fd & 0x22df]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.gravelSize),
                new AnimatedOption(170,
                        I18n.translate(NbtKeysT.strings[0xde & 0x1cfe]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.gravelCount),
                new AnimatedOption(171,
                        I18n.translate(NbtKeysT.strings[0x48df & ~0x4b00]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.gravelMinHeight),
                new AnimatedOption(172,
                        I18n.translate(NbtKeysT.strings[0x38e9 & 0x40e0]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.gravelMaxHeight),
                new BasicOption(418, I18n.translate(NbtKeysT.strings[0x4e2 & ~0x5e0c]), false),
                null,
                new AnimatedOption(173,
                        I18n.translate(NbtKeysT.strings[0x58dd & 0x1ff]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.graniteSize),
                new AnimatedOption(174,
                        I18n.translate(NbtKeysT.strings[0x1ade & 0x64fe]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.graniteCount),
                new AnimatedOption(175,
                        I18n.translate(NbtKeysT.strings[0x29df & 0xff]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.graniteMinHeight),
                new AnimatedOption(176,
                        I18n.translate(NbtKeysT.strings[0x8f0 & 0x27e2]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.graniteMaxHeight),
                new BasicOption(419, I18n.translate(NbtKeysT.strings[0x42f3 & 0x29e3]), false),
                null,
                new AnimatedOption(177,
                        I18n.translate(NbtKeysT.strings[0x62dd & 0xff]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.dioriteSize),
                new AnimatedOption(178,
                        I18n.translate(NbtKeysT.strings[~0x4f20 & 0xdde]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.dioriteCount),
                new AnimatedOption(179,
                        I18n.translate(NbtKeysT.strings[0x16df & ~0x7720]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.dioriteMinHeight),
                new AnimatedOption(180,
                        I18n.translate(NbtKeysT.strings[0x60e4 & 0xbe2]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.dioriteMaxHeight),
                new BasicOption(420, I18n.translate(NbtKeysT.strings[0x41ec & 0x1af4]), false),
                null,
                new AnimatedOption(181,
                        I18n.translate(NbtKeysT.strings[~0x7e22 & 0x4df]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.andesiteSize),
                new AnimatedOption(182,
                        I18n.translate(NbtKeysT.strings[0x20de & 0xade]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.andesiteCount),
                new AnimatedOption(183,
                        I18n.translate(NbtKeysT.strings[0x20df & 0x1df]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.andesiteMinHeight),
                new AnimatedOption(184,
                        I18n.translate(NbtKeysT.strings[0x25ed & ~0x6f1f]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.andesiteMaxHeight),
                new BasicOption(421, I18n.translate(NbtKeysT.strings[0x2cf7 & 0x10e5]), false),
                null,
                new AnimatedOption(185,
                        I18n.translate(NbtKeysT.strings[0x40fd & ~0x7822]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.coalSize),
                new AnimatedOption(186,
                        I18n.translate(NbtKeysT.strings[~0x1c21 & 0x4fe]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.coalCount),
                new AnimatedOption(187,
                        I18n.translate(NbtKeysT.strings[0x1df & ~0x3f20]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.coalMinHeight),
                new AnimatedOption(189,
                        I18n.translate(NbtKeysT.strings[0x8e2 & ~0x2d02]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.coalMaxHeight),
                new BasicOption(422, I18n.translate(NbtKeysT.strings[0x14e6 & 0x22f6]), false),
                null,
                new AnimatedOption(190,
                        I18n.translate(NbtKeysT.strings[~0x2d22 & 0x20dd]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.ironSize),
                new AnimatedOption(191,
                        I18n.translate(NbtKeysT.strings[0x3ade & 0x40de]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.ironCount),
                new AnimatedOption(192,
                        I18n.translate(NbtKeysT.strings[0x1df & 0x2ff]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.ironMinHeight),
                new AnimatedOption(193,
                        I18n.translate(NbtKeysT.strings[0x4f0 & ~0x161f]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.ironMaxHeight),
                new BasicOption(423, I18n.translate(NbtKeysT.strings[~0x5708 & 0x43e7]), false),
                null,
                new AnimatedOption(194,
                        I18n.translate(NbtKeysT.strings[~0x7e22 & 0x4df]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.goldSize),
                new AnimatedOption(195,
                        I18n.translate(NbtKeysT.strings[0xfe & 0x70de]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.goldCount),
                new AnimatedOption(196,
                        I18n.translate(NbtKeysT.strings[0xdf & 0x61df]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.goldMinHeight),
                new AnimatedOption(197,
                        I18n.translate(NbtKeysT.strings[0x40fc & 0x18e0]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.goldMaxHeight),
                new BasicOption(424, I18n.translate(NbtKeysT.strings[~0x7f17 & 0x48fc]), false),
                null,
                new AnimatedOption(198,
                        I18n.translate(NbtKeysT.strings[0x40df & ~0x6f22]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.redstoneSize),
                new AnimatedOption(199,
                        I18n.translate(NbtKeysT.strings[~0x6d21 & 0x2cde]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.redstoneCount),
                new AnimatedOption(200,
                        I18n.translate(NbtKeysT.strings[~0x6720 & 0x44ff]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.redstoneMinHeight),
                new AnimatedOption(201,
                        I18n.translate(NbtKeysT.strings[0xdfe & 0x62e0]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.redstoneMaxHeight),
                new BasicOption(425, I18n.translate(NbtKeysT.strings[0x1eb & 0x14ed]), false),
                null,
                new AnimatedOption(202,
                        I18n.translate(NbtKeysT.strings[0x44fd & 0xdf]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.diamondSize),
                new AnimatedOption(203,
                        I18n.translate(NbtKeysT.strings[0x22de & 0xdf]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.diamondCount),
                new AnimatedOption(204,
                        I18n.translate(NbtKeysT.strings[0x40ff & 0x5df]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.diamondMinHeight),
                new AnimatedOption(205,
                        I18n.translate(NbtKeysT.strings[0xe0 & 0x62f0]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.diamondMaxHeight),
                new BasicOption(426, I18n.translate(NbtKeysT.strings[0x40ef & 0x11ea]), false),
                null,
                new AnimatedOption(206,
                        I18n.translate(NbtKeysT.strings[0xdd & ~0x4e00]),
                        false,
                        this,
                        1.0F,
                        50.0F,
                        this.settings.lapisSize),
                new AnimatedOption(207,
                        I18n.translate(NbtKeysT.strings[0x70de & 0x9ff]),
                        false,
                        this,
                        0.0F,
                        40.0F,
                        this.settings.lapisCount),
                new AnimatedOption(208,
                        I18n.translate(NbtKeysT.strings[~0x5a10 & 0x52eb]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.lapisCenterHeight),
                new AnimatedOption(209,
                        I18n.translate(NbtKeysT.strings[0x2cec & 0xed]),
                        false,
                        this,
                        0.0F,
                        255.0F,
                        this.settings.lapisSpread)
        };
        // Third page: sixteen float sliders, ids 100-115, for the noise and biome weight
        // parameters; setFloatValue copies each new value into the text field whose id is 32
        // higher on the last page.
        NamedOption[] page2 = {
                new AnimatedOption(100,
                        I18n.translate(NbtKeysT.strings[0x40ed & 0x6ff]),
                        false,
                        this,
                        1.0F,
                        5000.0F,
                        this.settings.mainNoiseScaleX),
                new AnimatedOption(101,
                        I18n.translate(NbtKeysT.strings[0x11ef & 0xfe]),
                        false,
                        this,
                        1.0F,
                        5000.0F,
                        this.settings.mainNoiseScaleY),
                new AnimatedOption(102,
                        I18n.translate(NbtKeysT.strings[0xcef & 0xef]),
                        false,
                        this,
                        1.0F,
                        5000.0F,
                        this.settings.mainNoiseScaleZ),
                new AnimatedOption(103,
                        I18n.translate(NbtKeysT.strings[~0x6f0b & 0x4f9]),
                        false,
                        this,
                        1.0F,
                        2000.0F,
                        this.settings.depthNoiseScaleX),
                new AnimatedOption(104,
                        I18n.translate(NbtKeysT.strings[0x20f1 & ~0x2f0c]),
                        false,
                        this,
                        1.0F,
                        2000.0F,
                        this.settings.depthNoiseScaleZ),
                new AnimatedOption(105,
                        I18n.translate(NbtKeysT.strings[0xcfa & 0x21f2]),
                        false,
                        this,
                        0.01F,
                        20.0F,
                        this.settings.depthNoiseScaleExponent),
                new AnimatedOption(106,
                        I18n.translate(NbtKeysT.strings[0x2af7 & ~0x7f0c]),
                        false,
                        this,
                        1.0F,
                        25.0F,
                        this.settings.baseSize),
                new AnimatedOption(107,
                        I18n.translate(NbtKeysT.strings[0x4f4 & 0x18fc]),
                        false,
                        this,
                        1.0F,
                        6000.0F,
                        this.settings.coordinateScale),
                new AnimatedOption(108,
                        I18n.translate(NbtKeysT.strings[0x50f5 & 0xf5]),
                        false,
                        this,
                        1.0F,
                        6000.0F,
                        this.settings.heightScale),
                new AnimatedOption(109,
                        I18n.translate(NbtKeysT.strings[0xf6 & 0xcf6]),
                        false,
                        this,
                        0.01F,
                        50.0F,
                        this.settings.stretchY),
                new AnimatedOption(110,
                        I18n.translate(NbtKeysT.strings[0xf7 & 0x4ff]),
                        false,
                        this,
                        1.0F,
                        5000.0F,
                        this.settings.upperLimitScale),
                new AnimatedOption(111,
                        I18n.translate(NbtKeysT.strings[0xfa & 0x4bf8]),
                        false,
                        this,
                        1.0F,
                        5000.0F,
                        this.settings.lowerLimitScale),
                new AnimatedOption(112,
                        I18n.translate(NbtKeysT.strings[0x6fd & 0x18fb]),
                        false,
                        this,
                        1.0F,
                        20.0F,
                        this.settings.biomeDepthWeight),
                new AnimatedOption(113,
                        I18n.translate(NbtKeysT.strings[0x31fa & 0x40fe]),
                        false,
                        this,
                        0.0F,
                        20.0F,
                        this.settings.biomeDepthOffset),
                new AnimatedOption(114,
                        I18n.translate(NbtKeysT.strings[0x20fb & 0x4bfb]),
                        false,
                        this,
                        1.0F,
                        20.0F,
                        this.settings.biomeScaleWeight),
                new AnimatedOption(115,
                        I18n.translate(NbtKeysT.strings[~0x2a03 & 0x28fc]),
                        false,
                        this,
                        0.0F,
                        20.0F,
                        this.settings.biomeScaleOffset)
        };
        // Last page: each label (ids 400-415) is followed by a ValidatedEntry (ids 132-147) that
        // shows one of page two's values as formatted text and is filtered by numberFilter. Each
        // field id equals its slider id plus 32, the relation setFloatValue and setStringValue use
        // to find the partner widget.
        NamedOption[] page3 = {
                new BasicOption(400, I18n.translate(NbtKeysT.strings[0x22fd & 0x40ed]) + NameTable.strings[~0x7c22 & 0x41fc], false),
                new ValidatedEntry(132, String.format(NbtKeysT.strings[0x31ff & 0xcfd],
                        this.settings.mainNoiseScaleX), false, this.numberFilter),
                new BasicOption(401, I18n.translate(NbtKeysT.strings[0x25ee & 0x10fe]) + NameTable.strings[0x9dd & 0x31dc], false),
                new ValidatedEntry(133, String.format(NbtKeysT.strings[0x34fd & ~0x7702],
                        this.settings.mainNoiseScaleY), false, this.numberFilter),
                new BasicOption(402, I18n.translate(NbtKeysT.strings[0x26ef & ~0x7700]) + NameTable.strings[0x1dc & 0x23dc], false),
                new ValidatedEntry(134, String.format(NbtKeysT.strings[~0x6b02 & 0x40fd],
                        this.settings.mainNoiseScaleZ), false, this.numberFilter),
                new BasicOption(403, I18n.translate(NbtKeysT.strings[0xaf8 & 0x10f1]) + NameTable.strings[0x1dd & 0x21fc], false),
                new ValidatedEntry(135, String.format(NbtKeysT.strings[0x9fd & 0x14fd],
                        this.settings.depthNoiseScaleX), false, this.numberFilter),
                new BasicOption(404, I18n.translate(NbtKeysT.strings[0x40f9 & ~0x7e0a]) + NameTable.strings[0x3de & 0x1fc], false),
                new ValidatedEntry(136, String.format(NbtKeysT.strings[0xfd & 0x26ff],
                        this.settings.depthNoiseScaleZ), false, this.numberFilter),
                new BasicOption(405, I18n.translate(NbtKeysT.strings[0x50f3 & 0xfa]) + NameTable.strings[0x55dd & 0x23dc], false),
                new ValidatedEntry(137, String.format(NbtKeysT.strings[0x14fe & 0x8ff],
                        this.settings.depthNoiseScaleExponent), false, this.numberFilter),
                new BasicOption(406, I18n.translate(NbtKeysT.strings[0x50f7 & 0xfb]) + NameTable.strings[~0x7e22 & 0x11dc], false),
                new ValidatedEntry(138, String.format(NbtKeysT.strings[0xbfe & 0xfe],
                        this.settings.baseSize), false, this.numberFilter),
                new BasicOption(407, I18n.translate(NbtKeysT.strings[~0x790a & 0x11f6]) + NameTable.strings[0x51dc & 0x21fd], false),
                new ValidatedEntry(139, String.format(NbtKeysT.strings[~0x7f02 & 0x22ff],
                        this.settings.coordinateScale), false, this.numberFilter),
                new BasicOption(408, I18n.translate(NbtKeysT.strings[0x40f5 & ~0x7d08]) + NameTable.strings[0x43fc & 0x31de], false),
                new ValidatedEntry(140, String.format(NbtKeysT.strings[0x40ff & ~0x5102],
                        this.settings.heightScale), false, this.numberFilter),
                new BasicOption(409, I18n.translate(NbtKeysT.strings[0x18fe & 0x4f6]) + NameTable.strings[0x23de & 0x11dc], false),
                new ValidatedEntry(141, String.format(NbtKeysT.strings[0x48fe & 0x23ff],
                        this.settings.stretchY), false, this.numberFilter),
                new BasicOption(410, I18n.translate(NbtKeysT.strings[0x60f7 & ~0x6f08]) + NameTable.strings[~0x7e03 & 0x25dc], false),
                new ValidatedEntry(142, String.format(NbtKeysT.strings[~0x7f00 & 0x2afd],
                        this.settings.upperLimitScale), false, this.numberFilter),
                new BasicOption(411, I18n.translate(NbtKeysT.strings[~0x7704 & 0x66f8]) + NameTable.strings[0xddd & 0x1fc], false),
                new ValidatedEntry(143, String.format(NbtKeysT.strings[~0x7f02 & 0x37ff],
                        this.settings.lowerLimitScale), false, this.numberFilter),
                new BasicOption(412, I18n.translate(NbtKeysT.strings[~0x7e04 & 0x44f9]) + NameTable.strings[~0x7e03 & 0x5dd], false),
                new ValidatedEntry(144, String.format(NbtKeysT.strings[0xafe & ~0x7b01],
                        this.settings.biomeDepthWeight), false, this.numberFilter),
                new BasicOption(413, I18n.translate(NbtKeysT.strings[0x24fa & 0xfa]) + NameTable.strings[0x1dc & 0x29fc], false),
                new ValidatedEntry(145, String.format(NbtKeysT.strings[0x11fe & ~0x7d01],
                        this.settings.biomeDepthOffset), false, this.numberFilter),
                new BasicOption(414, I18n.translate(NbtKeysT.strings[0x32fb & 0xff]) + NameTable.strings[~0x1623 & 0x11fc], false),
                new ValidatedEntry(146, String.format(NbtKeysT.strings[0xff & 0x43fe],
                        this.settings.biomeScaleWeight), false, this.numberFilter),
                new BasicOption(415, I18n.translate(NbtKeysT.strings[0x46fe & 0x30fd]) + NameTable.strings[0x41fc & 0x29dc], false),
                new ValidatedEntry(147, String.format(NbtKeysT.strings[0x60fe & 0x4fe],
                        this.settings.biomeScaleOffset), false, this.numberFilter)
        };
        // The list gets the screen size, vertical bounds 32 and height - 32, the value 25, this
        // screen, and the four page arrays in display order.
        settingsList =
                new PagedScreen(
                        this.game,
                        this.width,
                        this.height,
                        32,
                        this.height - 32,
                        25,
                        this,
                        page0,
                        page1,
                        page2,
                        page3);
        // The bound of four matches the four page arrays and the four-slot pageTitles array
        // created in the constructor; each title is looked up under one shared key prefix with the
        // page number 0-3 appended.
        for (int i = 0; i < 4; ++i) {
            pageTitles[i] = I18n.translate (NbtKeysT.strings[0x59ff & ~0x7d00] + i);
        }
        // Sets the arrow and randomize states and the labels for the new list's current page.
        updatePageButtons();
    }

    /**
     * Runs on first display and again whenever the screen is re-initialized. It recreates every
     * button and rebuilds the list, so the current page and scroll offset are read from the old
     * list first and reapplied at the end.
     */
    @Override
    public void initGui() {
        int page = 0;
        int scroll = 0;
        // On the first call settingsList is still null, so page and scroll stay at 0.
        if (settingsList != null) {
            page = settingsList.getPageIndex();
            scroll = settingsList.getScrollOffset();
        }
        title = I18n.translate(NbtKeysT.strings[0x4e6 & 0x2d4]);
        // Clearing removes the previous call's buttons so repeated initialization does not stack
        // duplicates.
        buttons.clear();
        // The buttons are built before buildWidgets because it finishes with updatePageButtons,
        // which reads these fields. The ids are the cases onButtonClick handles; 302 goes to the
        // previous page.
        prevButton =
                new GuiButton(
                        302,
                        20,
                        5,
                        80,
                        20,
                        I18n.translate(NbtKeysT.strings[0x8d5 & 0x32cf]));
        buttons.add(prevButton);
        // 303 goes to the next page; at x width - 100 with width 80 it ends 20 pixels from the
        // right edge, mirroring button 302's 20-pixel left margin.
        nextButton =
                new GuiButton(
                        303, width - 100, 5, 80, 20,
                        I18n.translate(NbtKeysT.strings[~0x7e31 & 0x40d6]));
        buttons.add(nextButton);
        // The bottom row holds four 90-wide buttons at y height - 27, spaced 95 apart from width /
        // 2 - 187 to width / 2 + 98; 304 opens the confirmation overlay.
        resumeButton =
                new GuiButton(
                        304,
                        width / 2 - 187,
                        height - 27,
                        90,
                        20,
                        I18n.translate(NbtKeysT.strings[0x4ce7 & 0x22d7]));
        buttons.add(resumeButton);
        // 301 randomizes the widgets of the list.
        randomizeButton =
                new GuiButton(
                        301,
                        width / 2 - 92,
                        height - 27,
                        90,
                        20,
                        I18n.translate(NbtKeysT.strings[0x62c8 & ~0x6b21]));
        buttons.add(randomizeButton);
        // 305 opens a PresetScreen that is handed this screen.
        advancedButton =
                new GuiButton(
                        305,
                        width / 2 + 3,
                        height - 27,
                        90,
                        20,
                        I18n.translate(NbtKeysT.strings[0x2cd & 0x24e9]));
        buttons.add(advancedButton);
        // 300 writes the settings to the parent and closes this screen.
        doneButton =
                new GuiButton(
                        300,
                        width / 2 + 98,
                        height - 27,
                        90,
                        20,
                        I18n.translate(NameTable.strings[0x2179 & 0x279]));
        buttons.add(doneButton);
        // The enabled state is copied from saveEnabled because the button object was just
        // recreated.
        resumeButton.enabled = saveEnabled;
        // Apply (306) and cancel (307) sit side by side at y 160, each 50 wide, and start hidden.
        applyButton =
                new GuiButton(
                        306, width / 2 - 55, 160, 50, 20, I18n.translate(NbtKeysT.strings[0x435 & 0x2237]));
        applyButton.visible = false;
        buttons.add(applyButton);
        cancelButton =
                new GuiButton(
                        307, width / 2 + 5, 160, 50, 20, I18n.translate(NbtKeysT.strings[0x37 & ~0x2ec1]));
        cancelButton.visible = false;
        buttons.add(cancelButton);
        // If the overlay was open when the screen was re-initialized, the new apply and cancel
        // buttons are shown again so it can still be closed.
        if (mode != 0) {
            applyButton.visible = true;
            cancelButton.visible = true;
        }
        buildWidgets();
        // A saved scroll is restored only together with a nonzero page; setPage runs first so the
        // scroll applies to the restored page.
        if (page != 0) {
            settingsList.setPage(page);
            settingsList.scrollBy(scroll);
            // Called again because setPage changed the page after buildWidgets had already set the
            // buttons for the new list's starting page.
            updatePageButtons();
        }
    }

    /**
     * Buttons see the click first through super; the list receives it only when no overlay is open
     * and no release is being swallowed.
     */
    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.onMouseClicked(mouseX, mouseY, mouseButton);
        if (mode == 0 && !suppressClick) {
            settingsList.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * A pending suppressClick consumes this release and is cleared, so the release from the apply
     * or cancel click never reaches the list; otherwise the release goes to the list only while no
     * overlay is open.
     */
    @Override
    protected void onMouseReleased(int mouseX, int mouseY, int state) {
        super.onMouseReleased(mouseX, mouseY, state);
        if (suppressClick) {
            suppressClick = false;
        } else if (mode == 0) {
            settingsList.mouseReleased(mouseX, mouseY, state);
        }
    }

    /**
     * While the list is active, key code 200 steps the focused text field up by one unit and 208
     * steps it down; every other key goes to the list. With the overlay open, super still handles
     * the key but the list does not.
     */
    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
        super.onKeyTyped(typedChar, keyCode);
        if (mode == 0) {
            switch (keyCode) {
                case 200:
                    adjustValue(1.0f);
                    break;
                case 208:
                    adjustValue(-1.0f);
                    break;
                default:
                    settingsList.onKeyTyped(typedChar, keyCode);
            }

        }
    }

    /**
     * Disabled buttons are ignored here, which is what makes the enabled flags set by setEditing
     * and updatePageButtons block clicks.
     */
    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.enabled) {
            switch (button.buttonId) {
                case 300:
                    // settings.toString() is the serialized form the parent keeps as
                    // generatorOptions.
                    parentScreen.generatorOptions = settings.toString();
                    game.setScreen(parentScreen);
                    break;
                case 301:
                    // jitter every slider by +/-25% plus a small offset and flip toggles at random
                    for (int i = 0; i < settingsList.getItemCount(); ++i) {
                        // Each list entry carries a primary and a secondary widget, and both get
                        // the same treatment below.
                        DualTargetHandler option = settingsList.getEntry2(i);
                        GuiRenderer left = option.getPrimary();
                        float pos;
                        if (left instanceof GuiButton) {
                            GuiButton buttonL = (GuiButton) left;
                            if (buttonL instanceof ValueSlider) {
                                pos = ((ValueSlider) buttonL).getPosition();
                                // The position is scaled by a factor drawn uniformly from [0.75,
                                // 1.25), shifted by up to 0.05 either way, then clamped to [0, 1];
                                // for example, position 0.4 with draws 0.5 and 0.8 becomes 0.4 *
                                // 1.0 + 0.03 = 0.43, and a slider at 0 can rise by at most 0.05.
                                pos *= 0.75f + random.nextFloat() * 0.5f;
                                pos += random.nextFloat() * 0.1F - 0.05F;
                                ((ValueSlider) buttonL).setPosition(MathHelper.clamp(pos, 0.0F, 1.0F));
                            } else if (buttonL instanceof OptionButton2) {
                                ((OptionButton2) buttonL).setOn(random.nextBoolean());
                            }
                        }
                        // The secondary widget is jittered or flipped exactly like the primary
                        // one.
                        GuiRenderer right = option.getSecondary();
                        if (right instanceof GuiButton) {
                            GuiButton buttonR = (GuiButton) right;
                            if (buttonR instanceof ValueSlider) {
                                pos = ((ValueSlider) buttonR).getPosition();
                                pos *= 0.75f + random.nextFloat() * 0.5f;
                                pos += random.nextFloat() * 0.1F - 0.05F;
                                ((ValueSlider) buttonR).setPosition(MathHelper.clamp(pos, 0.0F, 1.0F));
                            } else if (buttonR instanceof OptionButton2) {
                                ((OptionButton2) buttonR).setOn(random.nextBoolean());
                            }
                        }
                    }

                    break;
                // updatePageButtons must follow each page change so the arrows, the page label and
                // the randomize button match the new page.
                case 302:
                    settingsList.previousPage();
                    updatePageButtons();
                    break;
                case 303:
                    settingsList.nextPage();
                    updatePageButtons();
                    break;
                case 304:
                    // saveEnabled is checked again here, so the overlay opens only after the
                    // settings have diverged from the defaults.
                    if (saveEnabled) {
                        enterMode(304);
                    }
                    break;
                case 305:
                    game.setScreen(new PresetScreen(this));
                    break;
                // Apply: resetMode runs the action recorded in mode (304 leads to applyChanges)
                // and then closes the overlay.
                case 306:
                    resetMode();
                    break;
                // Cancel: mode is cleared first, so resetMode finds no action to run and only
                // closes the overlay.
                case 307:
                    mode = 0;
                    resetMode();
                    break;
            }

        }
    }

    /**
     * Forwards wheel movement to the list after the base class handles the event; it needs initGui
     * to have built the list.
     */
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        settingsList.handleMouseWheel();
    }

    /**
     * Draws the background, the list, the three header lines and then the buttons through super.
     * With the overlay open it then covers everything with a fill and draws a framed panel with
     * text, and it draws apply and cancel again because the fill covered their first pass.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        renderBackground();
        settingsList.draw(mouseX, mouseY);
        drawCenteredString(fontRenderer, title, width / 2, 2, 16777215);
        drawCenteredString(fontRenderer, pageLabel, width / 2, 12, 16777215);
        drawCenteredString(fontRenderer, pageName, width / 2, 22, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (mode != 0) {
            // A full-screen fill painted over everything drawn so far, including the buttons.
            drawRect(0, 0, width, height, Integer.MIN_VALUE);
            // Frame of the panel from x width / 2 - 91 to width / 2 + 90 and y 99 to 185, with one
            // colour on the top and left edges and another on the bottom and right.
            drawHorizontalLine(width / 2 - 91, width / 2 + 90, 99, -2039584);
            drawHorizontalLine(width / 2 - 91, width / 2 + 90, 185, -6250336);
            drawVerticalLine(width / 2 - 91, 99, 185, -2039584);
            drawVerticalLine(width / 2 + 90, 99, 185, -6250336);
            GlStateManager.disableLighting();
            GlStateManager.disableFog();
            // The quad inside the frame is 180 by 85 pixels and its texture coordinates run to 180
            // / 32 and 85 / 32, so the bound background texture repeats every 32 pixels; every
            // vertex gets colour 64 in all four channels.
            BufferedRenderer tessellator = BufferedRenderer.getDefault();
            VertexBuilder worldrenderer = tessellator.getBuffer();
            game.getTextureManager().bindTexture(backgroundTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            worldrenderer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            worldrenderer.vertex((double) (width / 2 - 90), 185.0, 0.0).putUV(0.0, (double) (85 / 32f)).colorInt(64, 64, 64, 64).beginVertex();
            worldrenderer.vertex((double) (width / 2 + 90), 185.0, 0.0).putUV((double) (180 / 32f), (double) (85 / 32f)).colorInt(64, 64, 64, 64).beginVertex();
            worldrenderer.vertex((double) (width / 2 + 90), 100.0, 0.0).putUV((double) (180 / 32f), 0.0).colorInt(64, 64, 64, 64).beginVertex();
            worldrenderer.vertex((double) (width / 2 - 90), 100.0, 0.0).putUV(0.0, 0.0).colorInt(64, 64, 64, 64).beginVertex();
            // Submits the four queued vertices for drawing.
            tessellator.upload();
            // Three lines of translated text inside the panel, at y 105, 125 and 135.
            drawCenteredString(
                    fontRenderer,
                    I18n.translate(NbtKeysT.strings[0x630b & ~0x7eec]),
                    width / 2,
                    105,
                    16777215);
            drawCenteredString(
                    fontRenderer,
                    I18n.translate(NbtKeysT.strings[0x1157 & ~0x7cdb]),
                    width / 2,
                    125,
                    16777215);
            drawCenteredString(
                    fontRenderer,
                    I18n.translate(NbtKeysT.strings[0x4145 & ~0x667a]),
                    width / 2,
                    135,
                    16777215);
            // Drawn after the fill so the overlay's own buttons stay on top of it.
            applyButton.drawButton(game, mouseX, mouseY);
            cancelButton.drawButton(game, mouseX, mouseY);
        }
    }

    /**
     * Turns a raw value into display text chosen by id. The sliders 100-115 and their text fields
     * 132-147 use one of two float formats, split by parameter; id 162 shows a biome name; every
     * other id is cast to int before formatting, so id 160 with 63.8 is formatted from 63.
     */
    private String formatSettingValue(int id, float value) {
        switch (id) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 107:
            case 108:
            case 110:
            case 111:
            case 132:
            case 133:
            case 134:
            case 135:
            case 136:
            case 139:
            case 140:
            case 142:
            case 143:
                return String.format(NbtKeysT.strings[0x75fd & 0xff], value);
            case 105:
            case 106:
            case 109:
            case 112:
            case 113:
            case 114:
            case 115:
            case 137:
            case 138:
            case 141:
            case 144:
            case 145:
            case 146:
            case 147:
                return String.format(NbtKeysT.strings[0x50fe & 0x20fe], value);
            case 162:
                // A negative value (the slider minimum is -1) stands for no fixed biome and shows
                // a translated label.
                if (value < 0.0F) {
                    return I18n.translate (NbtKeysT.strings[0x2541 & ~0x7640]);
                }

                // indices from the gap biome's id on are shifted by two in the biome array
                if ((int) value >= BiomeId.monsterBiome.id) {

                    // For example, a slider value equal to the gap id reads array index gap id +
                    // 2; an empty slot in the array falls back to a fixed table string instead of
                    // a name.
                    BiomeId biome = BiomeId.getBiomeList()[(int) value + 2];
                    return biome != null
                            ? biome.name
                            : NameTable.strings[0x2f1 & 0x27c6];
                } else {
                    // Below the gap the slider value is used as the array index directly.
                    BiomeId biome = BiomeId.getBiomeList()[(int) value];
                    return biome != null
                            ? biome.name
                            : NameTable.strings[0x46c8 & 0x33c4];
                }
            default:
                // The cast drops the fraction, so 7.9 displays as 7.
                return String.format(NbtKeysT.strings[0x303 & ~0x7edf], (int) value);
        }
    }

    /**
     * Callback for every numeric widget: the id picks the ConfigState field, ids 100-115 are
     * stored as floats and all others are truncated to int. Ids with no case still reach the
     * text-field sync and the save check below.
     */
    @Override
    public void setFloatValue(int id, float value) {
        switch (id) {
            case 100:
                this.settings.mainNoiseScaleX = value;
                break;
            case 101:
                this.settings.mainNoiseScaleY = value;
                break;
            case 102:
                this.settings.mainNoiseScaleZ = value;
                break;
            case 103:
                this.settings.depthNoiseScaleX = value;
                break;
            case 104:
                this.settings.depthNoiseScaleZ = value;
                break;
            case 105:
                this.settings.depthNoiseScaleExponent = value;
                break;
            case 106:
                this.settings.baseSize = value;
                break;
            case 107:
                this.settings.coordinateScale = value;
                break;
            case 108:
                this.settings.heightScale = value;
                break;
            case 109:
                this.settings.stretchY = value;
                break;
            case 110:
                this.settings.upperLimitScale = value;
                break;
            case 111:
                this.settings.lowerLimitScale = value;
                break;
            case 112:
                this.settings.biomeDepthWeight = value;
                break;
            case 113:
                this.settings.biomeDepthOffset = value;
                break;
            case 114:
                this.settings.biomeScaleWeight = value;
                break;
            case 115:
                this.settings.biomeScaleOffset = value;
                break;
            case 157:
                // The int cast truncates, so a slider value of 12.9 is stored as 12.
                this.settings.dungeonChance = (int) value;
                break;
            case 158:
                this.settings.waterLakeChance = (int) value;
                break;
            case 159:
                this.settings.lavaLakeChance = (int) value;
                break;
            case 160:
                this.settings.seaLevel = (int) value;
                break;
            case 162:
                // Inverse of the shift in buildWidgets: slider values from BiomeId.monsterBiome.id
                // upward are stored two higher, so with gap id g the stored values g and g + 1 are
                // never produced.
                this.settings.fixedBiome = (int) value >= BiomeId.monsterBiome.id ? (int) value + 2 : (int) value;
                break;
            case 163:
                this.settings.biomeSize = (int) value;
                break;
            case 164:
                this.settings.riverSize = (int) value;
                break;
            case 165:
                this.settings.dirtSize = (int) value;
                break;
            case 166:
                this.settings.dirtCount = (int) value;
                break;
            case 167:
                this.settings.dirtMinHeight = (int) value;
                break;
            case 168:
                this.settings.dirtMaxHeight = (int) value;
                break;
            case 169:
                this.settings.gravelSize = (int) value;
                break;
            case 170:
                this.settings.gravelCount = (int) value;
                break;
            case 171:
                this.settings.gravelMinHeight = (int) value;
                break;
            case 172:
                this.settings.gravelMaxHeight = (int) value;
                break;
            case 173:
                this.settings.graniteSize = (int) value;
                break;
            case 174:
                this.settings.graniteCount = (int) value;
                break;
            case 175:
                this.settings.graniteMinHeight = (int) value;
                break;
            case 176:
                this.settings.graniteMaxHeight = (int) value;
                break;
            case 177:
                this.settings.dioriteSize = (int) value;
                break;
            case 178:
                this.settings.dioriteCount = (int) value;
                break;
            case 179:
                this.settings.dioriteMinHeight = (int) value;
                break;
            case 180:
                this.settings.dioriteMaxHeight = (int) value;
                break;
            case 181:
                this.settings.andesiteSize = (int) value;
                break;
            case 182:
                this.settings.andesiteCount = (int) value;
                break;
            case 183:
                this.settings.andesiteMinHeight = (int) value;
                break;
            case 184:
                this.settings.andesiteMaxHeight = (int) value;
                break;
            case 185:
                this.settings.coalSize = (int) value;
                break;
            case 186:
                this.settings.coalCount = (int) value;
                break;
            case 187:
                this.settings.coalMinHeight = (int) value;
                break;
            case 189:
                this.settings.coalMaxHeight = (int) value;
                break;
            case 190:
                this.settings.ironSize = (int) value;
                break;
            case 191:
                this.settings.ironCount = (int) value;
                break;
            case 192:
                this.settings.ironMinHeight = (int) value;
                break;
            case 193:
                this.settings.ironMaxHeight = (int) value;
                break;
            case 194:
                this.settings.goldSize = (int) value;
                break;
            case 195:
                this.settings.goldCount = (int) value;
                break;
            case 196:
                this.settings.goldMinHeight = (int) value;
                break;
            case 197:
                this.settings.goldMaxHeight = (int) value;
                break;
            case 198:
                this.settings.redstoneSize = (int) value;
                break;
            case 199:
                this.settings.redstoneCount = (int) value;
                break;
            case 200:
                this.settings.redstoneMinHeight = (int) value;
                break;
            case 201:
                this.settings.redstoneMaxHeight = (int) value;
                break;
            case 202:
                this.settings.diamondSize = (int) value;
                break;
            case 203:
                this.settings.diamondCount = (int) value;
                break;
            case 204:
                this.settings.diamondMinHeight = (int) value;
                break;
            case 205:
                this.settings.diamondMaxHeight = (int) value;
                break;
            case 206:
                this.settings.lapisSize = (int) value;
                break;
            case 207:
                this.settings.lapisCount = (int) value;
                break;
            case 208:
                this.settings.lapisCenterHeight = (int) value;
                break;
            case 209:
                this.settings.lapisSpread = (int) value;
        }
        // Ids 100-115 are the page-two sliders; each partner text field has id + 32, so moving
        // slider 107 rewrites field 139 with the same formatting the field itself shows.
        if (id >= 100 && id < 100 + 16) {
            GuiRenderer element = settingsList.getWidget(100 + (id - 100) + 32);
            // When the list has no widget with the partner id, the text update is skipped.
            if (element != null) {
                ((InputTextField) element).setText(formatSettingValue(id, value));
            }
        }
        // Save is switched on as soon as settings differ from the defaults, but it is not switched
        // off here even when a later change restores them; only applyChanges clears it.
        if (!settings.equals(defaultSettings)) {
            setSaveState(true);
        }
    }

    /**
     * Receives toggle changes from the first page; the ids match the ToggleEntry ids in
     * buildWidgets, and an unknown id changes nothing but still runs the save check.
     */
    @Override
    public void setBooleanValue(int id, boolean value) {
        switch (id) {
            case 148:
                this.settings.useCaves = value;
                break;
            case 149:
                this.settings.useDungeons = value;
                break;
            case 150:
                this.settings.useStrongholds = value;
                break;
            case 151:
                this.settings.useVillages = value;
                break;
            case 152:
                this.settings.useMineShafts = value;
                break;
            case 153:
                this.settings.useTemples = value;
                break;
            case 154:
                this.settings.useRavines = value;
                break;
            case 155:
                this.settings.useWaterLakes = value;
                break;
            case 156:
                this.settings.useLavaLakes = value;
                break;
            case 161:
                this.settings.useLavaOceans = value;
                break;
            case 210:
                this.settings.useMonuments = value;
        }
        // Same one-way rule as setFloatValue: any difference from the defaults enables save, and
        // nothing here disables it.
        if (!settings.equals(defaultSettings)) {
            setSaveState(true);
        }
    }

    /**
     * The confirmation action for mode 304: resets the working settings to defaults in place,
     * rebuilds every widget so they show the reset values, and disables save.
     */
    private void applyChanges() {
        settings.setDefaults();
        buildWidgets();
        setSaveState(false);
    }

    /**
     * Records the action code that resetMode will run on apply, then shows the overlay.
     */
    private void enterMode(int mode) {
        this.mode = mode;
        setEditing(true);
    }

    /**
     * Steps the focused text field by amount scaled by modifier keys: Shift gives 0.1 of it and
     * Shift with Ctrl 0.01; Ctrl alone gives 10 times and Ctrl with Alt 100 times; Alt without
     * Ctrl has no effect. Nothing happens unless an InputTextField has focus and its text parses
     * as a float.
     */
    private void adjustValue(float amount) {
        GuiRenderer focused = settingsList.getFocusedWidget();
        if (focused instanceof InputTextField) {
            float multiplier = amount;
            if (BaseScreen.isShiftKeyDown()) {
                multiplier *= 0.1F;
                if (BaseScreen.isCtrlKeyDown()) {
                    multiplier *= 0.1F;
                }
            } else if (BaseScreen.isCtrlKeyDown()) {
                multiplier *= 10.0F;
                if (BaseScreen.isAltKeyDown()) {
                    multiplier *= 10.0F;
                }
            }

            InputTextField textField = (InputTextField) focused;
            // Guava's tryParse returns null rather than throwing, so unparsable text leaves the
            // field untouched.
            Float value = Floats.tryParse(textField.getText());
            if (value != null) {
                // For example, text 12.5 with Shift held and amount 1 gives 12.6.
                Float newValue = value + multiplier;
                int id = textField.getId();

                // The sum is formatted, written back to the field, then parsed again by
                // setStringValue, which clamps it to the field's range and moves the matching
                // slider, so the stored value is the formatted one rather than the raw sum.
                String newValueStr = formatSettingValue(textField.getId(), newValue);
                textField.setText(newValueStr);
                setStringValue(id, newValueStr);
            }
        }
    }

    /**
     * Runs the action for the current mode, then closes the overlay: mode goes back to 0,
     * suppressClick is set so the release of this click is swallowed, and setEditing(false)
     * re-enables the controls. For mode 300 it passes the list widget with id 0x12c (300) to
     * onButtonClick.
     */
    private void resetMode() {
        switch (mode) {
            case 300:
                onButtonClick((OptionButton2) settingsList.getWidget(0x12c));
                break;
            case 304:
                applyChanges();
                break;
        }
        mode = 0;
        suppressClick = true;
        setEditing(false);
    }

    /**
     * Disables previous on the first page and next on the last; with four pages and index 3, next
     * is off and the label gets the numbers 4 and 4. Randomize is also disabled on the last page,
     * which holds the text fields.
     */
    private void updatePageButtons() {
        prevButton.enabled = settingsList.getPageIndex() != 0;
        nextButton.enabled = settingsList.getPageIndex() != settingsList.getPageCount() - 1;
        pageLabel = I18n.translate(NbtKeysT.strings[0x3903 & ~0x38d1], settingsList.getPageIndex() + 1, settingsList.getPageCount());
        pageName = pageTitles[settingsList.getPageIndex()];
        randomizeButton.enabled = settingsList.getPageIndex() != settingsList.getPageCount() - 1;
    }

    /**
     * Callback for the page-four text fields, ids 132-147: parses the text, clamps it to the same
     * range as the partner slider, stores it, corrects the text when clamping changed a nonzero
     * value, and moves the slider whose id is 32 lower.
     */
    @Override
    public void setStringValue(int id, String value) {
        float val;
        try {
            val = Float.parseFloat(value);
        } catch (NumberFormatException e1) {
            // A parse failure becomes 0, which the clamp below lifts to the field's minimum, such
            // as 1.0 for id 132 or 0.0 for id 145.
            val = 0.0F;
        }
        float actualVal = 0.0F;
        switch (id) {
            case 132:
                actualVal = this.settings.mainNoiseScaleX = MathHelper.clamp(val, 1.0F, 5000.0F);
                break;
            case 133:
                actualVal = this.settings.mainNoiseScaleY = MathHelper.clamp(val, 1.0F, 5000.0F);
                break;
            case 134:
                actualVal = this.settings.mainNoiseScaleZ = MathHelper.clamp(val, 1.0F, 5000.0F);
                break;
            case 135:
                actualVal = this.settings.depthNoiseScaleX = MathHelper.clamp(val, 1.0F, 2000.0F);
                break;
            case 136:
                actualVal = this.settings.depthNoiseScaleZ = MathHelper.clamp(val, 1.0F, 2000.0F);
                break;
            case 137:
                actualVal = this.settings.depthNoiseScaleExponent = MathHelper.clamp(val, 0.01F, 20.0F);
                break;
            case 138:
                actualVal = this.settings.baseSize = MathHelper.clamp(val, 1.0F, 25.0F);
                break;
            case 139:
                actualVal = this.settings.coordinateScale = MathHelper.clamp(val, 1.0F, 6000.0F);
                break;
            case 140:
                actualVal = this.settings.heightScale = MathHelper.clamp(val, 1.0F, 6000.0F);
                break;
            case 141:
                actualVal = this.settings.stretchY = MathHelper.clamp(val, 0.01F, 50.0F);
                break;
            case 142:
                actualVal = this.settings.upperLimitScale = MathHelper.clamp(val, 1.0F, 5000.0F);
                break;
            case 143:
                actualVal = this.settings.lowerLimitScale = MathHelper.clamp(val, 1.0F, 5000.0F);
                break;
            case 144:
                actualVal = this.settings.biomeDepthWeight = MathHelper.clamp(val, 1.0F, 20.0F);
                break;
            case 145:
                actualVal = this.settings.biomeDepthOffset = MathHelper.clamp(val, 0.0F, 20.0F);
                break;
            case 146:
                actualVal = this.settings.biomeScaleWeight = MathHelper.clamp(val, 1.0F, 20.0F);
                break;
            case 147:
                actualVal = this.settings.biomeScaleOffset = MathHelper.clamp(val, 0.0F, 20.0F);
        }
        // A clamped value is written back to the field, so 9000 typed into field 139 becomes 6000;
        // when val is 0 the field keeps the typed text even if the stored value was clamped up to
        // 1.
        if (actualVal != val && val != 0.0F) {
            ((InputTextField) settingsList.getWidget(id)).setText(formatSettingValue(id, actualVal));
        }
        ((ValueSlider) settingsList.getWidget(100 + (id - 132))).setValue(actualVal, false);
        // Same one-way save rule as the other setters.
        if (!settings.equals(defaultSettings)) {
            setSaveState(true);
        }
    }

    /**
     * Caption for each AnimatedOption: its name, a separator from the string table, and the value
     * formatted by id, so slider captions and text fields share one formatting.
     */
    @Override
    public String formatLabel(int id, String typeName, float value) {
        return typeName + NameTable.strings[~0x6aa6 & 0x23f9] + formatSettingValue(id, value);
    }

    /**
     * Null or empty input yields a default ConfigState; anything else is parsed by
     * ConfigState.fromJson. Widgets built earlier keep showing the old values until buildWidgets
     * runs again.
     */
    public void loadSettings(String data) {
        if (data != null && data.length() != 0) {
            this.settings = ConfigState.fromJson(data);
        } else {
            this.settings = new ConfigState();
        }
    }

    /**
     * Returns the toString form with every occurrence of one table string replaced by another,
     * unlike button 300, which stores toString unchanged.
     */
    public String serializeSettings() {
        return this.settings.toString().replace(NameTable.strings[~0x7ea2 & 0x50ff], NameTable.strings[0x1038 & 0x196]);
    }

    /**
     * Only sets up state; no widgets exist until initGui. pageTitles, numberFilter and
     * defaultSettings are created before loadSettings replaces settings, and a parent that is not
     * a CreateWorldScreen fails the cast with ClassCastException.
     */
    public ConfigScreen2(BaseScreen parentScreen, String params) {
        this.pageTitles = new String[4];
        this.numberFilter = new NumberFilter(this);
        this.defaultSettings = new ConfigState();
        this.random = new Random();
        this.parentScreen = (CreateWorldScreen) parentScreen;
        this.loadSettings(params);
    }

}
