/*
 * Picks the largest unit whose amount exceeds one half, dividing value by 20, then 60, 60, 24 and
 * 365. For 72000 this gives 3600, 60, 1 and about 0.04, so it prints 1 with the third unit's
 * suffix.
 */
package unnamed;

final class TimeFormatter implements NumberFormatter {
    @Override
    public String format(int value) {
        double d0 = value / 20.0;
        double d1 = d0 / 60.0;
        double d2 = d1 / 60.0;
        double d3 = d2 / 24.0;
        double d4 = d3 / 365.0;
        return d4 > 0.5 ? ItemStackHolder.decimalFormat.format(d4) + StringTable.strings[0x372 & 0x1343] : (d3 > 0.5 ? ItemStackHolder.decimalFormat.format(d3) + StringTable.strings[0x3fb & 0x7343] : (d2 > 0.5 ? ItemStackHolder.decimalFormat.format(d2) + StringTable.strings[0x174c & 0x2364] : (d1 > 0.5 ? ItemStackHolder.decimalFormat.format(d1) + StringTable.strings[~0x74b2 & 0x3c7] : d0 + StringTable.strings[0x346 & 0x6356])));
    }
}
