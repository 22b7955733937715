/*
 * Divides by 100, then 1000, and shows the larger amount above one half. 250000 gives 2.5 with its
 * suffix; 30 prints as 30 with the smallest suffix.
 */
package unnamed;

final class ValueFormatter implements NumberFormatter {
    @Override
    public String format(int value) {
        double d0 = value / 100.0;
        double d1 = d0 / 1000.0;
        return d1 > 0.5 ? ItemStackHolder.decimalFormat.format(d1) + StringTable.strings[0xb73 & 0x2353] : (d0 > 0.5 ? ItemStackHolder.decimalFormat.format(d0) + StringTable.strings[0xb55 & ~0x4cba] : value + StringTable.strings[0x377 & 0x47d4]);
    }
}
