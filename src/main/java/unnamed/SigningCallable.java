/*
 * Builds a crash report value for LanServer by comparing the version name, then the launch
 * version, against a table string, and finally checking whether GameClient's class has signers.
 */
package unnamed;

import java.util.concurrent.Callable;

class SigningCallable implements Callable {

    final LanServer owner;

    SigningCallable(LanServer lanserver) {
        owner = lanserver;
    }

    @Override
    public Object call() {
        return getSigningStatus();
    }

    public String getSigningStatus() {
        String s = VersionUtil.getVersionName();
        // The first mismatch decides the result: a different version name is reported with that
        // name before the launch version is looked at.
        if (!s.equals(StringTable2.strings[~0x34c2 & 0x17d]))
            return (new StringBuilder()).append(StringTable8.strings[0x78b & ~0x4d74]).append(s).append(StringTable2.strings[~0x4fa8 & 0x40f7]).toString();
        String s1 = owner.getLaunchVersion();
        return !s1.equals(StringTable2.strings[0x17d & 0x213d]) ? (new StringBuilder()).append(StringTable6.strings[0xdd & 0x35f]).append(s1).append(StringTable2.strings[0x2077 & 0x5f5f]).toString() : GameClient.class.getSigners() == null ? StringTable8.strings[0x3ac & 0x7acf] : StringTable6.strings[0x5f & 0x27e];
    }
}
