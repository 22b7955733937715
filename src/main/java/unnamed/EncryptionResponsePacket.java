/*
 * Carries two byte arrays, a shared secret and a verify token. The sending constructor encrypts
 * each with a public key, and the receiving side decrypts them with the matching private key. read
 * and write handle the secret first and then the token, so both ends must keep that order. accept
 * dispatches the packet to a LoginListener.
 */
package unnamed;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public class EncryptionResponsePacket implements Packet {
   private byte[] verifyToken;
   private byte[] sharedSecret = new byte[0];

   public byte[] decryptVerifyToken(PrivateKey key) {
      // A null key returns the stored bytes as they are instead of decrypting them.
      return key == null ? this.verifyToken : CryptoUtils.decrypt(key, this.verifyToken);
   }

   public void handle(LoginListener listener) {
      listener.handleEncryptionResponse(this);
   }

   public SecretKey decryptSharedSecret(PrivateKey key) {
      return CryptoUtils.decryptSecretKey(key, this.sharedSecret);
   }

   public EncryptionResponsePacket() {
      this.verifyToken = new byte[0];
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeByteArray(this.sharedSecret);
      buffer.writeByteArray(this.verifyToken);
   }

   public EncryptionResponsePacket(SecretKey secretKey, PublicKey publicKey, byte[] token) {
      this.verifyToken = new byte[0];
      this.sharedSecret = CryptoUtils.encrypt(publicKey, secretKey.getEncoded());
      this.verifyToken = CryptoUtils.encrypt(publicKey, token);
   }

   @Override
   public void read(PacketBuffer buffer) {
      this.sharedSecret = buffer.readByteArray();
      this.verifyToken = buffer.readByteArray();
   }

   @Override
   public void accept(PacketHandler handler) {
      this.handle((LoginListener)handler);
   }
}
