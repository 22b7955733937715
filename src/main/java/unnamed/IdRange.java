/*
 * Inclusive integer range whose bounds are put in order when it is built.
 */
package unnamed;

public class IdRange {
    private final int low;
    private final int high;

    public int getHigh() {
        return this.high;
    }

    public IdRange(int min, int max) {
        // The arguments may come in either order. IdRange(9, 3) stores low 3 and high 9, and both
        // contains(3) and contains(9) are true.
        this.low = Math.min(min, max);
        this.high = Math.max(min, max);
    }

    @Override
    public String toString() {
        return DefaultStrings.strings[~0x7400 & 0x23f8] + this.low + DefaultStrings.strings[0x3fb & 0x17fd] + this.high;
    }

    public int getLow() {
        return this.low;
    }

    public boolean contains(int id) {
        return id >= this.low && id <= this.high;
    }
}
