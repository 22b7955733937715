package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class NetworkTest {
    /** The separator ServerAddress.parse splits on, read from its table slot. */
    private static final String SEP = CommonStrings.strings[~0x5823 & 0x1fe];

    @Test
    void serverAddressSplitsHostAndPort() {
        ServerAddress address = ServerAddress.parse("play.example.invalid" + SEP + "25570");
        assertEquals("play.example.invalid", address.getHost());
        assertEquals(25570, address.getPort());
    }

    @Test
    void serverAddressFallsBackToDefaultPort() {
        assertNull(ServerAddress.parse(null));
        // No port, an unreadable port: the default port.
        assertEquals(25565, ServerAddress.parse("example.invalid").getPort());
        assertEquals(25565, ServerAddress.parse("example.invalid" + SEP + "abc").getPort());
        // Spaces around the number are tolerated.
        assertEquals(25570, ServerAddress.parse("example.invalid" + SEP + " 25570 ").getPort());
    }

    @Test
    void serverAddressWithManySeparatorsIsOneHost() {
        String raw = "a" + SEP + "b" + SEP + "c";
        ServerAddress address = ServerAddress.parse(raw);
        assertEquals(raw, address.getHost());
        assertEquals(25565, address.getPort());
    }

    @Test
    void serverAddressHostIsAscii() {
        assertEquals("xn--bcher-kva.example.invalid", ServerAddress.parse("b\u00fccher.example.invalid").getHost());
    }

    @Test
    void varIntRoundTrip() throws IOException {
        int[] values = {0, 1, 127, 128, 300, 1 << 21, Integer.MAX_VALUE, -1, Integer.MIN_VALUE};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int v : values) {
            VarIntIo.writeVarInt(out, v);
        }
        // 1+1+1+2+2+4+5+5+5 bytes: seven bits a byte, negatives take all five.
        assertEquals(26, bytes.size());

        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        for (int v : values) {
            assertEquals(v, VarIntIo.readVarInt(in));
        }

        // Least significant group first: 300 is 0xAC 0x02.
        ByteArrayOutputStream single = new ByteArrayOutputStream();
        VarIntIo.writeVarInt(new DataOutputStream(single), 300);
        assertArrayEquals(new byte[]{(byte) 0xAC, 0x02}, single.toByteArray());
    }

    @Test
    void varIntRejectsSixBytes() {
        byte[] tooLong = {(byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, 0x01};
        assertThrows(RuntimeException.class, () -> VarIntIo.readVarInt(new DataInputStream(new ByteArrayInputStream(tooLong))));
    }

    private static Cipher cipher(int mode, SecretKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(mode, key, new IvParameterSpec(key.getEncoded()));
        return cipher;
    }

    /**
     * The encrypter keeps one cipher for the whole stream, so ciphertext cut at other boundaries
     * than the plaintext still decrypts in order; buffers grow for the large message and are reused
     * for the small ones after it.
     */
    @Test
    void encrypterAndDecrypterRoundTripAStream() throws Exception {
        byte[] keyBytes = new byte[16];
        new Random(1).nextBytes(keyBytes);
        SecretKey key = new SecretKeySpec(keyBytes, "AES");
        EmbeddedChannel sender = new EmbeddedChannel(new PacketEncrypter(cipher(Cipher.ENCRYPT_MODE, key)));
        EmbeddedChannel receiver = new EmbeddedChannel(new PacketDecrypter(cipher(Cipher.DECRYPT_MODE, key)));

        byte[] plain = new byte[3000];
        new Random(2).nextBytes(plain);
        int[] cuts = {0, 5, 2005, 2010, 3000};
        for (int i = 0; i + 1 < cuts.length; i++) {
            sender.writeOutbound(Unpooled.wrappedBuffer(plain, cuts[i], cuts[i + 1] - cuts[i]));
        }
        ByteBuf cipherText = Unpooled.buffer();
        for (Object part; (part = sender.readOutbound()) != null; ) {
            cipherText.writeBytes((ByteBuf) part);
            ((ByteBuf) part).release();
        }
        assertEquals(plain.length, cipherText.readableBytes());
        assertNotEquals(Unpooled.wrappedBuffer(plain), cipherText);

        receiver.writeInbound(cipherText.readBytes(1700));
        receiver.writeInbound(cipherText.readBytes(1300));
        ByteBuf decoded = Unpooled.buffer();
        for (Object part; (part = receiver.readInbound()) != null; ) {
            decoded.writeBytes((ByteBuf) part);
        }
        assertEquals(Unpooled.wrappedBuffer(plain), decoded);
    }
}
