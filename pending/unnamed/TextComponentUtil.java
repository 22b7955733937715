package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Chat text helpers: wrapping a component into lines of a given pixel width, and the formatting
 * codes kept in displayed text.
 */
public class TextComponentUtil {
    private TextComponentUtil() {
    }

    /**
     * The text as shown, without formatting codes.
     */
    public static String toDisplayString(TextComponent component) {
        return component.getUnformattedComponentText();
    }

    /**
     * Section-sign codes inside the text are kept when keepFormatting is set or the chat colours
     * option is on, and removed otherwise.
     */
    public static String cleanFormatting(String text, boolean keepFormatting) {
        return !keepFormatting && !GameClient.getInstance().gameOptions.showChatColors ? StringUtils2.stripColorCodes(text) : text;
    }

    /**
     * Breaks the component into lines no wider than width pixels. Each line is a component whose
     * children are plain text pieces carrying the styles of the parts they came from. A line ends
     * at a line feed, or before the word that would overflow it; a word wider than a whole line
     * is cut where it overflows. With trimLeadingSpace a space left at the start of a wrapped line
     * is dropped.
     */
    public static List<TextComponent> splitText(TextComponent message, int width, BitmapFontRenderer font, boolean trimLeadingSpace, boolean keepFormatting) {
        List<TextComponent> lines = Lists.newArrayList();
        List<TextComponent> parts = Lists.newArrayList(message);
        TextComponent line = new TextComponentString("");
        int lineWidth = 0;

        for (int i = 0; i < parts.size(); ++i) {
            TextComponent part = parts.get(i);
            String text = cleanFormatting(part.getUnformattedText(), keepFormatting);
            String codes = part.getStyle().toFormatCodes();
            boolean lineFeed = false;
            int feed = text.indexOf('\n');
            if (feed >= 0) {
                parts.add(i + 1, piece(text.substring(feed + 1), part));
                text = text.substring(0, feed);
                lineFeed = true;
            }

            if (trimLeadingSpace && lineWidth == 0 && !lines.isEmpty() && text.startsWith(" ")) {
                text = text.substring(1);
            }

            int textWidth = font.getStringWidth(codes + text);
            if (lineWidth + textWidth > width) {
                String fitting = font.trimStringToWidth(codes + text, width - lineWidth, false);
                int cut = Math.max(0, fitting.length() - codes.length());
                int space = text.lastIndexOf(' ', cut);
                int next = cut;
                if (cut < text.length() && space > 0) {
                    // The space the line breaks at belongs to neither line.
                    cut = space;
                    next = space + 1;
                } else if (cut == 0 && lineWidth == 0) {
                    cut = Math.min(1, text.length());
                    next = cut;
                }

                parts.add(i + 1, piece(text.substring(next), part));
                text = text.substring(0, cut);
                lineFeed = true;
            }

            if (!text.isEmpty()) {
                line.appendSibling(piece(text, part));
                lineWidth += font.getStringWidth(codes + text);
            }

            if (lineFeed) {
                lines.add(line);
                line = new TextComponentString("");
                lineWidth = 0;
            }
        }

        // A wrap at the very end leaves an empty last line, which is not kept.
        if (lines.isEmpty() || !line.getSiblings().isEmpty()) {
            lines.add(line);
        }

        return lines;
    }

    private static TextComponent piece(String text, TextComponent part) {
        TextComponent piece = new TextComponentString(text);
        piece.setStyle(part.getStyle().shallowCopy());
        return piece;
    }
}
