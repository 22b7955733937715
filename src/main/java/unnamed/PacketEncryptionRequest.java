/*
 * Carries a server id, a public key and a verify token to a StatusListener. write sends the key as
 * its encoded bytes, and read rebuilds a PublicKey from those bytes through
 * CryptoUtils.decodePublicKey. Both sides must use the same field order: id, key bytes, token.
 */
package unnamed;

import java.security.PublicKey;

public class PacketEncryptionRequest implements Packet {
    private String serverId;
    private PublicKey publicKey;
    private byte[] verifyToken;
    
    public void handle(final StatusListener statusListener) {
        statusListener.handleEncryptionRequest(this);
    }
    
    @Override
    public void read(final PacketBuffer packetbuffer) {
        // The id is read with a limit of 20.
        this.serverId = packetbuffer.readString(20);
        this.publicKey = CryptoUtils.decodePublicKey(packetbuffer.readByteArray());
        this.verifyToken = packetbuffer.readByteArray();
    }
    
    public PacketEncryptionRequest(final String serverId, final PublicKey publicKey, final byte[] verifyToken) {
        this.serverId = serverId;
        this.publicKey = publicKey;
        this.verifyToken = verifyToken;
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((StatusListener)packetHandler);
    }
    
    /**
     * Returns the stored array itself, so callers share it with this packet.
     */
    public byte[] getVerifyToken() {
        return this.verifyToken;
    }
    
    public PacketEncryptionRequest() {
    }
    
    public PublicKey getPublicKey() {
        return this.publicKey;
    }
    
    @Override
    public void write(final PacketBuffer packetbuffer) {
        packetbuffer.writeString(this.serverId);
        // getEncoded yields the key's standard encoded byte form, which read later turns back into
        // a key.
        packetbuffer.writeByteArray(this.publicKey.getEncoded());
        packetbuffer.writeByteArray(this.verifyToken);
    }
    
    public String getServerId() {
        return this.serverId;
    }
}
