/*
 * Shows a value in tenths: 15 becomes 1.5 through decimalFormat.
 */
package unnamed;

final class DecimalFormatter implements NumberFormatter {
    @Override
    public String format(int value) {
        return ItemStackHolder.decimalFormat.format(value * 0.1);
    }
}
