package unnamed;

// spaces items evenly along one axis
public class SlotSpacing {
    /**
     * span is -1 when no span was given; in that mode count serves as the item size.
     */
    private final int origin, gap, count, span;
    private boolean reversed = false;

    // flips the direction the items are laid out in.
    public SlotSpacing toggleReversed() {
        reversed = !reversed ? true : false;
        return this;
    }

    // calculates the position of a given slot.
    public int position(int index) {
		// With a span, each item is (span - gap*(count-1))/count wide, e.g. span 100, gap 5, count
		// 4 gives 21, so slots sit at 0, 26, 52, 78 from origin. Integer division happens before
		// multiplying by index.
		return this.span != -1
				? (this.reversed
						? (this.origin - ((this.span - this.gap
								* (this.count - 1))
								/ this.count * index + index * this.gap))
						: (this.origin + (this.span - (this.gap
								* (this.count - 1))) / this.count
								* index + index * this.gap))
				: (this.reversed ? this.origin - index * (this.count + this.gap) : this.origin + index * (this.count + this.gap));
	}
    
    

    // calculate the size of each item.
    public int itemSize() {
        // Only meaningful with a span; count must not be 0.
        return (span - (count - 1) * gap) / count;
    }

    // create a spacing manager without a span; count then acts as the item size.
    public SlotSpacing(int origin, int gap, int count) {
        this(origin, -1, gap, count);
    }

    // create a spacing manager with a maximum set span to fit all components in.
    public SlotSpacing(int origin, int span, int gap, int count) {
        this.origin = origin;
        this.span = span;
        this.gap = gap;
        this.count = count;
    }
}
