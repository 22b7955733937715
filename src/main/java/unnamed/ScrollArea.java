/*
 * A scrollable list driven by the mouse: updateScroll runs the drag handling, clamps the offset
 * and reports the scrollbar span to onScrollChanged, while the wheel and the up and down buttons
 * only change scrollVelocity and start the scroller. Drag state lives in dragAnchorY: -1 means no
 * press is tracked, -2 means the current press does not drag, and zero or more is the last mouse y
 * of an active drag. setScroll writes the offset directly; addScroll measures from scrollBase.
 */
package unnamed;

import org.lwjgl.input.Mouse;

public abstract class ScrollArea
extends ScrollableList {
    protected long lastEventTime;
    protected long lastTickTime;
    protected float scrollBase;

    public void updateScroll(int n, int n2, float f) {
        this.handleMouseInput();
        this.clampScroll();
        this.onScrollChanged(this.getScrollbarX(), this.getScrollbarX() + 3);
    }

    public ScrollArea(GameClient gameClient, int n, int n2, int n3, int n4, int n5) {
        super(gameClient, n, n2, n3, n4, n5);
    }

    @Override
    public void handleMouseInput() {
        // Only reacts while the mouse y is inside the list; outside it, dragAnchorY keeps its
        // value.
        if (this.isMouseInside(this.mouseY)) {
            if (Mouse.isButtonDown(0) && this.isEnabled()) {
                if (this.dragAnchorY == -1) {
                    int n = 1;
                    if (this.mouseY >= this.top && this.mouseY <= this.bottom) {
                        int n2 = this.left + (this.width - this.getListWidth()) / 2;
                        int n3 = this.left + (this.width + this.getListWidth()) / 2;
                        // Content y under the mouse is screen y minus top and padding, plus the
                        // scroll, minus 4; e.g. mouseY 100, top 20, padding 4 and scroll 30 give
                        // 102, which at entryHeight 20 is row 5.
                        int n4 = this.mouseY - this.top - this.topPadding + (int)this.scrollOffset - 4;
                        int n5 = n4 / this.entryHeight;
                        // A hit needs a row below the item count, an x inside the centred list
                        // column and a content y of zero or more; a press above the first row goes
                        // to onHeaderClick and does not start a drag.
                        if (n5 < this.getItemCount() && this.mouseX >= n2 && this.mouseX <= n3 && n5 >= 0 && n4 >= 0) {
                            // a second click on the same entry within 250 ms counts as a double click
                            this.elementClicked(n5, n5 == this.lastClickedIndex && GameClient.getSystemTime() - this.lastClickTime < 250L, this.mouseX, this.mouseY);
                            this.lastClickedIndex = n5;
                            this.lastClickTime = GameClient.getSystemTime();
                        } else if (this.mouseX >= n2 && this.mouseX <= n3 && n4 < 0) {
                            this.onHeaderClick(this.mouseX - n2, this.mouseY - this.top + (int)this.scrollOffset - 4);
                            n = 0;
                        }
                        // A press on the 3-wide strip left of getScrollbarX drags the thumb, so
                        // the multiplier turns negative and is scaled to map thumb travel onto the
                        // whole scroll range.
                        int n6 = this.getScrollbarX() - 3;
                        if (this.mouseX >= n6 && this.mouseX <= n6 + 3) {
                            this.scrollMultiplier = -1.0f;
                            int n7 = this.getMaxScroll();
                            // Max scroll is held at 1 or more so the division below never divides
                            // by zero.
                            if (n7 < 1) {
                                n7 = 1;
                            }
                            // Thumb height is view height squared over content height, kept
                            // between 32 and view height minus 8; e.g. view 200 and content 800
                            // give 50, so with max scroll 600 the multiplier is -1 / (150 / 600) =
                            // -4.
                            int n8 = MathHelper.clamp((int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / this.getContentHeight()), 32, this.bottom - this.top - 8);
                            this.scrollMultiplier /= (float)(this.bottom - this.top - n8) / (float)n7;
                        } else {
                            // Anywhere else the content follows the mouse one to one.
                            this.scrollMultiplier = 1.0f;
                        }
                        // Header clicks store -2 so the rest of the press does no dragging.
                        this.dragAnchorY = n != 0 ? this.mouseY : -2;
                    } else {
                        // A press that starts outside the vertical bounds is ignored until
                        // release.
                        this.dragAnchorY = -2;
                    }
                } else if (this.dragAnchorY >= 0) {
                    // Moving the mouse down lowers the offset for a content drag and raises it for
                    // a thumb drag.
                    this.scrollOffset -= (float)(this.mouseY - this.dragAnchorY) * this.scrollMultiplier;
                    this.dragAnchorY = this.mouseY;
                }
            } else {
                // Release resets the anchor so the next press is judged afresh.
                this.dragAnchorY = -1;
            }
            if (Mouse.isButtonDown(0)) {
                this.clampScroll();
            }
        }
    }

    public void onScrollChanged(int n, int n2) {
    }

    @Override
    public void handleMouseWheel() {
        if (this.isMouseInside(this.mouseY)) {
            int n = Mouse.getEventDWheel();
            if (n != 0) {
                int n2;
                if (n > 0) {
                    n2 = 1;
                } else {
                    n2 = -1;
                }
                // Wheel down adds 16 to the velocity while the offset is at or below max scroll;
                // wheel up subtracts 16 while the offset is at or above zero.
                if (this.scrollOffset <= this.getMaxScroll() && n2 < 0) {
                    this.scrollVelocity += 16.0;
                }
                if (this.scrollOffset >= 0.0 && n2 > 0) {
                    this.scrollVelocity -= 16.0;
                }
                if (!this.scroller.isActive()) {
                    this.scroller.start();
                }
            }
        }
    }

    @Override
    public void onButtonPressed(GuiButton guiButton) {
        if (guiButton.enabled) {
            if (guiButton.buttonId == this.scrollUpButtonId) {
                // Each button press changes velocity by two thirds of the row height in integer
                // division, e.g. 20 gives 13; -2 keeps the press from starting a drag.
                this.scrollVelocity -= (double)((float)(this.entryHeight * 2 / 3));
                this.dragAnchorY = -2;
                if (!this.scroller.isActive()) {
                    this.scroller.start();
                }
            } else if (guiButton.buttonId == this.scrollDownButtonId) {
                this.scrollVelocity += (double)((float)(this.entryHeight * 2 / 3));
                this.dragAnchorY = -2;
                if (!this.scroller.isActive()) {
                    this.scroller.start();
                }
            }
        }
    }

    public void addScroll(float f) {
        // The new offset is relative to scrollBase, not to the current offset.
        this.setScroll(this.scrollBase + f);
    }

    public void setScroll(float f) {
        this.scrollOffset = f;
    }
}
