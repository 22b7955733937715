/*
 * Watches incoming chat text. When the whole text matches one fixed pattern, it sends a chat
 * message made of a fixed prefix plus a named group from the match. It does nothing unless a
 * player and its connection both exist, and the constructor stores the newest instance in the
 * static field.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatPatternFilter extends Structure {
    private final Pattern pattern = Pattern.compile(
            StringTable5.strings[~0x4c60 & 0x4a9f & (~0x7d0b & ~0x6940)]);
    public static ChatPatternFilter instance;
    public ChatPatternFilter() {
        super(StringTable5.strings[0x67ff & 0x6fbf & (0x1293 & 0x17bb)], 14);
        instance = this;
    }

    public void onMessage(TextComponent component) {
        if(game.player != null) {
            if(game.player.connection != null) {
                // One string replacement is applied before matching, and matches() needs the
                // entire text to fit the pattern, not just a part of it.
                Matcher matcher = this.pattern.matcher(
                        component.getUnformattedComponentText()
                                .replace(StringTable2.strings[~0xf20 & ~0x6e22 & (0x205d & 0x6cff)],
                                        StringTable2.strings[~0x2ce5 & ~0x1664 & (0x32b5 & 0x10b5)]));
                if (matcher.matches()) {
                    String name = matcher.group(StringTable2.strings[0x5cfb & 0x6f3 & (~0x3788 & ~0x1588)]);
                    {
                        if(name.startsWith(StringTable2.strings[~0x5a0d & ~0x6a25 & (0x2bdb & ~0x7620)])) {
                            // Drops everything up to two characters past the marker; if the marker
                            // is absent, indexOf gives -1 and only the first character is dropped.
                            name = name.substring(name.indexOf(StringTable5.strings[0x2d7 & 0x6b5 & (~0x710a & ~0x590a)])+2);
                        }
                    }
                    game.player.sendChatMessage(StringTable5.strings[0x769f & 0x73f6 & (~0x7001 & 0x2ff6)] + name);
                }
            }
        }
    }
}
