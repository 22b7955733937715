/*
 * Lays out a vertical list of fixed-height rows inside a rectangle, with a 6-pixel scrollbar strip
 * on the right. render is the per-frame driver. It refreshes the entries and updates hover state,
 * then applies a mouse drag or one wheel-animation step to scrollOffset. After clamping the
 * offset, it draws only the rows that overlap the viewport, followed by the scrollbar thumb.
 * handleMouseWheel only starts the animation, and later render calls carry it out. Subclasses
 * supply the entries, their drawing and their click handling.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * A scrollable list widget with drag-to-scroll and a scrollbar thumb.
 * Subclasses must implement {@link #getEntryCount()} and {@link #drawEntry}.
 */
public abstract class ScrollableList2 {

    protected final GameClient gui;
    public final String title;

    public final int x, y, width, height;
    public final int right, bottom;

    /**
     * Row pitch in pixels; each row is drawn 4 pixels shorter, which leaves a gap below it.
     */
    protected final int rowHeight;

    // per-step scroll distances of a wheel animation
    private final double[] scrollEasingTable;

    /**
     * Pixels the content is scrolled down; clampScrollOffset keeps it between 0 and the scrollable
     * height.
     */
    private float scrollOffset;
    /**
     * -1 while no wheel animation runs; otherwise the index of the next table step to apply.
     */
    private int scrollAnimIndex;
    /**
     * -1 scrolls toward the top after a positive wheel delta, and 1 scrolls toward the bottom.
     */
    private int scrollDirection;
    /**
     * Change in offset per pixel of mouse movement during a drag. It is 1 when the content is
     * grabbed, and negative and scaled when the thumb is grabbed.
     */
    private float dragRatio;
    // -1: waiting for a press, -2: press ignored until release, otherwise the last dragged mouse y
    private float lastDragY;
    /**
     * -1 means no row is selected.
     */
    protected int selectedIndex;
    /**
     * Time of the last row click, used for the 500 ms double-click test.
     */
    private long lastClickTime;
    /**
     * Set in render and read by handleMouseWheel, so the wheel is ignored until a frame has been
     * rendered with the pointer over the list.
     */
    private boolean hovered;

    public ScrollableList2(GameClient gui, int x, int y, int width, int height, int rowHeight, String title) {
        this.gui = gui;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.right = x + width;
        this.bottom = y + height;
        this.rowHeight = rowHeight;
        this.title = title;

        this.selectedIndex = -1;
        this.scrollAnimIndex = -1;
        // Starting at -2 ignores a mouse button that is already held when the list appears.
        // Releasing it sets -1, which arms the next press.
        this.lastDragY = -2f;
        this.scrollEasingTable = new double[] {
                5.088448, 4.809692672, 3.429288512, 3.268147904, 2.697228288, 2.019487744,
                1.888232256, 1.693669888, 1.435249152, 1.204550144, 0.709732288, 0.584277056,
                0.504358336, 0.379503424, 0.282300416, 0.211708736, 0.097336, 0.089915392,
                0.062099136, 0.030371328, 0.014526784, 0.006229504, 0.001728
        };
    }

    public void handleMouseWheel() {
        if (!hovered) {
            return;
        }

        // The wheel only starts the 23-step animation, and render applies one step per frame while
        // no button is down. A new notch restarts the animation at step 0.
        int scroll = Mouse.getEventDWheel();
        if (scroll != 0) {
            this.scrollDirection = (scroll > 0) ? -1 : 1;
            this.scrollAnimIndex = 0;
        }
    }

    protected abstract void refreshEntries();

