/*
 * Single-line editable text field: it holds the text, a caret and a selection as two indices into
 * that text, and a horizontal scroll offset, and turns key presses and mouse clicks into edits or
 * caret moves. Edits go through writeText or deleteFromCursor, which build the candidate string,
 * ask the validator, and only then store it, move the caret and notify the listener. Caret moves
 * go through setSelectionEnd or setCursorPosition, which clamp to the text length and adjust
 * scrollOffset so the caret stays inside the visible window. drawTextBox reads the same state to
 * paint the text, caret and selection, and updateCursorCounter must be called repeatedly for the
 * caret to blink.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class InputTextField extends GuiRenderer {
    private final int id;
    protected final BitmapFontRenderer fontRenderer;
    public int xPosition;
    public int yPosition;
    public final int width;
    public final int height;
    private String text = StringTable2.strings[0xe18 & 0x114];
    private int maxStringLength = 32;
    /**
     * Advanced by updateCursorCounter and reset when focus is gained; drawTextBox blinks the caret
     * in steps of six counts.
     */
    protected int cursorCounter;
    private boolean drawBackground = true;
    private boolean isFocused;
    private boolean canLoseFocus = true;
    private boolean enabled = true;
    /**
     * cursorPosition and selectionEnd are indices into text kept between 0 and its length; the
     * characters between them are the selection, and equal values mean no selection.
     * setSelectionEnd moves both, while setCursorPosition moves only cursorPosition, which is how
     * shift-moves extend a selection.
     */
    private int cursorPosition;
    private int selectionEnd;
    private int enabledColor = 14737632;
    /**
     * Text colour while editing is disabled (enabled false).
     */
    private int disabledColor = 7368816;
    private boolean visible = true;
    /**
     * Index of the first drawn character; setCursorPosition adjusts it so the caret stays within
     * the inner width.
     */
    protected int scrollOffset;
    /**
     * Applied to the whole resulting string before any edit is stored; a rejected string leaves
     * text, caret and listener untouched.
     */
    private Predicate<String> validator = Predicates.alwaysTrue();
    /**
     * Receives the id and the new text after each accepted edit from writeText or
     * deleteFromCursor; setText does not call it.
     */
    private OptionWriter listener;

    public void setFocused(boolean focused) {
        if (focused) {
            // Resetting only on a change from unfocused to focused makes the caret show at once,
            // while repeated setFocused(true) calls do not restart the blink.
            if (!this.isFocused) {
                this.cursorCounter = 0;
            }
        }

        this.isFocused = focused;
    }

    public void deleteWords(int num) {
        if (this.text.length() != 0) {
            // With a selection present, the selection is replaced by the table string via
            // writeText instead of words being deleted.
            if (this.cursorPosition != this.selectionEnd) {
                this.writeText(StringTable2.strings[0x56 & 0xa90]);
            } else {
                // The word boundary becomes a signed distance from selectionEnd, so a negative num
                // deletes back to an earlier boundary and a positive one deletes forward.
                this.deleteFromCursor(this.getNthWordFromCursor(num) - this.selectionEnd);
            }
        }
    }

    public int getCursorPosition() {
        return this.cursorPosition;
    }

    public int getInnerWidth() {
        // Removes 4 pixels of padding on each side when the background is drawn, matching the
        // 4-pixel text offset in drawTextBox.
        return this.isDrawBackground() ? this.width - 8 : this.width;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void moveCursorToEnd() {
        this.setSelectionEnd(this.text.length());
    }

    public void setMaxStringLength(int maxLength) {
        // Existing text longer than the new limit is cut; the caret indices are not adjusted here.
        this.maxStringLength = maxLength;

        if (this.text.length() > maxLength) {
            this.text = this.text.substring(0, maxLength);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Walks |amount| word boundaries from pos: forward it jumps to the next space and, with
     * skipSpaces, past a run of spaces; backward it skips spaces before pos and then moves to the
     * start of the word. Example on "ab cd ef": amount 1 from 0 finds the space at 2 and returns
     * 3; amount -1 from 3 steps over the space to 2 and then over "ab" to 0. No space ahead gives
     * the text length.
     */
    public int getNthWordPos(int amount, int pos, boolean skipSpaces) {
        int i = pos;
        boolean flag = amount < 0;
        int j = Math.abs(amount);

        for (int k = 0; k < j; ++k) {
            if (!flag) {
                int l = this.text.length();
                // 32 is the space character, passed to indexOf as a code point.
                i = this.text.indexOf(32, i);

                if (i == -1) {
                    i = l;
                } else {
                    while (skipSpaces && i < l && this.text.charAt(i) == 32) {
                        ++i;
                    }
                }
            } else {
                while (skipSpaces && i > 0 && this.text.charAt(i - 1) == 32) {
                    --i;
                }

                while (i > 0 && this.text.charAt(i - 1) != 32) {
                    --i;
                }
            }
        }

        return i;
    }

    public int getMaxStringLength() {
        return this.maxStringLength;
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    public void setSelectionEnd(int pos) {
        this.selectionEnd = pos;
        int i = this.text.length();
        // Clamping to 0..length keeps substring calls elsewhere in range; setCursorPosition then
        // moves cursorPosition to the same index, collapsing any selection.
        this.selectionEnd = MathHelper.clamp(this.selectionEnd, 0, i);
        this.setCursorPosition(this.selectionEnd);
    }

    public void writeText(String textToWrite) {
        // Disallowed characters are removed first, so the length limit counts only what will
        // really be inserted.
        String s1 = ChatAllowedCharacters.filterAllowedCharacters(textToWrite);
        int i = this.selectionEnd < this.cursorPosition ? this.selectionEnd : this.cursorPosition;
        int j = this.selectionEnd < this.cursorPosition ? this.cursorPosition : this.selectionEnd;
        // Free space, counting the selected characters as freed: with a limit of 32, 30 characters
        // and a selection from 2 to 5, k is 32 - 30 + 3 = 5.
        int k = this.maxStringLength - this.text.length() - (i - j);
        int l = 0;
        // The new text starts from the field's own text before the selection (a table text put in
        // front of it would be written again at every keystroke).
        String s = this.text.substring(0, i);

        // Input longer than the free space is cut to k characters; l records how many were
        // inserted for the caret move.
        if (k < s1.length()) {
            s = s + s1.substring(0, k);
            l = k;
        } else {
            s = s + s1;
            l = s1.length();
        }

        // Text after the selection end is kept behind the inserted part.
        if (this.text.length() > 0 && j < this.text.length()) {
            s = s + this.text.substring(j);
        }

        if (this.validator.apply(s)) {
            this.text = s;
            // Moves the caret to i + l, just after the inserted text; setSelectionEnd puts both
            // indices there, so the selection is gone.
            this.moveCursorBy(i - this.cursorPosition + l);

            if (this.listener != null) {
                this.listener.setStringValue(this.id, this.text);
            }
        }
    }

    public void setListener(OptionWriter writerIn) {
        this.listener = writerIn;
    }

    public InputTextField(int componentId, BitmapFontRenderer fontrendererObj, int x, int y, int widthIn, int heightIn) {
        this.id = componentId;
        this.fontRenderer = fontrendererObj;
        this.xPosition = x;
        this.yPosition = y;
        this.width = widthIn;
        this.height = heightIn;
    }

    public void drawTextBox() {
        if (this.isVisible()) {
            if (this.isDrawBackground()) {
                // Border rectangle one pixel larger on each side, then the fill drawn over it.
                drawRect(this.xPosition - 1, this.yPosition - 1, this.xPosition + this.width + 1, this.yPosition + this.height + 1, -6250336);
                drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, -16777216);
            }

            int rgb = this.enabled ? this.enabledColor : this.disabledColor;
            // posX is the caret (selectionEnd) and posY the other selection end (cursorPosition),
            // both relative to the first visible character.
            int posX = this.selectionEnd - this.scrollOffset;
            int posY = this.cursorPosition - this.scrollOffset;
            // Only the text from scrollOffset that fits in the inner width is drawn.
            String textToRender = this.fontRenderer.trimToWidth(this.text.substring(this.scrollOffset), this.getInnerWidth());
            boolean cursorInRange = posX >= 0 && posX <= textToRender.length();
            // Visible for six counts, hidden for the next six, and only when focused and the caret
            // lies in the visible part.
            boolean cursorVisible = this.isFocused && this.cursorCounter / 6 % 2 == 0 && cursorInRange;
            int textX = this.drawBackground ? this.xPosition + 4 : this.xPosition;
            // Centres the 8-pixel text vertically, e.g. height 20 gives yPosition + 6.
            int textY = this.drawBackground ? this.yPosition + (this.height - 8) / 2 : this.yPosition;
            int outlineX = textX;

            // Limits the other selection end to the visible text so its width can be measured.
            if (posY > textToRender.length()) {
                posY = textToRender.length();
            }

            if (textToRender.length() > 0) {
                String textAfterCursor = cursorInRange ? textToRender.substring(0, posX) : textToRender;
                // The text before the caret is drawn first; the returned x is where the caret and
                // the rest of the text go.
                outlineX = this.fontRenderer.drawStringWithShadow(textAfterCursor, (float) textX, (float) textY, rgb);
            }

            // True when the caret lies before the end of the text or the text has reached its
            // maximum length; then a thin bar is drawn as caret instead of the table string, and
            // the following text starts one pixel further left.
            boolean cursorAtEnd = this.selectionEnd < this.text.length() || this.text.length() >= this.getMaxStringLength();
            int cursorX = outlineX;

            if (!cursorInRange) {
                // A caret outside the visible window is placed at the right edge when it lies past
                // it, else at the text start.
                cursorX = posX > 0 ? textX + this.width : textX;
            } else if (cursorAtEnd) {
                cursorX = outlineX - 1;
                --outlineX;
            }

            if (textToRender.length() > 0 && cursorInRange && posX < textToRender.length()) {
                this.fontRenderer.drawStringWithShadow(textToRender.substring(posX), (float) outlineX, (float) textY, rgb);
            }

            if (cursorVisible) {
                if (cursorAtEnd) {
                    drawRect(cursorX, textY - 1, cursorX + 1, textY + 1 + this.fontRenderer.fontHeight, -3092272);
                } else {
                    this.fontRenderer.drawStringWithShadow(StringTable4.strings[~0x5800 & 0x3db], (float) cursorX, (float) textY, rgb);
                }
            }

            // A selection exists when the two ends differ; its box spans from the caret x to the
            // width of the visible text up to the other end.
            if (posY != posX) {
                int endX = textX + this.fontRenderer.getStringWidth(textToRender.substring(0, posY)) - 1;
                this.drawSelectionBox(cursorX, textY - 1, endX, textY + 1 + this.fontRenderer.fontHeight);
            }
        }
    }

    public boolean isDrawBackground() {
        return this.drawBackground;
    }

    /**
     * Orders the corners so start holds the larger value on each axis, limits both x values to the
     * right edge of the field, then draws a four-vertex untextured quad with colour logic enabled;
     * texturing is re-enabled and the logic op disabled afterwards so later drawing is unaffected.
     */
    protected void drawSelectionBox(int startX, int startY, int endX, int endY) {
        if (startX < endX) {
            int i = startX;
            startX = endX;
            endX = i;
        }

        if (startY < endY) {
            int j = startY;
            startY = endY;
            endY = j;
        }

        if (endX > this.xPosition + this.width) {
            endX = this.xPosition + this.width;
        }

        if (startX > this.xPosition + this.width) {
            startX = this.xPosition + this.width;
        }

        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder worldrenderer = tessellator.getBuffer();
        GlStateManager.color(0.0F, 0.0F, 255.0F, 255.0F);
        GlStateManager.disableTexture2D();
        GlStateManager.enableColorLogic();
        GlStateManager.colorLogicOp(5387);
        worldrenderer.begin(7, DefaultVertexFormats.POSITION);
        worldrenderer.vertex(startX, endY, 0.0).beginVertex();
        worldrenderer.vertex(endX, endY, 0.0).beginVertex();
        worldrenderer.vertex(endX, startY, 0.0).beginVertex();
        worldrenderer.vertex(startX, startY, 0.0).beginVertex();
        tessellator.upload();
        GlStateManager.disableColorLogic();
        GlStateManager.enableTexture2D();
    }

    /**
     * Clamps pos to 0..length and stores only cursorPosition, leaving selectionEnd as the other
     * end of a selection. With a font renderer present it then re-derives scrollOffset: j is the
     * index just past the last visible character, a caret beyond j scrolls right by the overshoot,
     * a caret at or before scrollOffset scrolls left to it, and the result is clamped to
     * 0..length.
     */
    public void setCursorPosition(int pos) {
        int i = this.text.length();

        if (pos > i) {
            pos = i;
        }

        if (pos < 0) {
            pos = 0;
        }

        this.cursorPosition = pos;

        if (this.fontRenderer != null) {
            if (this.scrollOffset > i) {
                this.scrollOffset = i;
            }

            int k = this.getInnerWidth();
            String s = this.fontRenderer.trimToWidth(this.text.substring(this.scrollOffset), k);
            int j = s.length() + this.scrollOffset;

            // A caret exactly at the first visible character first pulls the offset back by the
            // length of a width-limited piece of the text; the final clamp keeps it non-negative.
            if (pos == this.scrollOffset) {
                this.scrollOffset -= this.fontRenderer.trimStringToWidth(this.text, k, true).length();
            }

            // Example: offset 0 with 10 visible characters gives j = 10, and a caret moved to 13
            // sets the offset to 3.
            if (pos > j) {
                this.scrollOffset += pos - j;
            } else if (pos <= this.scrollOffset) {
                this.scrollOffset -= this.scrollOffset - pos;
            }

            this.scrollOffset = MathHelper.clamp(this.scrollOffset, 0, i);
        }
    }

    public String getSelectedText() {
        // Orders the two ends so substring works whichever direction the selection was made in.
        int i = this.selectionEnd < this.cursorPosition ? this.selectionEnd : this.cursorPosition;
        int j = this.selectionEnd < this.cursorPosition ? this.cursorPosition : this.selectionEnd;
        return this.text.substring(i, j);
    }

    public int getSelectionEnd() {
        return this.selectionEnd;
    }

    /**
     * Counts words from selectionEnd, the caret index.
     */
    public int getNthWordFromCursor(int amount) {
        return this.getNthWordFromPos(amount, this.getSelectionEnd());
    }

    public void setEnabledColor(int color) {
        this.enabledColor = color;
    }

    public int getNthWordFromPos(int amount, int pos) {
        return this.getNthWordPos(amount, pos, true);
    }

    public void setValidator(Predicate<String> theValidator) {
        this.validator = theValidator;
    }

    public String getText() {
        return this.text;
    }

    public void updateCursorCounter() {
        // Drives the caret blink in drawTextBox; the owner has to call it regularly.
        ++this.cursorCounter;
    }

    public void deleteFromCursor(int num) {
        if (this.text.length() != 0) {
            // An existing selection is removed through writeText instead of deleting num
            // characters.
            if (this.cursorPosition != this.selectionEnd) {
                this.writeText(StringTable2.strings[0x4052 & 0x2214]);
            } else {
                boolean flag = num < 0;
                // i..j is the removed range: num -1 at index 3 of "abcd" gives 2..3 and the text
                // "abd".
                int i = flag ? this.selectionEnd + num : this.selectionEnd;
                int j = flag ? this.selectionEnd : this.selectionEnd + num;
                String s = StringTable2.strings[0x4350 & ~0x57e7];

                if (i >= 0) {
                    s = this.text.substring(0, i);
                }

                if (j < this.text.length()) {
                    s = s + this.text.substring(j);
                }

                if (this.validator.apply(s)) {
                    this.text = s;

                    // Only a backward delete moves the caret; after a forward delete it already
                    // sits at the join point.
                    if (flag) {
                        this.moveCursorBy(num);
                    }

                    if (this.listener != null) {
                        this.listener.setStringValue(this.id, this.text);
                    }
                }
            }
        }
    }

    public int getId() {
        return this.id;
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Half-open hit test on the field rectangle.
        boolean flag = mouseX >= this.xPosition && mouseX < this.xPosition + this.width && mouseY >= this.yPosition && mouseY < this.yPosition + this.height;

        // A field that cannot lose focus leaves its focus unchanged on clicks, so a click outside
        // keeps it focused.
        if (this.canLoseFocus) {
            this.setFocused(flag);
        }

        if (this.isFocused && flag && mouseButton == 0) {
            // Converts the click to a caret index: x relative to the text start, the visible text
            // trimmed to that width, and its length added to scrollOffset.
            int i = mouseX - this.xPosition;

            if (this.drawBackground) {
                i -= 4;
            }

            String s = this.fontRenderer.trimToWidth(this.text.substring(this.scrollOffset), this.getInnerWidth());
            this.setSelectionEnd(this.fontRenderer.trimToWidth(s, i).length() + this.scrollOffset);
        }
    }

    public void setCursorPositionZero() {
        this.setSelectionEnd(0);
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public void setEnabled(boolean enabledIn) {
        this.enabled = enabledIn;
    }

    public void setText(String textIn) {
        if (this.validator.apply(textIn)) {
            // The validator sees the full input before it is cut to maxStringLength; the caret
            // then goes to the end, and the listener is not told.
            if (textIn.length() > this.maxStringLength) {
                this.text = textIn.substring(0, this.maxStringLength);
            } else {
                this.text = textIn;
            }

            this.moveCursorToEnd();
        }
    }

    public void moveCursorBy(int num) {
        // Relative to cursorPosition rather than selectionEnd, and collapses the selection at the
        // new index.
        this.setSelectionEnd(this.cursorPosition + num);
    }

    public boolean isFocused() {
        return this.isFocused;
    }

    public void setDisabledColor(int disabledColor) {
        this.disabledColor = disabledColor;
    }

    /**
     * Returns true when the key was consumed. Editing keys change text only when
     * enabled is set, but are still reported as handled.
     */
    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        // An unfocused field consumes no keys.
        if (!this.isFocused) {
            return false;
        } else if (BaseScreen.isKeyComboCtrlA(keyCode)) {
            // Caret to the end, then only cursorPosition to 0, which selects the whole text.
            this.moveCursorToEnd();
            this.setCursorPosition(0);
            return true;
        } else if (BaseScreen.isKeyComboCtrlC(keyCode)) {
            // Copying works even when disabled; for paste and cut only the text change is gated by
            // enabled.
            BaseScreen.setClipboard(this.getSelectedText());
            return true;
        } else if (BaseScreen.isKeyComboCtrlV(keyCode)) {
            if (this.enabled) {
                this.writeText(BaseScreen.getClipboard());
            }

            return true;
        } else if (BaseScreen.isKeyComboCtrlX(keyCode)) {
            BaseScreen.setClipboard(this.getSelectedText());

            if (this.enabled) {
                this.writeText(StringTable2.strings[0x214 & 0x1c11]);
            }

            return true;
        } else {
            switch (keyCode) {
                // The branches give each code its action: 14 deletes backward, 211 forward, 199
                // and 207 go to the start and end, 203 and 205 move one step. With Ctrl the step
                // is a word, and with Shift only cursorPosition moves, so the selection grows.
                case 14:
                    if (BaseScreen.isCtrlKeyDown()) {
                        if (this.enabled) {
                            this.deleteWords(-1);
                        }
                    } else if (this.enabled) {
                        this.deleteFromCursor(-1);
                    }

                    return true;

                case 199:
                    if (BaseScreen.isShiftKeyDown()) {
                        this.setCursorPosition(0);
                    } else {
                        this.setCursorPositionZero();
                    }

                    return true;

                case 203:
                    if (BaseScreen.isShiftKeyDown()) {
                        if (BaseScreen.isCtrlKeyDown()) {
                            this.setCursorPosition(this.getNthWordFromPos(-1, this.getCursorPosition()));
                        } else {
                            this.setCursorPosition(this.getCursorPosition() - 1);
                        }
                    } else if (BaseScreen.isCtrlKeyDown()) {
                        this.setSelectionEnd(this.getNthWordFromCursor(-1));
                    } else {
                        this.moveCursorBy(-1);
                    }

                    return true;

                case 205:
                    if (BaseScreen.isShiftKeyDown()) {
                        if (BaseScreen.isCtrlKeyDown()) {
                            this.setCursorPosition(this.getNthWordFromPos(1, this.getCursorPosition()));
                        } else {
                            this.setCursorPosition(this.getCursorPosition() + 1);
                        }
                    } else if (BaseScreen.isCtrlKeyDown()) {
                        this.setSelectionEnd(this.getNthWordFromCursor(1));
                    } else {
                        this.moveCursorBy(1);
                    }

                    return true;

                case 207:
                    if (BaseScreen.isShiftKeyDown()) {
                        this.setCursorPosition(this.text.length());
                    } else {
                        this.moveCursorToEnd();
                    }

                    return true;

                case 211:
                    if (BaseScreen.isCtrlKeyDown()) {
                        if (this.enabled) {
                            this.deleteWords(1);
                        }
                    } else if (this.enabled) {
                        this.deleteFromCursor(1);
                    }

                    return true;

                default:
                    // Allowed characters are inserted one at a time; other keys are reported as
                    // not consumed.
                    if (ChatAllowedCharacters.isAllowedCharacter(typedChar)) {
                        if (this.enabled) {
                            this.writeText(Character.toString(typedChar));
                        }

                        return true;
                    } else {
                        return false;
                    }
            }
        }
    }
}
