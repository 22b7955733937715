/*
 * Queries a server's status over a raw TCP socket and returns it as a SaveEntry. queryStatus
 * connects with the request's timeout and times the connect as the ping. It then sends a handshake
 * and a status request, reads the length-prefixed JSON reply and exchanges a ping packet. The JSON
 * description is normalized to an object before Gson maps the reply to SaveEntry, and the measured
 * time, host and port are set on the result. readBytes does the exact-length read of the reply
 * body; the String overload builds a request from a bare address.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class StatusPinger
{
    private static final Gson gson = new Gson();

    private static final String serviceTypeFormat = "_minecraft._tcp.%s";

    /**
     * Ping the server, pauses current thread
     *
     * @param serverEntry Entry, contains the destination
     * @return {@link SaveEntry} read from the response, with ping, host and port set
     */
    @SneakyThrows
    public static SaveEntry queryStatus(final PingRequest serverEntry)
    {
        // Check this is not null
        Preconditions.checkNotNull(serverEntry.getHost(), StringTable3.strings[0x2134 & ~0x5a8b & (0x5179 & ~0x268e)]);

        // Get the server's ip and port infos
        String ip = serverEntry.getHost();
        int port = serverEntry.getPort();

        String rawJson;
        long ping = -1L;

        // Connect to the server
        try(Socket socket = new Socket())
        {
            // Only the connect call is timed; the later ping exchange is not measured.
            long start = System.currentTimeMillis();

            socket.connect(new InetSocketAddress(ip, port), serverEntry.getTimeout());
            long stop = System.currentTimeMillis();

            ping = stop - start;

            try(DataInputStream in = new DataInputStream(socket.getInputStream()))
            {
                try(DataOutputStream out = new DataOutputStream(socket.getOutputStream()))
                {
                    try(ByteArrayOutputStream buffer = new ByteArrayOutputStream())
                    {
                        // The handshake is built in a separate buffer because its total byte count
                        // must be written as a VarInt before the packet itself.
                        try(DataOutputStream handshake_bytes = new DataOutputStream(buffer))
                        {
                            // Send the handshake packet
                            handshake_bytes.writeByte(0x00);
                            VarIntIo.writeVarInt(handshake_bytes, serverEntry.getProtocolVersion());
                            // The host length is the String's char count, and writeBytes writes
                            // the low byte of each char.
                            VarIntIo.writeVarInt(handshake_bytes, serverEntry.getHost().length());
                            handshake_bytes.writeBytes(serverEntry.getHost());
                            handshake_bytes.writeShort(serverEntry.getPort());
                            VarIntIo.writeVarInt(handshake_bytes, 0x01);
                            VarIntIo.writeVarInt(out, buffer.size());
                            out.write(buffer.toByteArray());

                            // Send the status request packet
                            out.writeByte(0x01);
                            // With the preceding byte this sends length 1 and packet id 0, an
                            // empty status request.
                            out.writeByte(0x00);

                            // Wait and read response
                            VarIntIo.readVarInt(in);

                            // The read just before this one discards the packet length; this value
                            // is the packet id, and only 0 is accepted.
                            int mode = VarIntIo.readVarInt(in);

                            VarIntIo.throwIf(mode == -1, StringTable3.strings[~0x5c4a & 0x3df1 & (~0x208a & ~0x2280)]);
                            VarIntIo.throwIf(mode != 0x00, StringTable3.strings[~0x3ec9 & 0x6d36 & (0x173b & ~0x2a85)]);


                            // This is the byte length of the JSON text; negative and zero lengths
                            // are rejected before any body is read.
                            int length = VarIntIo.readVarInt(in);
                            VarIntIo.throwIf(length < 0, StringTable3.strings[~0x7848 & 0x1fb9 & (~0x46c4 & 0x6d3b)]);
                            VarIntIo.throwIf(length == 0x00, StringTable3.strings[0x6737 & ~0x524c & (0x57f7 & 0x11ff)]);

                            // Read response
                            byte[] buf = readBytes(in, length);
                            // The body is decoded with the request's charset.
                            rawJson = new String(buf, serverEntry.getCharset());

                            // Send the ping packet and read the pong
                            out.writeByte(0x09);
                            out.writeByte(0x01);
                            // The declared length 9 covers the 1-byte packet id and the 8-byte
                            // timestamp written here.
                            out.writeLong(System.currentTimeMillis());

                            VarIntIo.readVarInt(in);

                            // Only the pong's packet id is checked; its payload is left unread
                            // when the streams close.
                            int response = VarIntIo.readVarInt(in);
                            VarIntIo.throwIf(response == -1, StringTable3.strings[~0x686 & ~0x4ca & (~0x720e & 0x5b7)]);
                            VarIntIo.throwIf(response != 0x01, StringTable3.strings[~0x78c1 & ~0x88 & (0x197a & 0x2bbb)]);

                        }

                    }

                }

            }

        }

        // rawJson is always set by this point, because any failure inside the socket block throws
        // out of the method.
        JsonObject element
                = new JsonParser().parse(rawJson)
                .getAsJsonObject();
        JsonElement description = element.get(StringTable3.strings[0x477d & ~0x7400 & (~0x2609 & 0x4b3c)]);

        // A plain string description is wrapped in an object
        if (description.isJsonObject() == false)
        {
            String s = description.getAsString();
            JsonObject desc = new JsonObject();
            desc.addProperty(StringTable2.strings[0x4a5d & ~0x35a3 & (~0x41a0 & 0x667f)], s);
            element.add(StringTable3.strings[0x975 & 0x6375 & (0x233f & 0x4774)], desc);
        } else
        {
            // If the description object holds a certain array member, that array is stored as its
            // JSON text under another key, and the object is put back on the root.
            JsonObject desc = element.get(StringTable3.strings[0x27fe & ~0x7c4a & (0x45ff & 0x537d)]).getAsJsonObject();

            if (desc.has(StringTable3.strings[~0x588a & ~0x1082 & (~0x7a40 & 0x19bf)]))
            {
                desc.addProperty(StringTable2.strings[~0x49a1 & 0x735e & (0x63dd & 0x4afd)], desc.get(StringTable3.strings[~0x5e0a & 0x577 & (~0x16ca & ~0x30ca)]).getAsJsonArray().toString());
                element.add(StringTable3.strings[~0x768a & ~0x34cb & (0x7b3c & ~0x4c83)], desc);
            }
        }

        // Deserialize JSON response into SaveEntry object
        SaveEntry entry = gson.fromJson(element, SaveEntry.class);

        // The connect time, host and port overwrite anything Gson filled into these fields.
        entry.setUpdatedTime(ping);
        entry.setTitle(ip);
        entry.setCreatedTime(port);

        return entry;
    }

    /**
     * Reads exactly length bytes in chunks of at most 8192 and throws EOFException if the stream
     * ends first; for length 20000 the reads ask for 8192, 8192 and 3616 bytes, though any read
     * may return fewer and the loop then asks again.
     */
    private static byte[] readBytes(DataInputStream in, int length) throws IOException
    {
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;

        while (remaining > 0)
        {
            int read = in.read(chunk, 0, Math.min(chunk.length, remaining));

            if (read == -1)
            {
                throw new EOFException();
            }

            data.write(chunk, 0, read);
            remaining -= read;
        }

        return data.toByteArray();
    }

    /**
     * Shortcut for queryStatus(PingRequest)
     *
     * @param addr - dns or ip
     * @return entry with set ip
     */
    public static SaveEntry queryStatus(String addr)
    {
        // Every field other than the host comes from PingRequest.create().
        return queryStatus(PingRequest.create().withHost(addr));
    }
}
