/*
 * Sends HTTP requests over pooled PersistentConnections, one per host, port and proxy key.
 * fetchBytes and fetchBytesThrough build a request with createRequest, run it through execute, and
 * reject statuses outside 2xx. execute queues a PendingRequest via sendRequest and blocks until
 * MapResponseCallback fills a per-call map. sendRequest retires connections that refuse a submit
 * and retries on a fresh one.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP client that shares {@link PersistentConnection}s per host, port and proxy.
 */
public class HttpClient {
    /**
     * Raw map from connectionKey strings to connections; every access is inside a static
     * synchronized method, so the class lock guards it.
     */
    private static final Map CONNECTIONS = new HashMap();

    public static HttpResponse execute(HttpRequest request) throws IOException {
        Map completed = new HashMap();
        MapResponseCallback callback = new MapResponseCallback(completed);
        // The lock is taken before sending, so the callback, which locks the same map to store its
        // result and notify, cannot signal before wait releases it.
        synchronized (completed) {
            sendRequest(new PendingRequest(request, callback));
            try {
                completed.wait();
            } catch (InterruptedException e) {
                throw new InterruptedIOException(StringTable.strings[0x88]);
            }
            // An error wins over a response; IOException and RuntimeException are rethrown as they
            // are, and any other exception is wrapped.
            Exception err = (Exception) completed.get(StringTable.strings[0x89]);
            if (err != null) {
                if (err instanceof IOException) {
                    throw ((IOException) err);
                }
                if (err instanceof RuntimeException) {
                    throw ((RuntimeException) err);
                }
                throw new RuntimeException(err.getMessage(), err);
            }
            HttpResponse response = (HttpResponse) completed.get(StringTable.strings[0x8a]);
            if (response == null) {
                throw new IOException(StringTable.strings[0x8b]);
            }
            return response;
        }
    }

    private static synchronized void removeConnection(String host, int port, Proxy proxy, PersistentConnection connection) {
        String key = connectionKey(host, port, proxy);
        PersistentConnection existing = (PersistentConnection) CONNECTIONS.get(key);
        // Removes the entry only if the map still holds this exact instance, so a replacement
        // already stored under the key is kept.
        if (existing == connection) {
            CONNECTIONS.remove(key);
        }
    }

    public static HttpRequest createRequest(String url, Proxy proxy) throws IOException {
        URL parsed = new URL(url);
        if (!parsed.getProtocol().equals(StringTable.strings[0x7d])) {
            throw new IOException(StringTable.strings[0x7e] + parsed);
        }
        String path = parsed.getFile();
        String host = parsed.getHost();
        int port = parsed.getPort();
        // URL.getPort is -1 when the URL names no port, and that falls back to 80.
        if (port <= 0) {
            port = 80;
        }
        String method = StringTable.strings[0x9];
        String protocol = StringTable.strings[0x7f];
        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.put(StringTable.strings[0x80], StringTable.strings[0x81] + System.getProperty(StringTable4.strings[0x342]));
        headers.put(StringTable.strings[0x82], host);
        headers.put(StringTable.strings[0x83], StringTable.strings[0x84]);
        headers.put(StringTable.strings[0x85], StringTable.strings[0x86]);
        // LinkedHashMap keeps the header order; one header carries the host, and the body is
        // empty.
        byte[] body = new byte[0];
        return new HttpRequest(host, port, proxy, method, path, protocol, headers, body);
    }

    public static byte[] fetchBytesThrough(String url, Proxy proxyMode) throws IOException {
        HttpRequest request = createRequest(url, proxyMode);
        HttpResponse response = execute(request);
        // Integer division groups statuses by hundreds: 204 passes, while 304 or 404 throws. The
        // returned body may be null when the response carried none.
        if (response.getStatus() / 100 != 2) {
            throw new IOException(StringTable.strings[0x87] + response.getStatus());
        }
        byte[] bytes = response.getBody();
        return bytes;
    }

    private static synchronized PersistentConnection getConnection(String host, int port, Proxy proxy) {
        String key = connectionKey(host, port, proxy);
        PersistentConnection connection = (PersistentConnection) CONNECTIONS.get(key);
        if (connection == null) {
            connection = new PersistentConnection(host, port, proxy);
            CONNECTIONS.put(key, connection);
        }
        return connection;
    }

    public static void sendRequest(PendingRequest request) {
        HttpRequest httpRequest = request.getRequest();
        // Each failed submit means the connection is closed or at its request limit. Removing it
        // makes the next getConnection create a new one, which ends the loop once a connection
        // accepts.
        for (PersistentConnection connection = getConnection(httpRequest.getHost(), httpRequest.getPort(), httpRequest.getProxy());
                !connection.submit(request);
                connection = getConnection(httpRequest.getHost(), httpRequest.getPort(), httpRequest.getProxy())) {
            removeConnection(httpRequest.getHost(), httpRequest.getPort(), httpRequest.getProxy(), connection);
        }
    }

    private static String connectionKey(String host, int port, Proxy proxy) {
        return host + StringTable2.strings[0x1dc] + port + StringTable4.strings[0x293] + proxy;
    }

    public static byte[] fetchBytes(String url) throws IOException {
        return fetchBytesThrough(url, Proxy.NO_PROXY);
    }
}
