/*
 * Declares a single update method and a shared constant array of seven messages taken from
 * StringTable5.
 */
package unnamed;

public interface Updatable {
    public static final String[] MESSAGES = new String[]{StringTable5.strings[0x323f & 0x17d], StringTable5.strings[~0x68c0 & 0x603e], StringTable5.strings[0x273f & 0x10bf], StringTable5.strings[0x3c48 & ~0x7faf], StringTable5.strings[~0x1e96 & 0x443], StringTable5.strings[~0x3fbc & 0x2cd2], StringTable5.strings[0x4443 & ~0x7f9c]};

    public void update();
}
