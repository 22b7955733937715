package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * How a score objective's values are shown: as plain numbers or as hearts. The id is what saved
 * data and packets carry.
 */
public enum CryptKey {
    INTEGER(ContainerKeys.strings[0xa55 & 0x2d6]),
    HEARTS(ContainerKeys.strings[~0x489 & 0x256]);

    private static final Map<String, CryptKey> BY_ID = Maps.newHashMap();
    private final String id;

    private CryptKey(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    /** The kind with this id; an unknown id reads as INTEGER. */
    public static CryptKey byId(String id) {
        CryptKey kind = BY_ID.get(id);
        return kind == null ? INTEGER : kind;
    }

    static {
        for (CryptKey kind : values()) {
            BY_ID.put(kind.getId(), kind);
        }
    }
}
