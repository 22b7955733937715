package unnamed;

import java.util.Locale;

/**
 * What a title packet carries: the title (PAYLOAD) or subtitle text, the three fade and stay times
 * (VALUES), a clear of the shown titles (CLEAR), or a reset of both titles. The packet sends the
 * constant's ordinal.
 */
public enum PayloadKind {
    PAYLOAD,
    SUBTITLE,
    VALUES,
    /** Carries nothing; the client hides the titles but keeps its times (ClientPacketHandler2). */
    CLEAR,
    RESET;

    /**
     * The names a command accepts, lower case, in declaration order.
     */
    public static String[] getNames() {
        PayloadKind[] kinds = values();
        String[] names = new String[kinds.length];

        for (int i = 0; i < kinds.length; ++i) {
            names[i] = kinds[i].name().toLowerCase(Locale.ROOT);
        }

        return names;
    }

    /**
     * Case is ignored; a name that is none of the kinds gives PAYLOAD.
     */
    public static PayloadKind fromName(String name) {
        for (PayloadKind kind : values()) {
            if (kind.name().equalsIgnoreCase(name)) {
                return kind;
            }
        }

        return PAYLOAD;
    }
}
