package unnamed;

/**
 * Provides one utility method for truncating text to fit within a given pixel
 * width.
 */
public class TextTruncator {

    private static final GameClient gui = GameClient.getInstance();

    /**
     * Truncates {@code text} so that it fits within {@code maxWidth} pixels,
     * appending a marker when the text is too wide.
     *
     * A known trailing ending is removed first if present.
     */
    public static String truncateText(String text, int maxWidth) {
        // strip the trailing ending if present
        if (text.endsWith(StringTable2.strings[0x11fb & 0x79fa & (~0x5d04 & ~0x4a04)])) {
            text = text.substring(0x1c28 & 0x2186, text.length() - (0x814 & 0x2c5));
        }

        if (gui.fontRenderer.getStringWidth(text) > maxWidth) {
            // Trimmed short by a table string's width to leave room for the suffix appended after
            // it.
            text = gui.fontRenderer.trimToWidth(text, maxWidth - gui.fontRenderer.getStringWidth(StringTable2.strings[0x67ff & 0x26ff & (0x40fb & 0x58fb)]))
                    + StringTable2.strings[0x68ff & 0x40fb & (0x1fff & ~0x4600)];
        }
        return text;
    }
}
