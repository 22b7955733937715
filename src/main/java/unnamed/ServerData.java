/*
 * Holds one saved server entry and converts it to and from a CompoundTag. Only name, ip, the
 * resource pack and its status are written; motd, icon, ping time, version and the lan flag live
 * only in memory. The three-state resourcePackStatus becomes a boolean that is written only for
 * ENABLED or DISABLED.
 */
package unnamed;

public class ServerData {
    public boolean hidden;
    public String ipCache;
    private ServerResourcePackMode resourcePackStatus = ServerResourcePackMode.PROMPT;
    public String name;
    public String ip;
    private boolean lan;
    public long lastPingTime;
    public String icon;
    private String resourcePack;
    public int version = 47;
    public String gameVersion = GeneralStrings.strings[0x134d & 0x47c9];
    public String motd;

    public boolean isLan() {
        return this.lan;
    }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.putString(CommonStrings.strings[0x2973 & 0x50f7], this.name);
        tag.putString(NbtStrings.strings[0x17d9 & ~0x7cb0], this.ip);
        // The pack key is written only when a pack is set.
        if (this.resourcePack != null) {
            tag.putString(NbtStrings.strings[0x36a & ~0x6cb5], this.resourcePack);
        }

        // PROMPT writes no key, so on reading it comes back through the missing-key branch of
        // fromNbt.
        if (this.resourcePackStatus == ServerResourcePackMode.ENABLED) {
            tag.putBoolean(NbtStrings.strings[0x7cb & 0x1b5f], true);
        } else if (this.resourcePackStatus == ServerResourcePackMode.DISABLED) {
            tag.putBoolean(NbtStrings.strings[0x36f & ~0x3834], false);
        }

        return tag;
    }

    public ServerData(String name, String ip, boolean lan) {
        this.name = name;
        this.ip = ip;
        this.lan = lan;
    }

    public void setResourcePack(String resourcePack) {
        this.resourcePack = resourcePack;
    }

    public String getResourcePack() {
        return this.resourcePack;
    }

    public ServerResourcePackMode getResourcePackStatus() {
        return this.resourcePackStatus;
    }

    public void setResourcePackStatus(ServerResourcePackMode status) {
        this.resourcePackStatus = status;
    }

    public static ServerData fromNbt(CompoundTag tag) {
        // Entries loaded from a tag always have lan set to false.
        ServerData data = new ServerData(tag.getString(CommonStrings.strings[0x5473 & 0xa73]), tag.getString(NbtStrings.strings[0x35d & ~0x2cb6]), false);
        // The pack is read only when the entry has type 8, so a key of another type is ignored.
        if (tag.hasType(NbtStrings.strings[0x1b6a & 0x67ca], 8)) {
            data.setResourcePack(tag.getString(NbtStrings.strings[~0x34b5 & 0x335a]));
        }

        // A missing key, or one of the wrong type, gives PROMPT.
        if (tag.hasType(NbtStrings.strings[0x37b & 0x674f], 1)) {
            if (tag.getBoolean(NbtStrings.strings[0x4b5b & 0x234f])) {
                data.setResourcePackStatus(ServerResourcePackMode.ENABLED);
            } else {
                data.setResourcePackStatus(ServerResourcePackMode.DISABLED);
            }
        } else {
            data.setResourcePackStatus(ServerResourcePackMode.PROMPT);
        }

        return data;
    }

    /**
     * Copies only these five fields; motd, icon, ping time and version keep their current values.
     */
    public void copyFrom(ServerData other) {
        this.ip = other.ip;
        this.name = other.name;
        this.setResourcePackStatus(other.getResourcePackStatus());
        this.resourcePack = other.resourcePack;
        this.lan = other.lan;
    }
}
