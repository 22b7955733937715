package unnamed;

/**
 * Listener for async HTTP results.
 */
public interface HttpCallback {
    void onError(Exception e);

    /**
     * onResponse runs on the ConnectionReaderThread that read the reply.
     */
    void onResponse(HttpResponse httpResponse);
}
