package unnamed;

/**
 * The command results a command sender can store into scores: a success count, the numbers of
 * affected blocks, entities and items, and a query result. Each has an index into the stored
 * tables and the name used in saved data and in commands.
 */
public enum CommandKey {
    SUCCESS_COUNT(0, ClientStringTable.strings[0x0143]),
    AFFECTED_BLOCKS(1, ClientStringTable.strings[0x022f]),
    AFFECTED_ENTITIES(2, ClientStringTable.strings[0x0231]),
    AFFECTED_ITEMS(3, ClientStringTable.strings[0x0233]),
    QUERY_RESULT(4, ClientStringTable.strings[0x0235]);

    private final int index;
    private final String name;

    private CommandKey(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }

    public static String[] getKeyNames() {
        String[] names = new String[values().length];
        int i = 0;

        for (CommandKey key : values()) {
            names[i++] = key.getName();
        }

        return names;
    }

    /** The key with this name, or null. */
    public static CommandKey fromName(String name) {
        for (CommandKey key : values()) {
            if (key.getName().equals(name)) {
                return key;
            }
        }

        return null;
    }
}
