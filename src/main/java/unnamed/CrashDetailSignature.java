/*
 * Crash-report detail that reports the version name or, failing that, the signing state of the
 * GameClient class.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailSignature implements Callable {

    final GameClient client;

    @Override
    public Object call() {
        return this.getDescription();
    }

    CrashDetailSignature(GameClient client) {
        this.client = client;
    }

    public String getDescription() {
        String versionName = VersionUtil.getVersionName();
        // A version name differing from the table string is reported between two table strings;
        // otherwise the result depends only on whether GameClient's class has signers.
        return !versionName.equals(StringTable2.strings[0x13d & 0x2b7f]) ? ClientStringTable.strings[0x28b & 0x428b] + versionName + StringTable2.strings[0xd57 & 0x1057] : GameClient.class.getSigners() == null ? ClientStringTable.strings[0x2ec & 0x428c] : ClientStringTable.strings[~0x7d10 & 0x638d];
    }
}
