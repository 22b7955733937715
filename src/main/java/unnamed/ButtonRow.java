package unnamed;

/**
 * A bar of toolbar buttons inside the box (left, top)-(right, bottom). Buttons added at TOP are
 * stacked from the start of the bar, those at BOTTOM from its end, in the layout direction, with
 * the spacing between them; the first button sits inset from the bar's end, and every button is
 * centred across the bar.
 */
public class ButtonRow extends Panel {
    private final int inset;
    private final int buttonSize;
    private final AnchorType direction;
    private int spacingX;
    private int spacingY;
    /** Distance used so far from the start and from the end of the bar. */
    private int usedFromStart;
    private int usedFromEnd;

    public ButtonRow(int left, int top, int right, int bottom, int inset, int buttonSize, AnchorType direction) {
        super(left, top, right - left, bottom - top);
        this.inset = inset;
        this.buttonSize = buttonSize;
        this.direction = direction;
        this.usedFromStart = inset;
        this.usedFromEnd = inset;
    }

    public ButtonRow setSpacing(int spacingX, int spacingY) {
        this.spacingX = spacingX;
        this.spacingY = spacingY;
        return this;
    }

    public ButtonRow add(Widget button, AnchorSide side) {
        return this.add(button, side, true);
    }

    /** Adds the button, enabled or not. */
    public ButtonRow add(Widget button, AnchorSide side, boolean enabled) {
        button.enabled = enabled;
        boolean vertical = this.direction == AnchorType.VERTICAL;
        int length = vertical ? button.height : button.width;
        int spacing = vertical ? this.spacingY : this.spacingX;
        int along;
        if (side == AnchorSide.BOTTOM) {
            along = (vertical ? this.top + this.height : this.left + this.width) - this.usedFromEnd - length;
            this.usedFromEnd += length + spacing;
        } else {
            along = (vertical ? this.top : this.left) + this.usedFromStart;
            this.usedFromStart += length + spacing;
        }

        if (vertical) {
            button.x = this.left + (this.width - this.buttonSize) / 2;
            button.y = along;
        } else {
            button.x = along;
            button.y = this.top + (this.height - this.buttonSize) / 2;
        }

        button.labelX = button.x;
        this.children.add(button);
        return this;
    }
}
