/*
 * Scrollable options list split into pages. Each page is an array of NamedOption read in pairs,
 * and each pair forms one row (DualTargetHandler) with a left and a right widget. The constructor
 * creates widgets for every page once and indexes them by option id in widgetMap; buildEntries
 * then fills entries with the rows of the current page only. Changing page rebuilds those rows,
 * hides the old page's widgets, shows the new page's and resets scrolling. Text fields from all
 * pages are kept in editableFields for focus cycling and multi-field paste.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class PagedScreen extends EntryListWidget
{
    /**
     * Rows of the current page only; getItemCount and getEntry read this list.
     */
    private final List<DualTargetHandler> entries;
    /**
     * Text fields of all pages, in page and row order with left before right; this order is the
     * focus-cycling and paste order.
     */
    private final List<InputTextField> editableFields;
    private GuiRenderer focusedWidget;
    /**
     * Widget for each option id across all pages; buildEntries and page switching look widgets up
     * here instead of creating new ones.
     */
    private final IntHashMap<GuiRenderer> widgetMap;
    private final NamedOption[][] pages;
    private final OptionWriter optionsHolder;
    /**
     * Starts at 0, the page that buildEntries shows after construction.
     */
    private int pageIndex;
    
    /**
     * Rows pair options by even index. A page of odd length ends with a row whose right widget is
     * null; for example, five options give rows (0,1), (2,3) and (4,null).
     */
    private void buildEntries() {
        this.entries.clear();
        for (int i = 0; i < this.pages[this.pageIndex].length; i += 2) {
            final NamedOption primaryOption = this.pages[this.pageIndex][i];
            final NamedOption secondaryOption = (i < this.pages[this.pageIndex].length - 1) ? this.pages[this.pageIndex][i + 1] : null;
            final GuiRenderer btn1 = this.widgetMap.get(primaryOption.getId());
            final GuiRenderer btn2 = (secondaryOption != null) ? this.widgetMap.get(secondaryOption.getId()) : null;
            final DualTargetHandler handler = new DualTargetHandler(btn1, btn2);
            this.entries.add(handler);
        }
    }
    
    /**
     * A slider starts visible only if its option is enabled; setPageEnabled resets visibility when
     * the page changes.
     */
    private ValueSlider createSlider(final int x, final int y, final AnimatedOption animatedOption) {
        final ValueSlider optionSlider = new ValueSlider(this.optionsHolder, animatedOption.getId(), x, y, animatedOption.getName(), animatedOption.getOffsetX(), animatedOption.getOffsetY(), animatedOption.getScale(), animatedOption.getEasing());
        optionSlider.visible = animatedOption.isEnabled();
        return optionSlider;
    }
    
    public GuiRenderer getWidget(final int n) {
        return (GuiRenderer)this.widgetMap.get(n);
    }
    
    /**
     * Text fields are fixed at 150 by 20. Each starts with the option's name as its text, reports
     * to the shared option writer and uses the option's validator.
     */
    private InputTextField createTextField(final int x, final int y, final ValidatedEntry validatedOption) {
        final InputTextField guiTextField = new InputTextField(validatedOption.getId(), this.screen.fontRenderer, x, y, 150, 20);
        guiTextField.setText(validatedOption.getName());
        guiTextField.setListener(this.optionsHolder);
        guiTextField.setVisible(validatedOption.isEnabled());
        guiTextField.setValidator(validatedOption.getValidator());
        return guiTextField;
    }
    
    @Override
    protected int getScrollbarX() {
        // The scrollbar sits 32 pixels further right than the base list would place it.
        return super.getScrollbarX() + 32;
    }
    
    public int getPageCount() {
        return this.pages.length;
    }
    
    @Override
    public boolean mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        // The base list handles the click first; focus is then taken from the clicked row's
        // lastHit.
        final boolean mouseClicked = super.mouseClicked(mouseX, mouseY, mouseButton);
        final int slot = this.getSlotAtPosition(mouseX, mouseY);
        if (slot >= 0) {
            final DualTargetHandler entry2 = this.getEntry2(slot);
            // A text field loses focus only when focus moves to a different widget, so clicking
            // the same field keeps it focused.
            if (this.focusedWidget != entry2.lastHit && this.focusedWidget != null && this.focusedWidget instanceof InputTextField) {
                ((InputTextField)this.focusedWidget).setFocused(false);
            }
            // Focus is taken from the row even when lastHit is not a text field; onKeyTyped then
            // ignores keys.
            this.focusedWidget = entry2.lastHit;
        }
        return mouseClicked;
    }
    
    /**
     * Chooses a widget by option type, tested in the order slider, toggle, text field, label; a
     * null option or any other type gives null. n is the column offset from width/2 - 155 (0 for
     * left, 160 for right), y starts at 0, and b, used only for labels, asks for full width.
     */
    private GuiRenderer createWidget(final NamedOption namedOption, final int n, final boolean b) {
        return (namedOption instanceof AnimatedOption) ? this.createSlider(this.width / 2 - 155 + n, 0, (AnimatedOption)namedOption) : ((namedOption instanceof ToggleEntry) ? this.createToggle(this.width / 2 - 155 + n, 0, (ToggleEntry)namedOption) : ((namedOption instanceof ValidatedEntry) ? this.createTextField(this.width / 2 - 155 + n, 0, (ValidatedEntry)namedOption) : ((namedOption instanceof BasicOption) ? this.createButton(this.width / 2 - 155 + n, 0, (BasicOption)namedOption, b) : null)));
    }
    
    /**
     * Hides every widget of page n, then shows every widget of page n2; because of this order, a
     * widget registered on both pages ends visible.
     */
    private void setPageEnabled(final int n, final int n2) {
        for (final NamedOption namedOption : this.pages[n]) {
            if (namedOption != null) {
                this.setWidgetEnabled((GuiRenderer)this.widgetMap.get(namedOption.getId()), false);
            }
        }
        for (final NamedOption namedOption2 : this.pages[n2]) {
            if (namedOption2 != null) {
                this.setWidgetEnabled((GuiRenderer)this.widgetMap.get(namedOption2.getId()), true);
            }
        }
    }
    
    /**
     * Precondition: pageIndex must be in 0..getPageCount()-1. Nothing checks bounds here, and an
     * out-of-range value fails in buildEntries after the index has already changed. Asking for the
     * current page does nothing, not even a scroll reset.
     */
    public void setPage(final int pageIndex) {
        if (pageIndex != this.pageIndex) {
            final int pageIndex2 = this.pageIndex;
            this.pageIndex = pageIndex;
            this.buildEntries();
            this.setPageEnabled(pageIndex2, pageIndex);
            this.scrollOffset = 0.0f;
        }
    }
    
    public int getPageIndex() {
        return this.pageIndex;
    }
    
    /**
     * Stops at the last page instead of wrapping; previousPage likewise stops at 0.
     */
    public void nextPage() {
        if (this.pageIndex < this.pages.length - 1) {
            this.setPage(this.pageIndex + 1);
        }
    }
    
    /**
     * The varargs array of pages is stored by reference. initEntries creates all widgets and also
     * appends rows for every page to entries, so buildEntries must follow to clear them and keep
     * only page 0's rows.
     */
    public PagedScreen(final GameClient game, final int n, final int n2, final int n3, final int n4, final int n5, final OptionWriter optionWriter, final NamedOption[]... pages) {
        super(game, n, n2, n3, n4, n5);
        this.entries = Lists.newArrayList();
        this.editableFields = Lists.newArrayList();
        this.widgetMap = new IntHashMap<GuiRenderer>();
        this.optionsHolder = optionWriter;
        this.pages = pages;
        this.smoothScrolling = false;
        this.initEntries();
        this.buildEntries();
    }
    
    private OptionButton2 createToggle(final int x, final int y, final ToggleEntry toggleOption) {
        final OptionButton2 optionButton2 = new OptionButton2(this.optionsHolder, toggleOption.getId(), x, y, toggleOption.getName(), toggleOption.getToggleable());
        optionButton2.visible = toggleOption.isEnabled();
        return optionButton2;
    }
    
    /**
     * Sets visibility for buttons, text fields and labels only; other widget types and null are
     * ignored.
     */
    private void setWidgetEnabled(final GuiRenderer guiRenderer, final boolean visible) {
        if (guiRenderer instanceof GuiButton) {
            ((GuiButton)guiRenderer).visible = visible;
        }
        else if (guiRenderer instanceof InputTextField) {
            ((InputTextField)guiRenderer).setVisible(visible);
        }
        else if (guiRenderer instanceof TextBlock) {
            ((TextBlock)guiRenderer).visible = visible;
        }
    }
    
    /**
     * Affects only the current page's rows, and only widgets that are GuiButton instances.
     */
    public void setButtonsEnabled(final boolean b) {
        final Iterator<DualTargetHandler> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            final DualTargetHandler dualTargetHandler = iterator.next();
            if (((DualTargetHandler)dualTargetHandler).primary instanceof GuiButton) {
                ((GuiButton)((DualTargetHandler)dualTargetHandler).primary).enabled = b;
            }
            if (((DualTargetHandler)dualTargetHandler).secondary instanceof GuiButton) {
                ((GuiButton)((DualTargetHandler)dualTargetHandler).secondary).enabled = b;
            }
        }
    }
    
    @Override
    public int getListWidth() {
        // The list width is fixed at 400, whatever the screen size.
        return 400;
    }
    
    /**
     * Keys act only while a text field has focus: paste fills several fields, key code 15 moves
     * focus, and every other key goes to the focused field.
     */
    public void onKeyTyped(final char c, final int n) {
        if (this.focusedWidget instanceof InputTextField) {
            final InputTextField guiTextField = (InputTextField)this.focusedWidget;
            if (BaseScreen.isKeyComboCtrlV(n)) {
                // Clipboard text is split on a fixed separator, and each part replaces a field's
                // whole text.
                final String[] split = BaseScreen.getClipboard().split(ColorPalette.strings[0x569c & 0xab9]);
                final int startIndex = this.editableFields.indexOf(this.focusedWidget);
                int n2 = startIndex;
                // Spread the pasted parts over the following fields, wrapping around once
                for (final String text : split) {
                    // With 3 fields, focus on index 1 and four parts p0 to p3: p0 goes to field 1,
                    // p1 to 2, p2 wraps to 0, then the index is back at 1 and p3 is dropped. Focus
                    // itself does not move.
                    this.editableFields.get(n2).setText(text);
                    if (n2 == this.editableFields.size() - 1) {
                        n2 = 0;
                    }
                    else {
                        ++n2;
                    }
                    if (n2 == startIndex) {
                        break;
                    }
                }
                return;
            }
            // Focus cycles through editableFields, backwards while Shift is held, and wraps at
            // both ends. With 4 fields, Shift from 0 goes to 3 and a plain press from 3 goes to 0.
            if (n == 15) {
                guiTextField.setFocused(false);
                int n3 = this.editableFields.indexOf(this.focusedWidget);
                if (BaseScreen.isShiftKeyDown()) {
                    if (n3 == 0) {
                        n3 = this.editableFields.size() - 1;
                    }
                    else {
                        --n3;
                    }
                }
                else if (n3 == this.editableFields.size() - 1) {
                    n3 = 0;
                }
                else {
                    ++n3;
                }
                this.focusedWidget = this.editableFields.get(n3);
                final InputTextField guiTextField2 = (InputTextField)this.focusedWidget;
                guiTextField2.setFocused(true);
                final int n4;
                // Scrolls the newly focused field into view. If its bottom (yPosition +
                // entryHeight) passes the list bottom, the list scrolls by the overflow: y 230,
                // entryHeight 24 and bottom 240 add 14. If its top is above the list top,
                // scrollOffset is set to its yPosition.
                if ((n4 = guiTextField2.yPosition + this.entryHeight) > this.bottom) {
                    this.scrollOffset += n4 - this.bottom;
                }
                else if (guiTextField2.yPosition < this.top) {
                    this.scrollOffset = (float)guiTextField2.yPosition;
                }
            }
            else {
                guiTextField.textboxKeyTyped(c, n);
            }
        }
    }
    
    /**
     * Creates widgets for every option on every page, in row pairs. A null slot gives a null
     * widget, and an option whose partner is null is created with the full-width flag. Non-null
     * widgets are registered by option id, and text fields are appended in order, which fixes the
     * focus order.
     */
    private void initEntries() {
        for (final NamedOption[] array : this.pages) {
            for (int i = 0; i < array.length; i += 2) {
                final NamedOption primaryOption = array[i];
                final NamedOption secondaryOption = (i < array.length - 1) ? array[i + 1] : null;
                final GuiRenderer btn1 = this.createWidget(primaryOption, 0, secondaryOption == null);
                final GuiRenderer btn2 = this.createWidget(secondaryOption, 160, primaryOption == null);
                final DualTargetHandler handler = new DualTargetHandler(btn1, btn2);
                this.entries.add(handler);
                if (primaryOption != null && btn1 != null) {
                    this.widgetMap.put(primaryOption.getId(), btn1);
                    if (btn1 instanceof InputTextField) {
                        this.editableFields.add((InputTextField)btn1);
                    }
                }
                if (secondaryOption != null && btn2 != null) {
                    this.widgetMap.put(secondaryOption.getId(), btn2);
                    if (btn2 instanceof InputTextField) {
                        this.editableFields.add((InputTextField)btn2);
                    }
                }
            }
        }
    }
    
    public GuiRenderer getFocusedWidget() {
        return this.focusedWidget;
    }
    
    public DualTargetHandler getEntry2(final int index) {
        return this.entries.get(index);
    }
    
    private TextBlock createButton(final int x, final int y, final BasicOption basicOption, final boolean b) {
        TextBlock textBlock;
        if (b) {
            // With b set, the label spans width - 2x: on a 400-wide list the left column's x is
            // 45, giving 310 pixels; otherwise it is 150 wide.
            textBlock = new TextBlock(this.screen.fontRenderer, basicOption.getId(), x, y, this.width - x * 2, 20, -1);
        }
        else {
            textBlock = new TextBlock(this.screen.fontRenderer, basicOption.getId(), x, y, 150, 20, -1);
        }
        textBlock.visible = basicOption.isEnabled();
        textBlock.addLine(basicOption.getName());
        textBlock.setCentered();
        return textBlock;
    }
    
    @Override
    public int getItemCount() {
        return this.entries.size();
    }
    
    public void previousPage() {
        if (this.pageIndex > 0) {
            this.setPage(this.pageIndex - 1);
        }
    }
    
    @Override
    public EntryHandler getEntry(final int n) {
        // Returns the same row cast to the entry type the base list works with.
        return (EntryHandler)this.getEntry2(n);
    }
}
