package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Breaks styled text into lines that fit a pixel width, keeping each piece's style.
 */
public class LineWrapper {
    /**
     * Splits the given component into a list of line components, each no wider than the given line width.
     */
    public static List<TextComponent> wrapText(TextComponent component, int lineWidth, BitmapFontRenderer fontRenderer, boolean preferFirstLine, boolean isRedditText)
    {
        int lineLen = 0;
        TextComponent curLine = new TextComponentString(StringTable2.strings[0x1011 & 0x2216]);
        List<TextComponent> list = Lists.<TextComponent>newArrayList();
        // Worklist that grows while iterating: the rest after a newline or a wrap is inserted at i
        // + 1 and handled next.
        List<TextComponent> siblings = Lists.<TextComponent>newArrayList(component);

        for (int i = 0; i < siblings.size(); ++i)
        {
            TextComponent part = siblings.get(i);
            String s = part.getUnformattedText();
            boolean endsWithNewline = false;

            if (s.contains(StringTable2.strings[0x15d & 0x7edf]))
            {
                // Splits after the newline, and places the rest at the start of the next section
                int newLineIndex = s.indexOf(10);
                String tempString = s.substring(newLineIndex + 1);
                s = s.substring(0, newLineIndex + 1);
                TextComponentString nextPart = new TextComponentString(tempString);
                nextPart.setStyle(part.getStyle().copy());
                siblings.add(i + 1, nextPart);
                endsWithNewline = true;
            }

            String allText = formatText(part.getStyle().toFormatCodes() + s, isRedditText);
            // A trailing character is removed before measuring, so it takes no width.
            String trimmedText = allText.endsWith(StringTable2.strings[0x107f & ~0x7c22]) ? allText.substring(0, allText.length() - 1) : allText;

            int len = fontRenderer.getStringWidth(trimmedText);
            TextComponentString tempComponent = new TextComponentString(trimmedText);
            tempComponent.setStyle(part.getStyle().copy());

            if (lineLen + len > lineWidth)
            {
                String clippedText = fontRenderer.trimStringToWidth(allText, lineWidth - lineLen, false);
                // Null when the whole text fit in the remaining width.
                String clippedTrimmedText = clippedText.length() < allText.length() ? allText.substring(clippedText.length()) : null;

                // Add the split-off section of this part onto the ones waiting to be processed, and trim the line text
                if (clippedTrimmedText != null && clippedTrimmedText.length() > 0)
                {
                    int spaceIndex = clippedText.lastIndexOf(StringTable2.strings[0x1469 & 0x2a5b]);

                    // A break at a space is used only when the text before it has width, so a line
                    // never starts empty from a leading space.
                    if (spaceIndex >= 0 && fontRenderer.getStringWidth(allText.substring(0, spaceIndex)) > 0)
                    {
                        // The split-off text is given the same style and queued after this piece.
                        clippedText = allText.substring(0, spaceIndex);

                        // Drop the space itself from the remaining text
                        if (preferFirstLine)
                        {
                            ++spaceIndex;
                        }

                        clippedTrimmedText = allText.substring(spaceIndex);
                    }
                    else if (lineLen > 0 && !allText.contains(StringTable2.strings[0x2549 & 0x4059]))
                    {
                        // This word is too long to fit on the current line, put it on the next line
                        clippedText = StringTable2.strings[~0x7d2f & 0x1512];
                        // With lineLen 0 the word is hard-cut instead, so an over-long word cannot
                        // loop forever.
                        clippedTrimmedText = allText;
                    }

                    TextComponentString newComponent = new TextComponentString(clippedTrimmedText);
                    newComponent.setStyle(part.getStyle().copy());
                    siblings.add(i + 1, newComponent);
                }

                len = fontRenderer.getStringWidth(clippedText);
                tempComponent = new TextComponentString(clippedText);
                tempComponent.setStyle(part.getStyle().copy());
                endsWithNewline = true;
            }

            if (lineLen + len <= lineWidth)
            {
                // Fits on the current line
                lineLen += len;
                curLine.appendSibling(tempComponent);
            }
            else
            {
                endsWithNewline = true;
            }

            if (endsWithNewline)
            {
                // New line
                list.add(curLine);
                lineLen = 0;
                curLine = new TextComponentString(StringTable2.strings[~0x5def & 0x12]);
            }
        }

        // The last line is always added, even when empty.
        list.add(curLine);
        return list;
    }

    /**
     * Strips the formatting from the text unless it is forced to stay or the settings keep chat colors.
     */
    public static String formatText(String lineText, boolean isRedditText)
    {
        // Formatting codes are kept when isRedditText is set or chat colours are enabled in
        // settings; otherwise they are stripped.
        return !isRedditText && !GameClient.getInstance().gameOptions.showChatColors ? Formats.stripFormatting(lineText) : lineText;
    }
}
