/*
 * Binds a widget to a SettingBuilder option, draws it with the option's name as a label, and
 * passes clicks to a callback. draw stores the mouse position and refreshes hover state. It then
 * paints the overlay, the content and the label, in that order. While enabled, it also calls
 * mouseDragged every frame with the current pointer, so subclasses that drag can follow the mouse
 * without separate drag events. A click hands both the option and this widget to onAction.
 */
package unnamed;

import java.util.function.BiConsumer;

public class BoundWidget extends Widget {

    protected final SettingBuilder option;
    protected final BiConsumer<SettingBuilder, BoundWidget> onAction;
    /**
     * When true, the label is drawn at labelX itself; when false, it is pushed past the control by
     * width + 7.
     */
    protected boolean alignRight;
    public int labelOffset;

    /**
     * This form also moves the drawn control by extraWidth and extraHeight from x and y.
     */
    public BoundWidget(int x, int y, int width, int height, int extraWidth, int extraHeight, SettingBuilder option, BiConsumer<SettingBuilder, BoundWidget> onAction, ScrollScreen scroller) {
        super(x, y, width, height, true, null, scroller);
        this.option = option;
        this.onAction = onAction;
        setOffsetX(extraWidth);
        setOffsetY(extraHeight);
    }

    public BoundWidget(int x, int y, int width, int height, SettingBuilder option, BiConsumer<SettingBuilder, BoundWidget> onAction, ScrollScreen scroller) {
        super(x, y, width, height, true, null, scroller);
        this.option = option;
        this.onAction = onAction;
    }

    @Override
    public void draw(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        updateHover(mouseX, mouseY);
        renderOverlay(partialTicks);
        render(partialTicks);
        if (option.getName() != null) { this.drawLabel(); }
        if (enabled) {
            mouseDragged(mouseX, mouseY);
        }
    }

    protected void drawLabel() {
        // (height - 10) / 2 centres a 10-unit text band in the control: for height 14 the text
        // starts 2 below getY(), before labelOffset is added.
        RenderUtil.bodyFont.drawString(option.getName(), labelX + (alignRight ? 0 : width + 7), getY() + (height - 10) / 2.0F + labelOffset, 16777215);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (enabled && hovered && onAction != null) {
            onAction.accept(option, this);
        }
        // The click counts as consumed whenever the widget is enabled and hovered, even when there
        // is no callback.
        return enabled && hovered;
    }

}
