/*
 * Runs one pipelined HTTP connection: submit appends a request both to inFlight, answered in
 * order, and to outgoing, the send queue. The constructor starts a RequestSender and a
 * ConnectionReaderThread given this object. No socket is opened here; until setSocket supplies
 * one, the stream getters wait in one-second steps. The reader peeks inFlight and calls complete,
 * which follows redirects and applies keep-alive headers. This object's monitor guards all mutable
 * state, and an error or timeout closes the connection once.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Keeps sockets alive, serializes writes, and pairs responses to requests.
 */
public class PersistentConnection {
    private OutputStream output;
    private int requestCount;
    private static final Pattern ABSOLUTE_URL = Pattern.compile(StringTable3.strings[0x19b]);
    private RequestSender writer;
    private InputStream input;
    private ConnectionReaderThread reader;
    private int maxRequests;
    private long lastActivity;
    private final List<PendingRequest> inFlight;
    private final List<PendingRequest> outgoing;
    private int port;
    private long timeout;
    private String host;
    /**
     * Set by the first complete; failPending uses it to decide whether the head request is failed
     * or resent.
     */
    private boolean responseStarted;
    private Proxy proxy;
    private Socket socket;
    private boolean closed;

    public Proxy getProxy() {
        return this.proxy;
    }

    private synchronized void closeWithError(Exception error) {
        // Closes at most once. closed is set before failPending, so resubmitted requests are
        // refused here and land on a new connection.
        if (!this.closed) {
            this.closed = true;
            failPending(error);
            if (this.writer != null) {
                this.writer.interrupt();
            }
            if (this.reader != null) {
                this.reader.interrupt();
            }
            try {
                if (this.socket != null) {
                    this.socket.close();
                }
            } catch (IOException e) {
            }
            this.socket = null;
            this.input = null;
            this.output = null;
        }
    }

    public synchronized void onReaderError(Exception error) {
        closeWithError(error);
    }

    private void checkTimeout() {
        // No timeout applies before a socket exists. With requests in flight the limit drops to
        // 5000 ms; when idle it is timeout, so after a keep-alive value of 30 the limit is 30000
        // ms.
        if (this.socket != null) {
            long limit = this.timeout;
            if (this.inFlight.size() > 0) {
                limit = 5000;
            }
            if (System.currentTimeMillis() > this.lastActivity + limit) {
                closeWithError(new InterruptedException(StringTable3.strings[0x194] + limit));
            }
        }
    }

    private void enqueue(PendingRequest pending, List<PendingRequest> list) {
        list.add(pending);
        // notifyAll needs the monitor, which the synchronized submit holds; it wakes threads
        // waiting in takeRequest.
        notifyAll();
    }

    public String getHost() {
        return this.host;
    }

    public synchronized InputStream getInputStream() throws InterruptedException {
        while (this.input == null) {
            checkTimeout();
            wait(1000);
        }
        return this.input;
    }

    public synchronized boolean isClosed() {
        // Also true once requestCount reaches maxRequests: with the default of 1000, the 1001st
        // submit is refused.
        return this.closed || this.requestCount >= this.maxRequests;
    }

    private void failPending(Exception error) {
        // If no response has arrived yet, the head request is failed with the error; otherwise it
        // is resent with the rest. For example, three in flight and none answered gives one
        // onError and two resends.
        if (this.inFlight.size() > 0) {
            if (!this.responseStarted) {
                PendingRequest pending = this.inFlight.remove(0);
                pending.getCallback().onError(error);
                pending.setClosed(true);
            }
            while (this.inFlight.size() > 0) {
                HttpClient.sendRequest(this.inFlight.remove(0));
            }
        }
    }

    private void handleHeaders(HttpResponse resp) {
        String conn = resp.getHeader(StringTable.strings[0x85]);
        // Any other value for this header than the one createRequest sends closes the connection;
        // the current response has already been delivered, so the remaining in-flight requests are
        // resent.
        if (conn != null && !conn.equalsIgnoreCase(StringTable.strings[0x86])) {
            closeWithError(new EOFException(StringTable3.strings[0x198]));
        }
        String keepAlive = resp.getHeader(StringTable3.strings[0x199]);
        if (keepAlive != null) {
            String[] params = DisplayManager.splitTokens(keepAlive, StringTable3.strings[0x19a]);
            for (String param : params) {
                // Each parameter is split at its first '=' and needs a value. One key sets timeout
                // as seconds times 1000, another sets maxRequests, and zero, negative or
                // unparsable values are ignored.
                String[] kv = splitFirst(param, '=');
                if (kv.length >= 2) {
                    if (kv[0].equals(ContainerKeys.strings[0x22b])) {
                        int t = DisplayManager.parseIntOr(kv[1], -1);
                        if (t > 0) {
                            this.timeout = t * 1000;
                        }
                    }
                    if (kv[0].equals(StringTable.strings[0x32e])) {
                        int m = DisplayManager.parseIntOr(kv[1], -1);
                        if (m > 0) {
                            this.maxRequests = m;
                        }
                    }
                }
            }
        }
    }

    public synchronized void setSocket(Socket sock) throws IOException {
        if (!this.closed) {
            if (this.socket != null) {
                // A second socket on an open connection is an error; on a closed connection the
                // call is ignored.
                throw new IllegalArgumentException(StringTable3.strings[0x193]);
            }
            this.socket = sock;
            this.socket.setTcpNoDelay(true);
            this.input = this.socket.getInputStream();
            // Writes are buffered and reach the socket only on flush, which takeOutgoing does once
            // the send queue is empty.
            this.output = new BufferedOutputStream(this.socket.getOutputStream());
            resetActivity();
            notifyAll();
        }
    }

