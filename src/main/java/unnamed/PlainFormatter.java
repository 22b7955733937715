package unnamed;

/**
 * US integer format groups thousands with commas: 1234567 gives "1,234,567".
 */
final class PlainFormatter implements NumberFormatter {
    @Override
    public String format(int value) {
        return ItemStackHolder.integerFormat.format(value);
    }
}
