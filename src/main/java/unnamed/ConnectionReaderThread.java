/*
 * Loops reading pipelined HTTP responses from a PersistentConnection and pairs each with the
 * oldest in-flight request. run peeks that request before reading, so it blocks until one is
 * queued and until the socket's stream exists. It then parses the status, headers and body and
 * calls complete, which removes the request. Failures go to onReaderError, and an
 * InterruptedException from those waits ends the thread.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP response reader loop; pairs the next {@link PendingRequest} with an incoming message and invokes callbacks.
 */
public class ConnectionReaderThread extends Thread {
    private static final Charset CHARSET = StandardCharsets.US_ASCII;
    private final PersistentConnection connection;

    public ConnectionReaderThread(PersistentConnection connection) {
        super(StringTable.strings[0x1c0]);
        this.connection = connection;
    }

    /**
     * Reads byte by byte until a CR LF pair and returns the line without it, so the bytes a, b,
     * CR, LF give "ab". A lone LF does not end the line, and at end of stream the bytes read so
     * far come back unstripped, possibly as an empty string.
     */
    private String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int lastByte = -1;
        boolean foundNewline = false;
        while (true) {
            int b = in.read();
            if (b < 0) {
                break;
            }
            buf.write(b);
            if (lastByte == 13 && b == 10) {
                foundNewline = true;
                break;
            }
            lastByte = b;
        }
        String result = new String(buf.toByteArray(), CHARSET);
        return foundNewline ? result.substring(0, result.length() - 2) : result;
    }

    private HttpResponse readResponse(InputStream in) throws IOException {
        String statusLine = readLine(in);
        String[] parts = DisplayManager.splitTokens(statusLine, StringTable2.strings[0x49]);
        if (parts.length < 3) {
            throw new IOException(StringTable.strings[0x1c1] + statusLine);
        }
        int status = DisplayManager.parseIntOr(parts[1], 0);
        Map<String, String> headers = new LinkedHashMap<String, String>();
        while (true) {
            String line = readLine(in);
            if (line.length() > 0) {
                int idx = line.indexOf(StringTable2.strings[0x1dc]);
                // Requires idx > 0, so a line without the separator, or one that starts with it,
                // is dropped; a repeated header name keeps its last value.
                if (idx > 0) {
                    headers.put(line.substring(0, idx).trim(), line.substring(idx + 1).trim());
                }
            } else {
                byte[] body = null;
                // The length header wins over the chunked check; a zero, negative or unparsable
                // length, or neither header, leaves the body null.
                String contentLength = headers.get(StringTable.strings[0x5]);
                if (contentLength != null) {
                    int len = DisplayManager.parseIntOr(contentLength, -1);
                    if (len > 0) {
                        ByteArrayOutputStream content = new ByteArrayOutputStream();
                        copyBytes(in, len, content);
                        body = content.toByteArray();
                    }
                } else if (DisplayManager.objectsEqual(headers.get(StringTable.strings[0x1c2]), StringTable.strings[0x1c3])) {
                    body = readChunked(in);
                }
                return new HttpResponse(status, headers, body);
            }
        }
    }

    private byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        while (true) {
            // The chunk size is the line's first token read as hex, so "1a" gives 26 bytes; a
            // non-hex token throws NumberFormatException, which run reports as a reader error.
            int size = Integer.parseInt(DisplayManager.splitTokens(readLine(in), StringTable.strings[0x1c4])[0], 16);
            if (size < 0) {
                throw new IOException("Invalid chunk size: " + size);
            }
            copyBytes(in, size, body);
            readLine(in);
            if (size == 0) {
                return body.toByteArray();
            }
        }
    }

    private void copyBytes(InputStream in, int len, ByteArrayOutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int remaining = len;
        // Loops because read may return fewer bytes than asked for; it reads at most 8192 at a
        // time and fails with EOFException if the stream ends early.
        while (remaining > 0) {
            int read = in.read(buf, 0, Math.min(remaining, buf.length));
            if (read < 0) {
                throw new EOFException();
            }
            out.write(buf, 0, read);
            remaining -= read;
        }
    }

    private void readFully(byte[] buf, InputStream in) throws IOException {
        int pos = 0;
        while (pos < buf.length) {
            int read = in.read(buf, pos, buf.length - pos);
            if (read < 0) {
                throw new EOFException();
            }
            pos += read;
        }
    }

    @Override
    public void run() {
        while (!Thread.interrupted()) {
            try {
                PendingRequest next = this.connection.peekInFlight();
                HttpResponse response = readResponse(this.connection.getInputStream());
                this.connection.complete(next, response);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e2) {
                // closeWithError interrupts this thread, so after a reported error the loop test
                // stops it.
                this.connection.onReaderError(e2);
            }
        }
    }
}
