/*
 * Shows one group of ConfigOptions from Shaders as a grid of EntryButtons, plus a reset-all button
 * (id 201) and a done button (id 200). Clicking an entry steps its value forward or backward, or
 * resets it when shift is held, then relabels every entry and marks dirty2. A PrefixedEntry
 * instead opens a nested StatsScreen for that section. Pending changes are saved and reloaded on
 * done or on close. When the pointer stays within 5 px for 700 ms, a tooltip built from the
 * hovered option appears.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatsScreen extends ClickableListScreen {

    /**
     * lastMouseX/lastMouseY and hoverStartTime record where and when the pointer last moved by
     * more than 5 px.
     */
    private int lastMouseY = 0;

    /**
     * Null for the top-level screen; otherwise the section name used to fetch options and build
     * the header.
     */
    private String itemName = null;
    private String headerText = null;
    /**
     * True once any option changed since the last save.
     */
    private boolean dirty2 = false;
    private long hoverStartTime = 0;
    private int lastMouseX = 0;
    protected String title = ContainerKeys.strings[~0x758a & 0x12a1];
    private final GameOptions config;
    private final BaseScreen parent;

    public StatsScreen(BaseScreen parent, GameOptions config, String itemName) {
        this(parent, config);
        this.itemName = itemName;
        if (this.itemName != null) {
            // The header is the translation of a fixed prefix plus the section name, falling back
            // to the bare name.
            this.headerText = Shaders.translateOrDefault(StringTable2.strings[~0x5f71 & 0x40d6] + this.itemName, this.itemName);
        }
    }

    /**
     * Empty text gives no lines. Otherwise a prefix is stripped, the text is split with
     * String.split (a regex), and each line is trimmed, given a prefix and stripped of a suffix.
     */
    private String[] wrapText(String text) {
        if (text.length() <= 0) {
            return new String[0];
        }
        String[] lines = StringMatcher.removePrefix(text, ContainerKeys.strings[0x6237 & 0xa27]).split(ContainerKeys.strings[0x1238 & 0x2668]);
        for (int i = 0; i < lines.length; i++) {
            lines[i] = StringTable4.strings[0x73e9 & 0x3cb] + lines[i].trim();
            lines[i] = StringMatcher.removeSuffix(lines[i], StringTable2.strings[0x4179 & 0xc75]);
        }
        return lines;
    }

    private String buildLabel(ConfigOption entry, int maxWidth) {
        String label = entry.getLabel();
        // Section entries get a fixed suffix and show no value.
        if (entry instanceof PrefixedEntry) {
            return label + StringTable2.strings[0xfb & ~0x2f00];
        }
        BitmapFontRenderer fontRenderer = DisplayManager.getGame().fontRenderer;
        // Reserves room for the value text plus 5 px. The label loses one character at a time
        // until it fits: with maxWidth 190 and 40 reserved, a 160-px label is cut below 150 px.
        int labelWidth = fontRenderer.getStringWidth(StringTable2.strings[0x35d & ~0x6e26] + TranslationLoader.getTooltip()) + 5;
        while (fontRenderer.getStringWidth(label) + labelWidth >= maxWidth && label.length() > 0) {
            label = label.substring(0, label.length() - 1);
        }
        // Unmodified entries show a fixed text in place of formatValue; getFormattedValue is
        // appended in both cases.
        String valueText = entry.isModified() ? entry.formatValue(entry.getValue()) : StringTable2.strings[0x490 & 0x95e];
        String formattedValue = entry.getFormattedValue(entry.getValue());
        return label + StringTable2.strings[~0x5ea2 & 0x11fb] + valueText + formattedValue;
    }

    StatsScreen(BaseScreen parent, GameOptions config) {
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void onButtonClicked(GuiButton btn) {
        if (btn instanceof EntryButton) {
            EntryButton clicked = (EntryButton) btn;
            ConfigOption entry = clicked.getEntry();
            if (isShiftKeyDown()) {
                entry.resetToDefault();
            } else {
                // The mirror of onButtonClick, which steps forward with nextValue.
                entry.previousValue();
            }
            refreshEntries();
            this.dirty2 = true;
        }
    }

    private void refreshEntries() {
        for (GuiButton button : this.buttons) {
            if (button instanceof EntryButton) {
                EntryButton entryButton = (EntryButton) button;
                ConfigOption entry = entryButton.getEntry();
                // A CompositeEntry refreshes its selection first so the rebuilt label reads its
                // current value.
                if (entry instanceof CompositeEntry) {
                    ((CompositeEntry) entry).updateSelection();
                }
                entryButton.displayString = buildLabel(entry, entryButton.getButtonWidth());
            }
        }
    }

    @Override
    public void initGui() {
        this.title = I18n.translate(ContainerKeys.strings[0x232 & ~0x7ddd]);
        int idBase = 100;
        int startY = 30;
        int rowHeight = 20;
        int buttonWidth = 120;
        int buttonHeight = 20;
        int columns = 2;
        ConfigOption[] options = Shaders.getOptions(this.itemName);
        if (options != null) {
            // Up to 18 options use 2 columns; more use length/9 + 1, so 19 gives 3 and 27 gives 4.
            if (options.length > 18) {
                columns = (options.length / 9) + 1;
            }
            for (int i = 0; i < options.length; i++) {
                ConfigOption entry = options[i];
                if (entry != null && entry.isEnabled()) {
                    // Position comes from the array index, so skipped null or disabled entries
                    // leave empty cells.
                    int col = i % columns;
                    int row = i / columns;
                    int min = Math.min(this.width / columns, 200);
                    // Cells are at most 200 px wide and the grid is centred. With width 480 and 2
                    // columns, x is 45 and 245 and each button is 190 wide.
                    int x = (col * min) + 5 + ((this.width - (min * columns)) / 2);
                    int y = startY + (row * rowHeight);
                    int w = min - 10;
                    String label = buildLabel(entry, w);
                    EntryButton entryButton = new EntryButton(idBase + i, x, y, w, buttonHeight, entry, label);
                    // Non-visible options appear greyed; onButtonClick ignores disabled buttons.
                    entryButton.enabled = entry.isVisible();
                    this.buttons.add(entryButton);
                }
            }
        }
        this.buttons.add(new GuiButton(201, (this.width / 2) - buttonWidth - 20, (this.height / 6) + 168 + 11, buttonWidth, buttonHeight, I18n.translate(StringTable.strings[~0x5e4d & 0x19b6])));
        this.buttons.add(new GuiButton(200, (this.width / 2) + 20, (this.height / 6) + 168 + 11, buttonWidth, buttonHeight, I18n.translate(StringTable2.strings[0x127d & 0x48f9])));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        renderBackground();
        if (this.headerText != null) {
            drawCenteredString(this.fontRenderer, this.headerText, this.width / 2, 15, 16777215);
        } else {
            drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
        // Small moves keep the hover timer running and may show the tooltip; a larger move records
        // the new position and restarts the 700 ms wait.
        if (Math.abs(mouseX - this.lastMouseX) <= 5 && Math.abs(mouseY - this.lastMouseY) <= 5) {
            drawTooltip(mouseX, mouseY, this.buttons);
            return;
        }
        this.lastMouseX = mouseX;
        this.lastMouseY = mouseY;
        this.hoverStartTime = System.currentTimeMillis();
    }

    /**
     * Null or empty texts add no lines at all; the rest are split to maxWidth by the font
     * renderer.
     */
    private String[] wrapLines(int maxWidth, List<String> texts) {
        BitmapFontRenderer fontRenderer = DisplayManager.getGame().fontRenderer;
        List result = new ArrayList();
        for (String text : texts) {
            if (text != null && text.length() > 0) {
                for (String line : (List<String>) fontRenderer.listFormattedStringToWidth(text, maxWidth)) {
                    result.add(line);
                }
            }
        }
        return (String[]) result.toArray(new String[0]);
    }

    private String[] tooltipLines(ConfigOption option, int maxWidth) {
        // A CompositeEntry gets no tooltip; drawTooltip stops on null.
        if (option instanceof CompositeEntry) {
            return null;
        }
        String title = option.getLabel();
        String[] descLines = wrapText(DisplayManager.resolveText(option.getTooltip()).trim());
        String nameLine = null;
        // The name, extras and default lines appear only with advancedTooltips, and the name line
        // only when the label differs from the name.
        if (!title.equals(option.getName()) && this.config.advancedTooltips) {
            nameLine = ContainerKeys.strings[0x323 & 0x223] + TranslationLoader.translateKey(ContainerKeys.strings[0x2a2c & ~0x399b]) + StringTable2.strings[0x31d9 & 0x57b] + option.getName();
        }
        String extrasLine = null;
        if (option.getExtras() != null && this.config.advancedTooltips) {
            extrasLine = ContainerKeys.strings[0xeb3 & ~0x6dd4] + TranslationLoader.translateKey(ContainerKeys.strings[0x426d & ~0x50da]) + StringTable2.strings[0x779 & 0x15b] + DisplayManager.joinObjects(option.getExtras());
        }
        String defaultLine = null;
        if (option.getDefaultValue() != null && this.config.advancedTooltips) {
            // Non-visible options show a translated fixed text instead of their default value.
            String defaultText = option.isVisible() ? option.getFormattedValue(option.getDefaultValue()) : TranslationLoader.translateKey(ContainerKeys.strings[~0x25d9 & 0x26ef]);
            defaultLine = ContainerKeys.strings[0x22b3 & 0x4e63] + TranslationLoader.getLabel() + StringTable2.strings[~0x7486 & 0x155b] + defaultText;
        }
        List lines = new ArrayList();
        lines.add(title);
        lines.addAll(Arrays.asList(descLines));
        if (nameLine != null) {
            lines.add(nameLine);
        }
        if (extrasLine != null) {
            lines.add(extrasLine);
        }
        if (defaultLine != null) {
            lines.add(defaultLine);
        }
        return wrapLines(maxWidth, lines);
    }

    @Override
    public void onClosed() {
        super.onClosed();
        // Clearing the flag before reloading keeps a later save from repeating.
        if (this.dirty2) {
            Shaders.saveOptions();
            this.dirty2 = false;
            Shaders.reloadOptions();
        }
    }

    @Override
    protected void onButtonClick(GuiButton clicked) {
        if (!clicked.enabled) {
            return;
        }
        // A section entry only navigates, with this screen as parent, and changes no value.
        if (clicked.buttonId < 200 && (clicked instanceof EntryButton)) {
            EntryButton entryButton = (EntryButton) clicked;
            ConfigOption entryOption = entryButton.getEntry();
            if (entryOption instanceof PrefixedEntry) {
                String sectionName = entryOption.getName();
                StatsScreen screen = new StatsScreen(this, this.config, sectionName);
                this.game.setScreen(screen);
                return;
            }
            if (isShiftKeyDown()) {
                entryOption.resetToDefault();
            } else {
                entryOption.nextValue();
            }
            refreshEntries();
            this.dirty2 = true;
        }
        if (clicked.buttonId == 201) {
            // Resets every option in all of Shaders' groups, not just this screen's. dirty2 is set
            // inside the loop, so an empty array leaves it unchanged.
            ConfigOption[] all = Shaders.collectOptions(Shaders.getOptionGroups());
            for (int j = all.length - 1; j >= 0; j--) {
                all[j].resetToDefault();
                this.dirty2 = true;
            }
            refreshEntries();
        }
        if (clicked.buttonId == 200) {
            // Same save-and-reload as onClosed; clearing dirty2 means a later onClosed on this
            // screen does not save again.
            if (this.dirty2) {
                Shaders.saveOptions();
                this.dirty2 = false;
                Shaders.reloadOptions();
            }
            this.game.setScreen(this.parent);
        }
    }

    private void drawTooltip(int mouseX, int mouseY, List buttons) {
        if (System.currentTimeMillis() < this.hoverStartTime + 700) {
            return;
        }
        // The box is 300 px wide, centred, and 94 px tall. If the pointer is at or above top + 98
        // it moves down 105: with height 240, top 33 and pointer y 100, the box spans 138 to 232.
        int left = (this.width / 2) - 150;
        int top = (this.height / 6) - 7;
        if (mouseY <= top + 98) {
            top += 105;
        }
        int right = left + 150 + 150;
        int bottom = top + 84 + 10;
        GuiButton hovered = findButtonAt(buttons, mouseX, mouseY);
        if (!(hovered instanceof EntryButton)) {
            return;
        }
        EntryButton entryButton = (EntryButton) hovered;
        ConfigOption hoverEntry = entryButton.getEntry();
        String[] lines = tooltipLines(hoverEntry, right - left);
        if (lines == null) {
            return;
        }
        // Identical start and end colours give a uniform fill.
        drawGradientRect(left, top, right, bottom, -536870912, -536870912);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int color = 14540253;
            // Lines ending in one fixed text are drawn in a second colour; lines sit 11 px apart
            // from top + 5.
            if (line.endsWith(StringTable4.strings[0x437d & 0x13fd])) {
                color = 16719904;
            }
            this.fontRenderer.drawStringWithShadow(line, (float) (left + 5), (float) (top + 5 + (i * 11)), color);
        }
    }
}
