/*
 * Growable list of IdRange values that answers whether an id falls in any of them.
 */
package unnamed;

public class IdRangeList {
    private IdRange[] ranges;


    public IdRangeList() {
        // The list starts empty, so contains returns false and toString shows no ranges until add
        // is called.
        this.ranges = new IdRange[0];
    }

    public int getSize() {
        return this.ranges.length;
    }

    public boolean contains(int id) {
        // Linear scan that stops at the first range containing the id; overlapping or repeated
        // ranges are allowed.
        int i = 0;
        while (i < this.ranges.length) {
            if (this.ranges[i].contains(id)) {
                return true;
            }
            ++i;
        }
        return false;
    }

    public void add(IdRange range) {
        // Each add stores the array returned by DisplayManager.appendElement in place of the old
        // one.
        this.ranges = (IdRange[])DisplayManager.appendElement(this.ranges, range);
    }

    public IdRange get(int index) {
        return this.ranges[index];
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(NameTable.strings[~0x7629 & 0x37d3]);
        int i = 0;
        while (i < this.ranges.length) {
            final IdRange range = this.ranges[i];
            if (i > 0) {
                // The separator goes before every range except the first.
                sb.append(NameTable.strings[0x1cd3 & 0x41f2]);
            }
            sb.append(range.toString());
            ++i;
        }
        sb.append(NameTable.strings[0xa43 & ~0x2a78]);
        return sb.toString();
    }
}
