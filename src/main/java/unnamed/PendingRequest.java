/*
 * Pairs an HttpRequest with the HttpCallback that gets its result. PersistentConnection sets
 * closed once the request is answered or failed, and a redirect reuses the callback in a new
 * instance.
 */
package unnamed;

/**
 * Queued HTTP request plus the callback that receives the result.
 */
public class PendingRequest {
    private boolean closed = false;
    private final HttpRequest request;
    private final HttpCallback callback;

    public boolean isClosed() {
        return this.closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public HttpCallback getCallback() {
        return this.callback;
    }

    public HttpRequest getRequest() {
        return this.request;
    }

    public PendingRequest(HttpRequest request, HttpCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
