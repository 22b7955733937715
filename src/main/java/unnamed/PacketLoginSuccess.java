/*
 * Sends a GameProfile to a StatusListener as two strings, the UUID in text form and then the name.
 * read parses the text with UUID.fromString and builds a new profile, so a malformed id string
 * makes read throw IllegalArgumentException.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class PacketLoginSuccess implements Packet {
    private GameProfile profile;
    
    @Override
    public void write(final PacketBuffer buf) {
        final UUID uuid = this.profile.getId();
        // A profile without an id writes a fixed pool string in place of the UUID text, and read
        // later passes that string to UUID.fromString.
        buf.writeString((uuid == null) ? StringTable.strings[0x7518 & ~0x7fef] : uuid.toString());
        buf.writeString(this.profile.getName());
    }
    
    public PacketLoginSuccess(final GameProfile profile) {
        this.profile = profile;
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((StatusListener)packetHandler);
    }
    
    public void handle(final StatusListener handler) {
        handler.handleLoginSuccess(this);
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        // 36 is the length of standard hyphenated UUID text: 32 hex digits plus 4 hyphens.
        final String uuid = buf.readString(36);
        // The name limit is 0x1C ^ 0xC, which is 16.
        final String name = buf.readString(0x1C ^ 0xC);
        final UUID id = UUID.fromString(uuid);
        this.profile = new GameProfile(id, name);
    }
    
    public PacketLoginSuccess() {
    }
    
    public GameProfile getProfile() {
        return this.profile;
    }
}
