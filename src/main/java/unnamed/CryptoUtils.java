/*
 * Wraps JCA calls that generate an asymmetric key pair and a 128-bit symmetric key, rebuild a
 * public key from its X.509 encoding, decrypt an encrypted symmetric key with the private key,
 * hash text together with both keys, and build ciphers. encrypt and decrypt share crypt, which
 * takes the transformation from the key's own algorithm name through getCipherForTransform.
 * Failures follow two styles: most helpers print or log and return null, so callers must
 * null-check, while generateSecretKey and getCipher rethrow as unchecked throwables. No state is
 * kept besides the logger.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CryptoUtils {
   /**
    * LogManager.getLogger() with no argument names the logger after this class.
    */
   private static final Logger logger = LogManager.getLogger();

   /**
    * Mode 1 is Cipher.ENCRYPT_MODE; the cipher is looked up by the key's algorithm name alone, so
    * mode and padding are the provider's defaults for that name.
    */
   public static byte[] encrypt(Key key, byte[] data) {
      return crypt(1, key, data);
   }

   /**
    * Encrypts or decrypts the provided data with the provided key
    */
   private static byte[] crypt(int opMode, Key key, byte[] data) {
      try {
         // All of data goes through one doFinal call, so no cipher state carries over between
         // calls.
         return getCipherForTransform(opMode, key.getAlgorithm(), key).doFinal(data);
      } catch (IllegalBlockSizeException illegalblocksizeexception) {
         illegalblocksizeexception.printStackTrace();
      } catch (BadPaddingException badpaddingexception) {
         badpaddingexception.printStackTrace();
      }

      // Reached only after a block-size or padding failure; the stack trace is printed, an error
      // logged, and null returned.
      logger.error(BlockStrings.strings[~0x3f45 & 0xceb]);
      return null;
   }

   /**
    * Parses an X.509 SubjectPublicKeyInfo encoding through a KeyFactory; an unknown algorithm or
    * malformed bytes are swallowed silently, then logged once below and turned into null.
    */
   public static PublicKey decodePublicKey(byte[] encodedKey) {
      try {
         X509EncodedKeySpec encodedkeyspec = new X509EncodedKeySpec(encodedKey);
         KeyFactory keyfactory = KeyFactory.getInstance(BlockStrings.strings[0x4aa7 & ~0x6e12]);
         return keyfactory.generatePublic(encodedkeyspec);
      } catch (NoSuchAlgorithmException e) {
      } catch (InvalidKeySpecException e) {
      }

      logger.error(BlockStrings.strings[0x64a9 & 0x2f9]);
      return null;
   }

   /**
    * Makes a fresh 128-bit key on each call; an unavailable algorithm is treated as fatal and
    * rethrown as Error instead of returning null.
    */
   public static SecretKey generateSecretKey() {
      try {
         KeyGenerator keygenerator = KeyGenerator.getInstance(StringTable3.strings[0x23cc & 0x7cd]);
         keygenerator.init(128);
         return keygenerator.generateKey();
      } catch (NoSuchAlgorithmException nosuchalgorithmexception) {
         throw new Error(nosuchalgorithmexception);
      }
   }

   /**
    * Creates a cipher initialised with the key, using the key's own bytes as IV
    */
   public static Cipher getCipher(int opMode, Key key) {
      try {
         Cipher cipher = Cipher.getInstance(BlockStrings.strings[~0x6353 & 0x20be]);
         cipher.init(opMode, key, new IvParameterSpec(key.getEncoded()));
         return cipher;
      } catch (GeneralSecurityException generalsecurityexception) {
         // Any GeneralSecurityException from lookup or init, including an IV the transformation
         // rejects, surfaces as an unchecked RuntimeException.
         throw new RuntimeException(generalsecurityexception);
      }
   }

   /**
    * Digests the given byte arrays in order with the named algorithm
    */
   private static byte[] digest(String algorithm, byte[]... data) {
      try {
         MessageDigest messagedigest = MessageDigest.getInstance(algorithm);
         byte[][] data1 = data;
         int count = data1.length;

         // Each array is fed to update in argument order, so the hash depends on that order as
         // well as on the bytes; swapping two arguments gives a different digest.
         for(int index = 0; index < count; ++index) {
            messagedigest.update(data1[index]);
         }

         return messagedigest.digest();
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         // An unknown algorithm name yields null after printing the stack trace.
         return null;
      }
   }

   public static KeyPair generateKeyPair() {
      try {
         // Uses a 1024-bit key size; an unavailable algorithm is printed, logged and turned into
         // null.
         KeyPairGenerator keypairgenerator = KeyPairGenerator.getInstance(BlockStrings.strings[0x42a7 & 0x18fd]);
         keypairgenerator.initialize(1024);
         return keypairgenerator.generateKeyPair();
      } catch (NoSuchAlgorithmException nosuchalgorithmexception) {
         nosuchalgorithmexception.printStackTrace();
         logger.error(BlockStrings.strings[0x48a6 & 0x4f6]);
         return null;
      }
   }

   public static SecretKey decryptSecretKey(PrivateKey key, byte[] secretKeyEncrypted) {
      // Decrypts the wrapped key bytes with the private key and wraps them as a SecretKeySpec; if
      // decrypt returns null, the SecretKeySpec constructor throws IllegalArgumentException.
      return new SecretKeySpec(decrypt(key, secretKeyEncrypted), StringTable3.strings[0x3dc & 0x13cc]);
   }

   public static byte[] decrypt(Key key, byte[] data) {
      // Mode 2 is Cipher.DECRYPT_MODE; same null-on-failure contract as encrypt.
      return crypt(2, key, data);
   }

   public static byte[] computeHash(String text, PublicKey publicKey, SecretKey sharedSecret) {
      try {
         // Hashes the text's bytes in the named charset, then the shared secret's encoding, then
         // the public key's encoding; another party must feed the same three inputs in this order
         // to get a matching hash. An unsupported charset gives null.
         return digest(BlockStrings.strings[0x3a7 & ~0x3f48], text.getBytes(BlockStrings.strings[~0x7f56 & 0x42ba]), sharedSecret.getEncoded(), publicKey.getEncoded());
      } catch (UnsupportedEncodingException unsupportedencodingexception) {
         unsupportedencodingexception.printStackTrace();
         return null;
      }
   }

   /**
    * Creates a cipher for the given transformation, initialised with the key; null on failure
    */
   private static Cipher getCipherForTransform(int opMode, String transaction, Key key) {
      // init is given no parameters, so the provider supplies any defaults; each key, algorithm or
      // padding failure is printed, then one error is logged below and null returned.
      try {
         Cipher cipher = Cipher.getInstance(transaction);
         cipher.init(opMode, key);
         return cipher;
      } catch (InvalidKeyException invalidkeyexception) {
         invalidkeyexception.printStackTrace();
      } catch (NoSuchAlgorithmException nosuchalgorithmexception) {
         nosuchalgorithmexception.printStackTrace();
      } catch (NoSuchPaddingException nosuchpaddingexception) {
         nosuchpaddingexception.printStackTrace();
      }

      logger.error(BlockStrings.strings[~0x6e54 & 0x46bf]);
      return null;
   }
}
