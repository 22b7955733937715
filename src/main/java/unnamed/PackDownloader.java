package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Background work of the client that must not hold up the game: downloads (resource packs) and
 * other slow jobs, on daemon threads.
 */
public class PackDownloader
{
    public static final ListeningExecutorService EXECUTOR = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool((new ThreadFactoryBuilder()).setDaemon(true).build()));
    static final Logger logger = LogManager.getLogger();

    /**
     * Downloads url into the file, sending the headers, refusing more than maxSize bytes and
     * reporting progress to the listener (may be null).
     */
    @SuppressWarnings("unchecked")
    public static ListenableFuture<Object> start(File destination, String url, Map<String, String> headers, int maxSize, ScreenWriter listener, Proxy proxy)
    {
        return (ListenableFuture<Object>)EXECUTOR.submit(new DownloadTask(listener, url, proxy, headers, destination, maxSize));
    }
}