    public void render(int pMouseX, int pMouseY) {
        refreshEntries();
        this.hovered = this.x <= pMouseX && pMouseX <= this.x + this.width && this.y <= pMouseY && pMouseY <= this.bottom;

        int entryCount = getEntryCount();

        int scrollbarX = (this.x + this.width) - 6;
        int entryAreaRight = scrollbarX - 1;
        int viewportH = this.bottom - this.y;

        // --- drag logic ---
        if (Mouse.isButtonDown(0)) {
            if (lastDragY == -1f) {
                if (hovered) {
                    // Mouse y in content coordinates, with rows starting 4 pixels below y. For
                    // example, with y 20, offset 30, rowHeight 24 and mouse y 60, clickRelY is 66
                    // and the row is 2.
                    int clickRelY = (pMouseY - this.y) + (int) this.scrollOffset - 4;
                    int clickedIndex = clickRelY / this.rowHeight;

                    // The clickRelY >= 0 test is needed because integer division turns -3 / 24
                    // into row 0.
                    if (0 <= clickedIndex && clickedIndex < entryCount && pMouseX <= entryAreaRight && clickRelY >= 0) {
                        // onEntryClicked sees the old selectedIndex, so a double click means a
                        // second click on the selected row within 500 ms. That same click then
                        // clears the selection.
                        onEntryClicked(clickedIndex, (clickedIndex == this.selectedIndex && System.currentTimeMillis() - this.lastClickTime < 500));
                        this.selectedIndex = (this.selectedIndex == clickedIndex) ? -1 : clickedIndex;
                        this.lastClickTime = System.currentTimeMillis();
                    }

                    if (scrollbarX <= pMouseX && pMouseX <= this.x + this.width) {
                        this.dragRatio = -1f;
                        int maxScroll = getContentHeight() - viewportH - 4;
                        if (maxScroll < 1) {
                            maxScroll = 1;
                        }

                        int thumbH = (int) (viewportH * viewportH / (float) getContentHeight());
                        if (thumbH < 32) {
                            thumbH = 32;
                        }
                        if (thumbH > viewportH - 8) {
                            thumbH = viewportH - 8;
                        }

                        // Dragging the thumb maps mouse travel onto the whole scroll range. With
                        // viewport 100 and content 300, thumbH is 33 and maxScroll is 196, so
                        // dragRatio is -196 / 67, about -2.93. Dragging down 10 pixels then
                        // scrolls about 29.
                        this.dragRatio /= (viewportH - thumbH) / (float) maxScroll;
                    } else {
                        this.dragRatio = 1f;
                    }

                    this.lastDragY = pMouseY;
                } else {
                    // press started outside the list
                    this.lastDragY = -2f;
                }
            } else if (this.lastDragY >= 0f) {
                // With dragRatio 1 the content follows the pointer, so moving down 10 pixels
                // lowers the offset by 10.
                this.scrollOffset -= (pMouseY - this.lastDragY) * this.dragRatio;
                this.lastDragY = pMouseY;
            }
        } else {
            // --- scroll-wheel animation ---
            if (this.scrollAnimIndex != -1) {
                // Each frame adds twice the current table value in scrollDirection.
                this.scrollOffset = (float) (this.scrollOffset + scrollEasingTable[this.scrollAnimIndex] * this.scrollDirection * 2.0);
                this.scrollAnimIndex += 1;
                if (this.scrollAnimIndex >= scrollEasingTable.length) {
                    this.scrollAnimIndex = -1;
                }
            }
            this.lastDragY = -1f;
        }

        clampScrollOffset();

        // --- draw visible entries ---
        int listY = this.y + 4 - (int) this.scrollOffset;
        for (int i = 0; i < entryCount; i++) {
            int absY = listY + i * this.rowHeight;
            int entryH = this.rowHeight - 4;
            // Only rows that overlap the viewport are drawn. rowHovered reaches 2 pixels above and
            // below the row, into the gaps.
            if (this.y <= absY + entryH && absY <= this.bottom) {
                boolean rowHovered = (this.x <= pMouseX && pMouseX < entryAreaRight && absY - 2 <= pMouseY && pMouseY < absY + entryH + 2);
                // The colour is reset before every row so a tint set by one drawEntry call does
                // not carry into the next.
                GlStateManager.color(1f, 1f, 1f, 1f);
                GlStateManager.resetColor();
                drawEntry(i, entryAreaRight, absY, entryH, pMouseX, pMouseY, rowHovered);
            }
        }

        // --- scrollbar ---
        int scrollableH = getContentHeight() - viewportH - 4;
        // The thumb is drawn only when the content exceeds the viewport by more than 4 pixels. Its
        // height is the viewport's share of the content, kept between 32 and viewportH - 8.
        if (scrollableH > 0) {
            int thumbH = (viewportH * viewportH / getContentHeight());
            if (thumbH < 32) {
                thumbH = 32;
            }
            if (thumbH > viewportH - 8) {
                thumbH = viewportH - 8;
            }

            // The offset is truncated before the multiply, and the multiply comes before the
            // integer divide, so small offsets still move the thumb.
            int thumbY = (int) this.scrollOffset * (viewportH - thumbH) / scrollableH + this.y;
            if (thumbY < this.y) {
                thumbY = this.y;
            }
            GuiRenderer.drawRect(scrollbarX, thumbY, this.x + this.width, thumbY + thumbH, 0xFFC0C0C0);
        }

        // Sets the shade model and enables two GL capabilities after the list is drawn, leaving
        // that state for whatever draws next.
        GlStateManager.shadeModel(7424);
        GL11.glEnable(3553);
        GL11.glEnable(3008);
    }

    private void clampScrollOffset() {
        // When the content is shorter than the viewport, scrollMax is negative, and halving it
        // keeps it below 0. The lower clamp that follows then sets the offset to 0.
        int scrollMax = getContentHeight() - (this.bottom - this.y - 4);
        if (scrollMax < 0) {
            scrollMax /= 2;
        }
        if (this.scrollOffset > scrollMax) {
            this.scrollOffset = scrollMax;
        }
        if (this.scrollOffset < 0f) {
            this.scrollOffset = 0f;
        }
    }

    protected int getContentHeight() {
        // This height includes the 4-pixel gap under the last row.
        return getEntryCount() * this.rowHeight;
    }

    protected abstract void drawEntry(int index, int entryAreaRight, int i, int entryH, int pMouseX, int pMouseY, boolean rowHovered);

    protected abstract void onEntryClicked(int clickedIndex, boolean doubleClick);

    protected abstract int getEntryCount();
}
