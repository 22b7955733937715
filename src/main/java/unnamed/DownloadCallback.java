/*
 * Completes a caller's future when a pack download ends: on success the file goes to the manager's
 * activate step first and the future is then set to null, while on failure the error is passed on
 * unchanged.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;

class DownloadCallback implements FutureCallback<Object> {
    final SettableFuture future;
    final File file;
    final DownloadManager owner;

    public void onFailure(Throwable throwable) {
        this.future.setException(throwable);
    }

    public void onSuccess(Object o) {
        this.owner.activate(this.file);
        this.future.set(null);
    }

    DownloadCallback(DownloadManager manager, File file, SettableFuture future) {
        this.owner = manager;
        this.file = file;
        this.future = future;
    }
}
