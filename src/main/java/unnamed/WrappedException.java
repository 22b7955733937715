package unnamed;

/**
 * Unchecked carrier of a filled-in crash report, thrown where a failure is reported and caught by
 * the main loop, which saves and shows the report.
 */
public class WrappedException extends RuntimeException
{
    private final CrashReport crashReport;

    public WrappedException(CrashReport report)
    {
        this.crashReport = report;
    }

    public CrashReport getCrashReport()
    {
        return this.crashReport;
    }

    @Override
    public Throwable getCause()
    {
        return this.crashReport.getThrowable();
    }

    @Override
    public String getMessage()
    {
        return this.crashReport.getDescription();
    }
}
