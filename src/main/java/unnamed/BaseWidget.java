/*
 * Base for mouse-dragged widgets. Clicking while hovered starts a drag, and each updateHover call
 * recomputes hover from the absolute box (origin plus offset). While dragging, updateHover passes
 * the mouse to updateValue, which subclasses override. stopDragging ends the drag, and minValue
 * and maxValue give the subclass its range.
 */
package unnamed;

public abstract class BaseWidget {
    public int originX, originY, width, height;
    protected boolean dragging;
    public boolean hovered;
    protected final int minValue, maxValue;
    private int offsetX, offsetY;

    public void updateValue(int mouseX, int mouseY) {
    }

    protected int getAbsoluteX() {
        return originX + offsetX;
    }

    protected int getAbsoluteY() {
        return originY + offsetY;
    }

    public void stopDragging() {
        // This expression is constant false, so dragging ends unconditionally.
        dragging = (0x0 & 0x1405) != 0;
    }

    public BaseWidget setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public BaseWidget setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public void updateHover(int mouseX, int mouseY) {
        // The edges are inclusive, so the hit box is width+1 by height+1 pixels.
        hovered = mouseX >= getAbsoluteX() && mouseX <= getAbsoluteX() + width && mouseY >= getAbsoluteY() && mouseY <= getAbsoluteY() + height ? true : (0x0 & 0x16c7) != 0;
        if (dragging)
            updateValue(mouseX, mouseY);
    }

    /**
     * This reads hovered from the last updateHover call, so that call must come first. The return
     * value tells the caller the click landed on this widget.
     */
    public boolean handleClick(int mouseX, int mouseY, int button) {
        if (hovered) {
            // This evaluates to true and starts the drag.
            dragging = (0x24 & 0x7ab9) != 0;
        }
        return hovered;
    }

    public BaseWidget(int originX, int originY, int width, int height, int minValue, int maxValue) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
