package unnamed;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.Logger;

/**
 * The operating system the client runs on, and running queued tasks.
 */
public class Platform
{
    /**
     * Decided from the lower-cased OS name property; the first match wins.
     */
    public static OperatingSystem getPlatform()
    {
        String name = System.getProperty(NameTable.strings[0x111], "").toLowerCase(Locale.ROOT);
        return name.contains(ContainerKeys.strings[0x1e4]) ? OperatingSystem.WINDOWS
            : (name.contains(ContainerKeys.strings[0x1e5]) ? OperatingSystem.MAC_OS
            : (name.contains(ContainerKeys.strings[0x1e6]) ? OperatingSystem.SOLARIS
            : (name.contains(ContainerKeys.strings[0x1e7]) ? OperatingSystem.SOLARIS
            : (name.contains(ContainerKeys.strings[0x1e8]) ? OperatingSystem.LINUX
            : (name.contains(ContainerKeys.strings[0x1e9]) ? OperatingSystem.LINUX : OperatingSystem.UNKNOWN)))));
    }

    /**
     * Runs the task and returns its result. A task that failed is logged and gives null; the
     * failure is not passed on.
     */
    public static <V> V runTask(FutureTask<V> task, Logger logger)
    {
        try
        {
            task.run();
            return task.get();
        }
        catch (ExecutionException e)
        {
            logger.fatal(ContainerKeys.strings[0x1ea], e);
        }
        catch (InterruptedException e)
        {
            logger.fatal(ContainerKeys.strings[0x1ea], e);
        }

        return null;
    }
}
