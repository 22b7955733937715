/*
 * Contract for submitting Runnable tasks as Guava ListenableFutures and checking shutdown.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface TaskExecutor {

    boolean isShutdown();

    ListenableFuture<Object> submit(Runnable task);

}
