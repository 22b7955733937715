/*
 * Fetches the given address over HTTP on its own thread, using the client's proxy, and passes the
 * bytes to the listener; any exception is reported to the listener as null data.
 */
package unnamed;

public class DownloadThread extends Thread {

	private final String path;
	private final ResourceListener callback;

	public ResourceListener getCallback() {
		return callback;
	}

	public DownloadThread(final String url, final ResourceListener listener) {
		path = url;
		callback = listener;
	}

	@Override
	public void run() {
		try {
			final byte[] data = HttpUtils.get(path, GameClient.getInstance().getProxy());
			callback.fileDownloaded(path, data);
		} catch (Exception e) {
			callback.fileDownloaded(path, null);
		}
	}
}
