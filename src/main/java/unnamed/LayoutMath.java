package unnamed;

// offsets that depend on an element's anchor.
public class LayoutMath {
    
    /**
     * Horizontal share of a size to shift by: none for left anchors, half for center, all for
     * right.
     */
    public static int scaleX(Structure s, int value) {
        switch(s.getBounds().getOwner()) {
            case TOP_CENTER:
            case CENTER:
            case BOTTOM_CENTER:
                return value / 2;
            case TOP_RIGHT:
            case CENTER_RIGHT:
            case BOTTOM_RIGHT:
                return value;
            default:
                return 0;
        }
    }

    /**
     * Vertical share: none for top anchors, half for middle rows, all for bottom.
     */
    public static int scaleY(Structure s, int value) {
        switch(s.getBounds().getOwner()) {
            case CENTER_LEFT:
            case CENTER:
            case CENTER_RIGHT:
                return value / 2;
            case BOTTOM_LEFT:
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
                return value;
            default:
                return 0;
        }
    }

    /**
     * Switches on horizontal anchor columns, as scaleX does, subtracting half or all of value from
     * size.
     */
    public static int offsetX(Structure s, int size, int value) {
        switch(s.getBounds().getOwner()) {
            case TOP_CENTER:
            case CENTER:
            case BOTTOM_CENTER:
                return size - value / 2;
            case TOP_RIGHT:
            case CENTER_RIGHT:
            case BOTTOM_RIGHT:
                return size - value;
            default:
                return size;
        }
    }

    /**
     * Switches on vertical anchor rows, as scaleY does, subtracting half or all of value from size.
     */
    public static int offsetY(Structure s, int size, int value) {
        switch(s.getBounds().getOwner()) {
            case CENTER_LEFT:
            case CENTER:
            case CENTER_RIGHT:
                return size - value / 2;
            case BOTTOM_LEFT:
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
                return size - value;
            default:
                return size;
        }
    }
}