    public synchronized PendingRequest peekInFlight() throws InterruptedException {
        return takeRequest(this.inFlight, false);
    }

    private PendingRequest takeRequest(List<PendingRequest> list, boolean remove) throws InterruptedException {
        while (list.size() <= 0) {
            checkTimeout();
            wait(1000);
        }
        resetActivity();
        if (remove) {
            return list.remove(0);
        }
        return list.get(0);
    }

    public synchronized PendingRequest takeOutgoing() throws IOException, InterruptedException {
        // Flushes only when nothing more is queued, so several pipelined requests go out in one
        // flush.
        if (this.outgoing.size() <= 0 && this.output != null) {
            this.output.flush();
        }
        return takeRequest(this.outgoing, true);
    }

    private String[] splitFirst(String s, char c) {
        int idx = s.indexOf(c);
        if (idx < 0) {
            return new String[]{s};
        }
        // Splits at the first occurrence only: "a=b=c" gives "a" and "b=c", and no separator gives
        // one element.
        return new String[]{s.substring(0, idx), s.substring(idx + 1)};
    }

    public synchronized void keepAlive() {
        if (!this.closed) {
            resetActivity();
        }
    }

    public synchronized boolean submit(PendingRequest request) {
        if (isClosed()) {
            return false;
        }
        // Both queues get the request in the same order, which complete relies on when it checks
        // the inFlight head.
        enqueue(request, this.inFlight);
        enqueue(request, this.outgoing);
        this.requestCount++;
        return true;
    }

    public PersistentConnection(String host, int port, Proxy proxy) {
        this.host = null;
        this.port = 0;
        this.proxy = Proxy.NO_PROXY;
        this.inFlight = new LinkedList();
        this.outgoing = new LinkedList();
        this.socket = null;
        this.input = null;
        this.output = null;
        this.writer = null;
        this.reader = null;
        this.requestCount = 0;
        this.responseStarted = false;
        this.timeout = 5000;
        this.maxRequests = 1000;
        this.lastActivity = System.currentTimeMillis();
        this.closed = false;
        this.host = host;
        this.port = port;
        this.proxy = proxy;
        this.writer = new RequestSender(this);
        this.writer.start();
        this.reader = new ConnectionReaderThread(this);
        this.reader.start();
    }

    public synchronized void onWriterError(Exception error) {
        closeWithError(error);
    }

    public synchronized OutputStream getOutputStream() throws InterruptedException {
        while (this.output == null) {
            checkTimeout();
            wait(1000);
        }
        return this.output;
    }

    public int getPort() {
        return this.port;
    }

    public synchronized void complete(PendingRequest pending, HttpResponse resp) {
        if (!this.closed) {
            this.responseStarted = true;
            resetActivity();
            // The response must belong to the head of inFlight. A mismatch throws, which the
            // reader reports through onReaderError, and that closes the connection.
            if (this.inFlight.size() <= 0 || this.inFlight.get(0) != pending) {
                throw new IllegalArgumentException(StringTable3.strings[0x195] + pending);
            }
            this.inFlight.remove(0);
            pending.setClosed(true);
            String location = resp.getHeader(StringTable4.strings[0x383]);
            // A 3xx with a location header is followed while the count is under 5, and the new
            // request gets count + 1 and the same callback. Starting from count 0, at most five
            // hops are followed.
            if (resp.getStatus() / 100 == 3 && location != null && pending.getRequest().getCount() < 5) {
                try {
                    HttpRequest redirect = HttpClient.createRequest(resolveUrl(location, pending.getRequest()), pending.getRequest().getProxy());
                    redirect.setCount(pending.getRequest().getCount() + 1);
                    HttpClient.sendRequest(new PendingRequest(redirect, pending.getCallback()));
                } catch (IOException e) {
                    pending.getCallback().onError(e);
                }
            } else {
                pending.getCallback().onResponse(resp);
            }
            // Headers are handled after the callback, so a closing header never takes back a
            // response already delivered.
            handleHeaders(resp);
        }
    }

    private String resolveUrl(String location, HttpRequest request) {
        // Absolute locations pass through unchanged, and a location with the other checked prefix
        // gets a fixed prefix. The rest are built on the request's host, plus its port unless that
        // is 80.
        if (ABSOLUTE_URL.matcher(location).matches()) {
            return location;
        }
        if (location.startsWith(ContainerKeys.strings[0x227])) {
            return StringTable3.strings[0x196] + location;
        }
        String base = request.getHost();
        if (request.getPort() != 80) {
            base = base + StringTable2.strings[0x1dc] + request.getPort();
        }
        if (location.startsWith(StringTable2.strings[0x6])) {
            return StringTable3.strings[0x197] + base + location;
        }
        String path = request.getPath();
        int slash = path.lastIndexOf(StringTable2.strings[0x6]);
        // A relative location replaces whatever follows the last separator in the request path,
        // keeping the part before it.
        if (slash >= 0) {
            return StringTable3.strings[0x197] + base + path.substring(0, slash + 1) + location;
        }
        return StringTable3.strings[0x197] + base + StringTable2.strings[0x6] + location;
    }

    private void resetActivity() {
        this.lastActivity = System.currentTimeMillis();
    }
}
